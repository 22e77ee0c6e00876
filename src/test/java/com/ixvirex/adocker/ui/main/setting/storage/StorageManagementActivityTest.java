package com.ixvirex.adocker.ui.main.setting.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.custom.PieChartView;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;

import app.core.ipc.ActivityProvider;
import app.manager.ActivityLoaderImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Storage per clone, one clone's details, clearing its cache and data.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageManagementActivityTest extends AppTestSupport {
    private static final String PKG = "com.example.stored";

    @Test
    public void sizesPerClone_details_clearCacheThenData_sizesDrop() throws Exception {
        cloneApp(PKG, "Notes", 1000);
        File dataDir = ActivityProvider.get().getDataDir(PKG, 0);
        new File(dataDir, "cache").mkdirs();
        Files.write(new File(dataDir, "notes.db").toPath(), new byte[300]);
        Files.write(new File(dataDir, "cache/a.tmp").toPath(), new byte[100]);

        // A disk of 1000 blocks of 4 KB, half of it free.
        ShadowStatFs.registerStats(ActivityProvider.get().getContext().getFilesDir(), 1000, 500, 500);
        StorageManagementActivity screen = open(StorageManagementActivity.class);
        RecyclerView list = screen.findViewById(R.id.app_storage_list);
        await(() -> items(list).size() == 1);
        assertEquals("1.37KB", text(row(list, 0), R.id.storage_management_app_size));

        // The pie: free, apps, system, in shares of the whole disk.
        List<VirtualAppInfo> apps = ActivityLoaderImpl.loadInstalledApps(screen);
        List<PieChartView.PieSlice> pie = screen.presenter.buildStorageInfo(apps).getPieChartItems();
        assertEquals(3, pie.size());
        assertEquals("1.95MB", pie.get(0).getLabel());
        assertEquals(50f, pie.get(0).getPercent(), 0.01f);
        assertEquals("0.001MB", pie.get(1).getLabel());
        assertEquals(1400 * 100f / 4096000, pie.get(1).getPercent(), 0.0001f);
        assertEquals("1.95MB", pie.get(2).getLabel());

        row(list, 0).performClick();
        ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
        AppStorageInfoActivity info = open(AppStorageInfoActivity.class, details.intent);
        View root = info.getWindow().getDecorView();
        await(() -> "1.37KB".equals(text(root, R.id.app_storage_app_total_size)));
        assertEquals("1000B", text(root, R.id.app_storage_app_code_size));
        assertEquals("300B", text(root, R.id.app_storage_app_data_size));
        assertEquals("100B", text(root, R.id.app_storage_app_cache_size));

        click(root, R.id.app_storage_delete_cache);
        await(() -> "0B".equals(text(root, R.id.app_storage_app_cache_size)));
        assertEquals("300B", text(root, R.id.app_storage_app_data_size));
        assertEquals("1.27KB", text(root, R.id.app_storage_app_total_size));

        click(root, R.id.app_storage_delete_data);
        await(() -> "0B".equals(text(root, R.id.app_storage_app_data_size)));
        assertEquals("1000B", text(root, R.id.app_storage_app_total_size));
        assertEquals(StorageManagementActivity.RESULT_CODE_CHANGED, shadowOf(info).getResultCode());

        returnResult(screen, info);
        await(() -> "1000B".equals(text(row(list, 0), R.id.storage_management_app_size)));
    }
}
