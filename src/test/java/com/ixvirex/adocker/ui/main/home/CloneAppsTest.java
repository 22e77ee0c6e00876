package com.ixvirex.adocker.ui.main.home;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.clone.CloneCounter;
import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;
import app.io.FileUtils;
import app.manager.ActivityLoaderImpl;
import app.manager.PhoneApps;
import backend.BackendServer;

import static com.ixvirex.adocker.ui.main.home.CloneHome.await;
import static com.ixvirex.adocker.ui.main.home.CloneHome.awaitStarted;
import static com.ixvirex.adocker.ui.main.home.CloneHome.home;
import static com.ixvirex.adocker.ui.main.home.CloneHome.menu;
import static com.ixvirex.adocker.ui.main.home.CloneHome.opens;
import static com.ixvirex.adocker.ui.main.home.CloneHome.row;
import static com.ixvirex.adocker.ui.main.home.CloneHome.tapDialog;
import static com.ixvirex.adocker.ui.main.home.CloneHome.tileOf;
import static com.ixvirex.adocker.ui.main.home.CloneHome.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clone jobs, started from the home screen as a user starts them: the app wires itself
 * (ADockerApp's component, the real presenters, the engine stand-in, the backend stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class CloneAppsTest {
    private static final String CALC = "com.example.calc";
    private static final String NOTES = "com.example.notes";

    private final CloneHome ui = new CloneHome();
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = CloneHome.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ui.closeAll();
        backend.stop();
    }

    /** Picker → an installed app → its tile fills up; the same app again gives a second copy (badge 2). */
    @Test
    public void pickApp_addsTile_andSameAppAgainAddsSecondCopy() throws Exception {
        PhoneApps.install(CALC, "Calculator", 1, 2048, 0);
        MainActivity main = ui.openMain();

        pick(main, "Calculator");
        await("Calculator's tile", () -> ready(main, CALC, 0));
        pick(main, "Calculator");
        await("the second copy's tile", () -> ready(main, CALC, 1));

        assertEquals(2, tiles(main).size());
        assertEquals("Calculator", tiles(main).get(tileOf(main, CALC, 1)).getName());
    }

    /** After a restart the clones are listed again, each copy under its own user. */
    @Test
    public void restart_listsClonesWithTheirCopies() throws Exception {
        cloneOf(CALC, "Calculator", 2048);
        CloneCounter.getInstance().createUser("Space 2", 2);
        ActivityProvider.get().installForUser(1, CALC, false);
        PhoneApps.startEngine();

        MainActivity main = ui.openMain();

        await("both copies", () -> tileOf(main, CALC, 0) >= 0 && tileOf(main, CALC, 1) >= 0);
    }

    /** Tap a tile → "Opening Notes…" → the clone's launcher activity starts and the screen closes. */
    @Test
    public void tapTile_opensOpeningScreen_andStartsClone() throws Exception {
        cloneOf(NOTES, "Notes", 1024);
        MainActivity main = ui.openMain();
        await("Notes' tile", () -> tileOf(main, NOTES, 0) >= 0);

        row(home(main).mLauncherView, tileOf(main, NOTES, 0)).performClick();
        SeparationOpeningActivity opening = ui.open(SeparationOpeningActivity.class,
                awaitStarted("the opening screen", opens(SeparationOpeningActivity.class)));

        assertEquals(opening.getString(R.string.separation_opening, "Notes"),
                ((TextView) opening.findViewById(R.id.app_name)).getText().toString());
        Intent clone = awaitStarted("the clone", intent -> intent.getComponent() != null
                && NOTES.equals(intent.getComponent().getPackageName()));
        assertEquals(NOTES + ".MainActivity", clone.getComponent().getClassName());
        assertTrue(ActivityProvider.get().isAppRunning(NOTES, 0));
        await("the opening screen closes", opening::isFinishing);
    }

    /** After the phone's copy was updated, opening the clone upgrades it first, says so, and starts it. */
    @Test
    public void tapTile_afterPhoneUpdate_upgradesCloneThenStartsIt() throws Exception {
        cloneOf(NOTES, "Notes", 1024);
        PhoneApps.install(NOTES, "Notes", 2, 2048, 0);
        MainActivity main = ui.openMain();
        await("Notes' tile", () -> tileOf(main, NOTES, 0) >= 0);

        row(home(main).mLauncherView, tileOf(main, NOTES, 0)).performClick();
        SeparationOpeningActivity opening = ui.open(SeparationOpeningActivity.class,
                awaitStarted("the opening screen", opens(SeparationOpeningActivity.class)));

        awaitStarted("the clone", intent -> intent.getComponent() != null
                && NOTES.equals(intent.getComponent().getPackageName()));
        TextView note = opening.findViewById(R.id.app_upgrade);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(opening.getString(R.string.upgrade_app, "Notes"), note.getText().toString());
        assertEquals(null, ActivityProvider.get().getUpgradePath(NOTES));
    }

    /** A shortcut to a clone that is gone closes the opening screen instead of leaving it blank. */
    @Test
    public void openingScreen_withoutLaunchIntent_closes() {
        Intent shortcut = new Intent(app, SeparationOpeningActivity.class)
                .putExtra("MODEL_ARGUMENT", "com.example.gone").putExtra("KEY_USER", 0);

        SeparationOpeningActivity opening = ui.open(SeparationOpeningActivity.class, shortcut);

        assertTrue(opening.isFinishing());
    }

    /** Long-press → add to home screen → the pinned shortcut opens the clone. */
    @Test
    public void menuShortcut_pinsShortcutThatOpensClone() throws Exception {
        cloneOf(NOTES, "Notes", 1024);
        MainActivity main = ui.openMain();

        menu(main, NOTES, R.id.menu_add_launch);
        tapDialog(main, "shortcut_permission", R.string.already_open);

        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertTrue(pinned.get(0).getShortLabel().toString().contains("Notes"));
        Intent target = pinned.get(0).getIntent();
        assertEquals(SeparationOpeningActivity.class.getName(), target.getComponent().getClassName());
        ui.open(SeparationOpeningActivity.class, target);
        awaitStarted("the clone", intent -> intent.getComponent() != null
                && NOTES.equals(intent.getComponent().getPackageName()));
    }

    /** Long-press → repair → the clone is reinstalled from the phone's APK and says so. */
    @Test
    public void menuRepair_showsRepaired() throws Exception {
        cloneOf(NOTES, "Notes", 1024);
        MainActivity main = ui.openMain();

        menu(main, NOTES, R.id.menu_app_repaire);

        await("the repaired toast", () -> main.getString(R.string.app_repaire_success)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Long-press → uninstall → confirm: the tile goes, and stays gone after a restart. */
    @Test
    public void menuUninstall_tileStaysGoneAfterRestart() throws Exception {
        cloneOf(NOTES, "Notes", 1024);
        cloneOf(CALC, "Calculator", 1024);
        MainActivity main = ui.openMain();

        menu(main, NOTES, R.id.menu_unloding_separation);
        tapDialog(main, "uninstall_app", R.string.uninstall);
        assertEquals(-1, tileOf(main, NOTES, 0));

        ui.closeAll();
        PhoneApps.startEngine();
        MainActivity again = ui.openMain();
        await("Calculator's tile", () -> tileOf(again, CALC, 0) >= 0);
        assertEquals(-1, tileOf(again, NOTES, 0));
    }

    /** Clean memory stops the running clones off the white list and shows what was freed. */
    @Test
    public void cleanMemory_stopsClonesOffWhiteList_andShowsFreedSize() throws Exception {
        cloneOf(CALC, "Calculator", 3 * 1024 * 1024);
        cloneOf(NOTES, "Notes", 1024 * 1024);
        AppDataCache.getInstance().startActivity(ActivityProvider.get().getLaunchIntent(CALC, 0), 0);
        AppDataCache.getInstance().startActivity(ActivityProvider.get().getLaunchIntent(NOTES, 0), 0);
        AppDataCache.getInstance().addWhiteListItem(NOTES, 0);
        MainActivity main = ui.openMain();

        home(main).getView().findViewById(R.id.iv_home_clean).performClick();
        CleanupActivity clean = ui.open(CleanupActivity.class, awaitStarted("the clean screen", opens(CleanupActivity.class)));

        String freed = clean.getString(R.string.clean_result, FileUtils.SizeFormatter.format(3L * 1024 * 1024));
        await("the freed size", () -> freed.equals(ShadowToast.getTextOfLatestToast())
                || freed.contentEquals(clean.mClearTips.getText()));
        assertFalse(ActivityProvider.get().isAppRunning(CALC, 0));
        assertTrue(ActivityProvider.get().isAppRunning(NOTES, 0));
    }

    // ---- steps ----

    private String cloneOf(String packageName, String label, int apkBytes) throws Exception {
        String apk = PhoneApps.install(packageName, label, 1, apkBytes, 0);
        assertTrue(new ActivityLoaderImpl(app).install(new AppInfoLite(packageName, apk, true)).isSuccess);
        return apk;
    }

    private static boolean ready(MainActivity main, String packageName, int userId) {
        int tile = tileOf(main, packageName, userId);
        return tile >= 0 && !tiles(main).get(tile).isLoading();
    }

    /** The + button, then the app's row in the picker; the picker's result goes back to home. */
    private void pick(MainActivity main, String label) {
        main.findViewById(R.id.btn_nav_add).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        ListAppActivity picker = ui.open(ListAppActivity.class, request);
        await("the picker's row " + label, () -> CloneHome.pickerRow(picker, label) >= 0);
        // Rows are grouped under a header row of their first letter.
        IndexAppInfo header = CloneHome.pickerRows(picker).get(CloneHome.pickerRow(picker, label) - 1);
        assertTrue(header.isTitle());
        assertEquals(label.substring(0, 1).toUpperCase(), header.getIndex());

        row(picker.mRecyclerView, CloneHome.pickerRow(picker, label)).performClick();
        CloneHome.idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        if (!picker.isFinishing() && ad != null && ad.isShowing() && ad.findViewById(R.id.bt_watch_ad) != null) {
            // Where the ad rules ask for it, a non-VIP user watches a reward video first.
            ad.findViewById(R.id.bt_watch_ad).performClick();
        }
        await("the picker to return the app", picker::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

}
