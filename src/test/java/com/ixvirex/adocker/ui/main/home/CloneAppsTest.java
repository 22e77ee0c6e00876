package com.ixvirex.adocker.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.clone.CloneCounter;
import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;
import app.io.FileUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AdNetwork;

/**
 * The clones, from the home screen as a user starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class CloneAppsTest extends AppTestSupport {
    private static final String PRO = "com.ixvirex.adocker.pro";

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    /** The + button, then the app's row in the picker; the picker's result goes back to home. */
    private static ListAppActivity pick(MainActivity main, String label) {
        click(main, R.id.btn_nav_add);
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ListAppActivity picker = open(ListAppActivity.class, request);
        await(() -> pickerRow(picker, label) >= 0);
        row(picker.mRecyclerView, pickerRow(picker, label)).performClick();
        idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing() && ad.findViewById(R.id.bt_watch_ad) != null) {
            // Where the ad rules ask for it, a non-VIP user watches a reward video first.
            ad.findViewById(R.id.bt_watch_ad).performClick();
        }
        awaitWhileTimePasses(100, picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        return picker;
    }

    private static boolean ready(MainActivity main, String packageName, int userId) {
        int tile = tileOf(main, packageName, userId);
        return tile >= 0 && !homeTiles(main).get(tile).isLoading();
    }

    @Test
    public void pickAnAppItsTileFillsUpAndTheSameAppAgainGivesASecondCopy() throws Exception {
        installOnPhone(CALC, "Calculator", 1, 2048, 0);
        installOnPhone("com.example.map", "地图", 1, 2048, 0);
        installOnPhone("com.tencent.mm", "WeChat", 1, 2048, 0);
        installOnPhone("com.android.settings", "Settings", 1, 10, ApplicationInfo.FLAG_SYSTEM);
        MainActivity main = open(MainActivity.class);

        ListAppActivity picker = pick(main, "Calculator");
        List<IndexAppInfo> rows = pickerRows(picker);
        assertEquals("favourites first", main.getString(R.string.favorite_apps), rows.get(0).getIndexTitle());
        assertEquals("WeChat", rows.get(1).getName().toString());
        assertEquals("C", rows.get(pickerRow(picker, "Calculator") - 1).getIndexTitle());
        assertEquals("a Chinese label by its pinyin", "D", rows.get(pickerRow(picker, "地图") - 1).getIndexTitle());
        assertEquals("no system apps", -1, pickerRow(picker, "Settings"));
        awaitWhileTimePasses(100, () -> ready(main, CALC, 0));

        pick(main, "Calculator");
        awaitWhileTimePasses(100, () -> ready(main, CALC, 1));
        assertEquals(2, homeTiles(main).size());
        assertEquals("Calculator", homeTiles(main).get(tileOf(main, CALC, 1)).getName());
    }

    @Test
    public void afterARestartTheClonesAreListedAndAPackageEventAddsACopy() throws Exception {
        cloneApp(CALC, "Calculator", 2048);
        CloneCounter.getInstance().createUser("Space 2", 2);
        ActivityProvider.get().installForUser(1, CALC, false);
        restartEngine();

        MainActivity main = open(MainActivity.class);
        awaitWhileTimePasses(100, () -> tileOf(main, CALC, 0) >= 0 && tileOf(main, CALC, 1) >= 0);

        // The engine's package event refreshes the grid: a copy installed now shows up.
        CloneCounter.getInstance().createUser("Space 3", 2);
        ActivityProvider.get().installForUser(2, CALC, true);
        awaitWhileTimePasses(100, () -> tileOf(main, CALC, 2) >= 0);
    }

    @Test
    public void tapATileTheOpeningScreenStartsTheClone() throws Exception {
        cloneApp(NOTES, "Notes", 1024);
        MainActivity main = open(MainActivity.class);
        tile(main, NOTES).performClick();
        SeparationOpeningActivity opening = openStarted(SeparationOpeningActivity.class);
        assertEquals(opening.getString(R.string.separation_opening, "Notes"), text(opening, R.id.app_name));

        awaitWhileTimePasses(100, opening::isFinishing);
        Intent clone = shadowOf(app).getNextStartedActivity();
        assertEquals(NOTES + ".MainActivity", clone.getComponent().getClassName());
        assertTrue(ActivityProvider.get().isAppRunning(NOTES, 0));
    }

    @Test
    public void aCloneWhosePhoneAppWasUpdatedIsUpgradedFirstAndSaysSo() throws Exception {
        cloneApp(NOTES, "Notes", 1024);
        installOnPhone(NOTES, "Notes", 2, 2048, 0);
        MainActivity main = open(MainActivity.class);
        tile(main, NOTES).performClick();
        SeparationOpeningActivity opening = openStarted(SeparationOpeningActivity.class);

        awaitWhileTimePasses(100, () -> opening.findViewById(R.id.app_upgrade).getVisibility() == View.VISIBLE);
        assertEquals(opening.getString(R.string.upgrade_app, "Notes"), text(opening, R.id.app_upgrade));
        awaitWhileTimePasses(100, () -> ActivityProvider.get().isAppRunning(NOTES, 0));
        assertNull(ActivityProvider.get().getUpgradePath(NOTES));
    }

    @Test
    public void aShortcutToACloneThatIsGoneClosesTheOpeningScreen() {
        Intent shortcut = new Intent(app, SeparationOpeningActivity.class)
                .putExtra("MODEL_ARGUMENT", "com.example.gone").putExtra("KEY_USER", 0);
        assertTrue(open(SeparationOpeningActivity.class, shortcut).isFinishing());
    }

    @Test
    public void longPressMenuAddsAShortcutRepairsAndUninstallsForGood() throws Exception {
        cloneApp(NOTES, "Notes", 1024);
        cloneApp(CALC, "Calculator", 1024);
        MainActivity main = open(MainActivity.class);

        longPressMenu(tile(main, NOTES), R.id.menu_add_launch);
        tapDialog(main, "shortcut_permission", android.R.id.button1);
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertTrue(pinned.get(0).getShortLabel().toString().contains("Notes"));
        open(SeparationOpeningActivity.class, pinned.get(0).getIntent());
        awaitWhileTimePasses(100, () -> ActivityProvider.get().isAppRunning(NOTES, 0));

        longPressMenu(tile(main, NOTES), R.id.menu_app_repaire);
        awaitWhileTimePasses(100, () -> main.getString(R.string.app_repaire_success).equals(ShadowToast.getTextOfLatestToast()));

        longPressMenu(tile(main, NOTES), R.id.menu_unloding_separation);
        tapDialog(main, "uninstall_app", android.R.id.button3);
        assertEquals(-1, tileOf(main, NOTES, 0));
        restartEngine();
        MainActivity again = open(MainActivity.class);
        tile(again, CALC);
        assertEquals("gone after a restart", -1, tileOf(again, NOTES, 0));
    }

    @Test
    public void aNonVipOpeningTheSecondCopysShortcutGetsTheVipDialogAndLeavingItClosesTheScreen() throws Exception {
        cloneApp(CALC, "Calculator", 1024);
        CloneCounter.getInstance().createUser("Space 2", 2);
        ActivityProvider.get().installForUser(1, CALC, false);
        MainActivity main = open(MainActivity.class);
        await(() -> !data().getAppConfig().isEmpty());
        awaitWhileTimePasses(100, () -> tileOf(main, CALC, 1) >= 0);
        longPressMenu(row(home(main).mLauncherView, tileOf(main, CALC, 1)), R.id.menu_add_launch);
        tapDialog(main, "shortcut_permission", android.R.id.button1);
        ShortcutInfo shortcut = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);

        SeparationOpeningActivity opening = open(SeparationOpeningActivity.class, shortcut.getIntent());
        // The opening ad, where the ad rules show one, ends before the launch.
        awaitWhileTimePasses(100, () -> dialog(opening, "vip_tips") != null);
        tapDialog(opening, "vip_tips", android.R.id.button1);
        assertTrue(opening.isFinishing());
        assertFalse(ActivityProvider.get().isAppRunning(CALC, 1));
    }

    @Test
    public void cleanMemoryStopsTheRunningClonesOffTheWhiteListAndShowsTheFreedSize() throws Exception {
        cloneApp(CALC, "Calculator", 3 * 1024 * 1024);
        cloneApp(NOTES, "Notes", 1024 * 1024);
        AppDataCache.getInstance().startActivity(ActivityProvider.get().getLaunchIntent(CALC, 0), 0);
        AppDataCache.getInstance().startActivity(ActivityProvider.get().getLaunchIntent(NOTES, 0), 0);
        AppDataCache.getInstance().addWhiteListItem(NOTES, 0);
        MainActivity main = open(MainActivity.class);

        click(home(main).requireView(), R.id.iv_home_clean);
        CleanupActivity clean = openStarted(CleanupActivity.class);
        // Shown on the screen, its animation runs to the result.
        clean.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        String freed = clean.getString(R.string.clean_result, FileUtils.SizeFormatter.format(3L * 1024 * 1024));
        awaitWhileTimePasses(100, () -> freed.equals(ShadowToast.getTextOfLatestToast())
                || freed.contentEquals(clean.mClearTips.getText()));
        assertFalse(ActivityProvider.get().isAppRunning(CALC, 0));
        assertTrue(ActivityProvider.get().isAppRunning(NOTES, 0));
    }

    /**
     * A clone's opening ad shows, and meanwhile its app is removed from the phone: when the ad
     * ends, the engine can't run the clone. This is the only way to that branch: the engine
     * stand-in runs a clone from the phone's copy, and without it a tile gives no launch intent.
     */
    private SeparationOpeningActivity openWhileItsPhoneAppIsRemoved(MainActivity main) throws Exception {
        installOnPhone(NOTES, "Notes", 1, 1024, 0);
        tile(main, NOTES).performClick();
        SeparationOpeningActivity opening = openStarted(SeparationOpeningActivity.class);
        await(() -> opening.findViewById(AdNetwork.BODY_ID) != null);
        shadowOf(app.getPackageManager()).removePackage(NOTES);
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(new ComponentName(NOTES, NOTES + ".MainActivity"));
        passTime(AdNetwork.SPLASH_MS + 100);
        return opening;
    }

    @Test
    public void theProUpsellOpensTheProAppWhenInstalledElseItsPageAndKeepsTheAutoOpenChoice() throws Exception {
        serveSplashAd("SEPARATION_SPLASH_AD_SLOT_ID");
        cloneApp(NOTES, "Notes", 1024);
        MainActivity main = open(MainActivity.class);
        await(() -> !data().getAppConfig().isEmpty());

        SeparationOpeningActivity opening = openWhileItsPhoneAppIsRemoved(main);
        tapDialog(opening, "download_pro", android.R.id.button3);
        assertTrue(started(WebActivity.class).getStringExtra("web_url").endsWith("activity/fenshen/index.html"));
        assertTrue(opening.isFinishing());

        installOnPhone(PRO, "Pro", 1, 10, 0);
        opening = openWhileItsPhoneAppIsRemoved(main);
        click(dialog(opening, "start_pro").requireView(), R.id.checkbox);
        tapDialog(opening, "start_pro", android.R.id.button3);
        assertEquals(PRO, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        opening = openWhileItsPhoneAppIsRemoved(main);
        assertTrue("the choice is kept: no dialog", opening.isFinishing());
        assertEquals(PRO, shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
