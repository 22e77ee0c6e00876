package com.ixvirex.adocker.ui.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixvirex.adocker.AppStartSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.manager.ActivityLoaderImpl;
import app.manager.PhoneApps;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The app after its first start, with two clones (Calculator, Notes) of user 0, for the settings
 * screens of the My tab.
 */
public abstract class SettingScreens extends AppStartSupport {
    protected static final String CALC = "com.example.calc";
    protected static final String NOTES = "com.example.notes";
    protected Application app;

    @Before
    public void twoClones() throws Exception {
        agreeOnFirstStart();
        app = PhoneApps.startEngine();
        ActivityLoaderImpl loader = new ActivityLoaderImpl(app);
        loader.install(new AppInfoLite(CALC, PhoneApps.install(CALC, "Calculator", 1, 100, 0), true));
        loader.install(new AppInfoLite(NOTES, PhoneApps.install(NOTES, "Notes", 1, 100, 0), true));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget the screens the first start opened
        }
    }

    /** The main screen on its My tab. */
    protected MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.btn_nav_my);
        return main;
    }

    /** The screen the app opened last, started with the app's intent. */
    protected <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("a screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The row view at a list position, once the list shows its data. */
    protected static View row(RecyclerView list, int position) throws InterruptedException {
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
