package com.ixvirex.adocker.ui.main.my.moresetting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.ixvirex.adocker.ui.develop.DevelopActivity;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;

import app.common.util.DateUtils;
import app.io.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The More settings rows, About and the developer screen, web pages with an APK link,
 * the upgrade check (Bugly's stand-in asks the backend stand-in) and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    private static byte[] apk(int size) {
        byte[] apk = new byte[size];
        for (int i = 0; i < size; i++) {
            apk[i] = (byte) (i * 31 + 7);
        }
        return apk;
    }

    /** Waits for the package installer to be started and returns the bytes it is handed. */
    private byte[] installerGets() throws Exception {
        Intent[] install = new Intent[1];
        await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    install[0] = i;
                }
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // A content URI of the app's file provider for a file in the external cache.
        assertEquals("content://com.ixvirex.adocker.virtual.provider/external_cache/", install[0].getData().toString()
                .replace(install[0].getData().getLastPathSegment(), ""));
        File apk = new File(app.getExternalCacheDir(), install[0].getData().getLastPathSegment());
        return Files.readAllBytes(apk.toPath());
    }

    /** Waits for the upgrade screen that the check for an update starts, and opens it. */
    private UpgradeActivity openOfferedUpgrade() {
        Intent[] upgrade = new Intent[1];
        await(() -> (upgrade[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(UpgradeActivity.class.getName(), upgrade[0].getComponent().getClassName());
        return open(UpgradeActivity.class, upgrade[0]);
    }

    @Test
    public void everyRowOpensWhatItNames() {
        MoreSettingActivity more = openMoreSettings(openMyTab());
        View screen = more.getWindow().getDecorView();
        Object[][] rows = {
                {R.id.tv_setting_notification_manager, NotificationManagerActivity.class},
                {R.id.tv_setting_clean, CleanWhiteListActivity.class},
                {R.id.tv_setting_memory_management, StorageManagementActivity.class},
                {R.id.tv_setting_permission_check, PermissionCheckActivity.class},
                {R.id.tv_setting_about, AboutActivity.class},
        };
        for (Object[] row : rows) {
            click(screen, (Integer) row[0]);
            started(((Class<?>) row[1]).asSubclass(Activity.class));
        }

        click(screen, R.id.tv_setting_common_problems);
        Intent faq = started(WebActivity.class);
        assertEquals(backend.baseUrl() + "activity/appSplit/problems.html", faq.getStringExtra("web_url"));
        assertEquals(more.getString(R.string.common_problems), faq.getStringExtra("web_title"));

        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_setting_download_pro).getVisibility());
        click(screen, R.id.tv_setting_download_pro);
        assertEquals(backend.baseUrl() + "activity/fenshen/index.html",
                started(WebActivity.class).getStringExtra("web_url"));

        click(screen, R.id.tv_setting_check_update);
        assertEquals(more.getString(R.string.check_upgrade), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensTheFeedbackScreenWithTheUsersPhone() {
        click(openMoreSettings(logInFromMyTab(PHONE)), R.id.ll_setting_feedback);
        FeedbackActivity feedback = openStarted(FeedbackActivity.class);
        assertTrue(texts(feedback.getWindow().getDecorView()).toString().contains(PHONE));
    }

    @Test
    public void tappingTheAboutIconSixteenTimesOpensTheDeveloperScreen() {
        click(openMoreSettings(logInFromMyTab(PHONE)), R.id.tv_setting_about);
        AboutActivity about = openStarted(AboutActivity.class);
        assertEquals(about.getString(R.string.current_version, "1.0.0"), text(about, R.id.tv_about_current_version));

        View develop = about.findViewById(R.id.tv_develop);
        for (int i = 0; i < 15; i++) {
            click(about, R.id.app_icon);
        }
        assertEquals("15 taps are not enough", View.GONE, develop.getVisibility());
        click(about, R.id.app_icon);
        assertEquals(View.VISIBLE, develop.getVisibility());
        assertEquals("the entry stays", View.VISIBLE, open(AboutActivity.class)
                .findViewById(R.id.tv_develop).getVisibility());

        click(about, R.id.tv_develop);
        DevelopActivity screen = openStarted(DevelopActivity.class);
        await(() -> !text(screen, R.id.version_info).isEmpty());
        String version = text(screen, R.id.version_info);
        assertTrue(version, version.contains("ADocker_release") && version.contains("1.0.0_1"));
        String user = text(screen, R.id.user_info);
        assertTrue(user, user.contains(PHONE) && user.contains(data().getUser().getToken()));
        String vipEnd = DateFormat.format("yyyy-MM-dd HH:mm:ss", data().getUser().getVipEndTime()).toString();
        assertTrue(user, user.contains(vipEnd));
        assertTrue(text(screen, R.id.phone_info).contains(Build.BRAND));
    }

    @Test
    public void aPageOpensAtItsAddressAndItsApkLinkDownloadsToTheInstaller() throws Exception {
        byte[] pro = apk(150_000);
        backend.offerFile("activity/fenshen/index.html",
                "<html><body><a href=\"Pro.apk\">Pro</a></body></html>".getBytes());
        backend.offerFile("activity/fenshen/Pro.apk", pro);
        // A phone creates OkDownload's provider as the app starts; Robolectric only on first use.
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.ixvirex.adocker.com.liulishuo.okdownload");
        MoreSettingActivity more = openMoreSettings(openMyTab());
        click(more, R.id.tv_setting_download_pro);
        WebActivity web = openStarted(WebActivity.class);
        android.webkit.WebView page = web.findViewById(R.id.web_view);
        assertEquals(backend.baseUrl() + "activity/fenshen/index.html", shadowOf(page).getLastLoadedUrl());

        // The user taps the page's link; the page hands the APK's address to the download listener.
        String link = backend.baseUrl() + "activity/fenshen/Pro.apk";
        shadowOf(page).getDownloadListener().onDownloadStart(link, "", "", "application/vnd.android.package-archive", pro.length);
        assertEquals(web.getString(R.string.downloading), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(pro, installerGets());
        await(() -> web.getString(R.string.download_done).equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager notifications = (NotificationManager) web.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(web.getString(R.string.download_done),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void withoutANetworkAPageShowsTheErrorView() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(openMoreSettings(openMyTab()), R.id.tv_setting_common_problems);
        WebActivity web = openStarted(WebActivity.class);
        assertNull(shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_load_error_text).getVisibility());
        assertEquals(web.getString(R.string.no_network), text(web, R.id.web_load_error_text));
    }

    @Test
    public void checkForUpdateShowsANewerVersionOrSaysItIsTheLatest() throws Exception {
        MoreSettingActivity more = openMoreSettings(openMyTab());
        View screen = more.getWindow().getDecorView();
        click(screen, R.id.tv_setting_check_update);
        await(() -> more.getString(R.string.latest_version).equals(ShadowToast.getTextOfLatestToast()));

        long published = System.currentTimeMillis();
        byte[] next = apk(200_000);
        backend.offerUpgrade(2, "1.1.0", "Faster clones", published, 1, next);
        click(screen, R.id.tv_setting_check_update);
        UpgradeActivity offered = openOfferedUpgrade();
        assertEquals(String.format(offered.getString(R.string.upgrade_apk_info), "1.1.0",
                FileUtils.SizeFormatter.format(next.length), DateUtils.format(published)), text(offered, R.id.apk_info));
        assertEquals("Faster clones", text(offered, R.id.upgrade_feature));
        assertEquals(View.VISIBLE, offered.findViewById(android.R.id.button1).getVisibility());
        assertTrue(texts(screen).contains(more.getString(R.string.have_new_version)));

        // Not forced: the download goes on behind, the screen closes; the next upgrade tap installs.
        click(offered, android.R.id.button3);
        assertTrue(offered.isFinishing());
        Button button = offered.findViewById(android.R.id.button3);
        await(() -> offered.getString(R.string.install).equals(button.getText().toString()));
        click(open(UpgradeActivity.class), android.R.id.button3);
        assertArrayEquals(next, installerGets());
    }

    @Test
    public void aForcedUpgradeHidesCancelIgnoresBackAndDownloadsWithAPercentage() throws Exception {
        byte[] next = apk(300_000);
        backend.offerUpgrade(5, "2.0.0", "Must have", System.currentTimeMillis(), 2, next);
        click(openMoreSettings(openMyTab()), R.id.tv_setting_check_update);
        UpgradeActivity screen = openOfferedUpgrade();
        assertEquals(View.GONE, screen.findViewById(android.R.id.button1).getVisibility());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        Button button = screen.findViewById(android.R.id.button3);
        List<String> shown = new ArrayList<>();
        button.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        click(screen, android.R.id.button3);
        assertFalse("a forced upgrade stays on screen", screen.isFinishing());
        await(() -> screen.getString(R.string.install).equals(button.getText().toString()));
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("[1-9][0-9]?%")));
        click(screen, android.R.id.button3);
        assertArrayEquals(next, installerGets());
    }
}
