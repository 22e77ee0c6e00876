package com.ixvirex.adocker.ui.main.home.selectapp;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.ui.main.home.report.MarketService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A recommended app in the picker comes from the backend; tapping it downloads its APK, starts the
 * installer and reports exposure, click, download and install to the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketDownloadTest extends AppTestSupport {
    private static final String GAME = "com.example.game";

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    @Test
    public void recommendedRow_downloadsInstallsAndReports() throws Exception {
        backend.offerPackage(GAME, "Game", "", new byte[4096]);
        for (int i = 0; i < 4; i++) {
            // Recommended apps take up to a quarter of the picker's rows.
            installOnPhone("com.example.app" + i, "App " + i, 1, 1024, 0);
        }
        ListAppActivity picker = open(ListAppActivity.class, ListAppActivity.createIntent(app));
        await(() -> pickerRow(picker, "Game") >= 0);

        row(picker.mRecyclerView, pickerRow(picker, "Game")).performClick();
        // On mobile data, the test phone's network, the picker asks before downloading.
        tapDialog(picker, "network_tips", android.R.id.button3);
        Intent[] start = new Intent[1];
        await(() -> (start[0] = shadowOf(app).getNextStartedService()) != null);
        ServiceController<MarketService> service = Robolectric.buildService(MarketService.class, start[0]).create().startCommand(0, 1);

        await(() -> backend.marketReports(GAME).contains("reportClick"));
        ShadowDownloadManager downloads = shadowOf(app.getSystemService(DownloadManager.class));
        assertEquals(1, downloads.getRequestCount());
        long id = downloadId(downloads);
        DownloadManager.Request request = downloads.getRequest(id);
        assertEquals(backend.baseUrl() + "market/apk/" + GAME, shadowOf(request).getUri().toString());

        // The system's download manager fetches the APK from the backend and reports it done.
        try (InputStream apk = new URL(shadowOf(request).getUri().toString()).openStream()) {
            File file = new File(shadowOf(request).getDestination().getPath());
            file.getParentFile().mkdirs();
            Files.copy(apk, file.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Intent[] installer = new Intent[1];
        await(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(installer[0].getAction()));
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        await(() -> backend.marketReports(GAME).contains("reportDownload"));

        installOnPhone(GAME, "Game", 1, 4096, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + GAME)));
        await(() -> backend.marketReports(GAME).contains("reportInstall"));
        assertEquals(Arrays.asList("reportExposure", "reportClick", "reportDownload", "reportInstall"),
                backend.marketReports(GAME));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    private static long downloadId(ShadowDownloadManager downloads) {
        for (long id = 0; id < 100; id++) {
            if (downloads.getRequest(id) != null) {
                return id;
            }
        }
        throw new AssertionError("no download enqueued");
    }
}
