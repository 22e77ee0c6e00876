package com.ixvirex.adocker.ui.main.setting.brandexperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.core.ipc.ActivityProvider;
import app.virtual.VirtualSettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A clone given a phone brand and model.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandExperienceActivityTest extends AppTestSupport {
    private static final String PKG = "com.example.branded";

    @Test
    public void chosenBrand_showsInTheListAndCloneSettings_andTheCloneReadsItBack() throws Exception {
        cloneApp(PKG, "Notes", 100);
        ActivityProvider.get().startActivity(ActivityProvider.get().getLaunchIntent(PKG, 0), 0);
        BrandExperienceActivity screen = open(BrandExperienceActivity.class);
        RecyclerView list = screen.findViewById(android.R.id.list);
        await(() -> items(list).size() == 1);
        assertEquals(screen.getString(R.string.not_set), text(row(list, 0), R.id.tv_app_brand));

        row(list, 0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BrandActivity.class.getName(), picker.intent.getComponent().getClassName());
        BrandActivity brands = open(BrandActivity.class, picker.intent);
        RecyclerView brandList = brands.findViewById(android.R.id.list);
        brands.findViewById(R.id.text_right).performClick();
        assertFalse("Done without a choice stays", brands.isFinishing());
        row(brandList, 0).performClick();
        assertEquals("HUAWEI", text(row(brandList, 0), R.id.tv_brand));
        brands.findViewById(R.id.text_right).performClick();
        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());

        returnResult(screen, brands);
        await(() -> "HUAWEI Mate 40 Pro".equals(text(row(list, 0), R.id.tv_app_brand)));
        VBuildInfo info = VirtualSettingsManager.getInstance().getBuildInfo(PKG, 0);
        assertEquals("HUAWEI", info.getBrand());
        assertEquals("Mate 40 Pro", info.getModel());
        assertFalse("the clone restarts to read it", ActivityProvider.get().isAppRunning(PKG, 0));

        Intent settings = new Intent(screen, SeparationSettingActivity.class)
                .putExtra("extra_user_id", 0).putExtra("extra_package_name", PKG);
        SeparationSettingActivity clone = open(SeparationSettingActivity.class, settings);
        await(() -> texts(clone.findViewById(R.id.stv_brand_experience)).contains("HUAWEI Mate 40 Pro"));
    }
}
