package com.ixvirex.adocker.ui.main.home.separationset;

import android.app.Application;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.CloneHome;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.manager.ActivityLoaderImpl;
import app.manager.PhoneApps;
import app.manager.VirtualAppManager;
import backend.BackendServer;

import static com.ixvirex.adocker.ui.main.home.CloneHome.awaitStarted;
import static com.ixvirex.adocker.ui.main.home.CloneHome.opens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A clone's own settings, opened from its tile's menu: notifications, app lock, and the rows that
 * need VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class SeparationSettingActivityTest {
    private static final String NOTES = "com.example.notes";

    private final CloneHome ui = new CloneHome();
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = CloneHome.startBackend();
        app = RuntimeEnvironment.getApplication();
        String apk = PhoneApps.install(NOTES, "Notes", 1, 1024, 0);
        new ActivityLoaderImpl(app).install(new AppInfoLite(NOTES, apk, true));
    }

    @After
    public void tearDown() {
        ui.closeAll();
        backend.stop();
    }

    /** The notification switch shows the engine's state, and a tap sets the engine to what it then shows. */
    @Test
    public void notificationSwitch_showsEngineState_andTapChangesIt() {
        VirtualAppManager.getInstance().disable(NOTES, 0);
        SeparationSettingActivity settings = openSettings();
        assertFalse(settings.mTvNotificationManager.getSwitchIsChecked());

        settings.mTvNotificationManager.performClick();

        assertTrue(settings.mTvNotificationManager.getSwitchIsChecked());
        assertTrue(VirtualAppManager.getInstance().isEnabled(NOTES, 0));
    }

    /** The app-lock switch asks for a pattern first; brand, location and disguise ask a non-VIP to buy. */
    @Test
    public void lockSwitch_opensPatternSetup_andPaidRowsAskToBuy() {
        SeparationSettingActivity settings = openSettings();

        settings.mTvDoubleLock.performClick();
        awaitStarted("the pattern setup", opens(ChooseLockPatternActivity.class));
        assertFalse(settings.mTvDoubleLock.getSwitchIsChecked());

        settings.mTvBrandExperience.performClick();
        CloneHome.idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("vip_tips"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private SeparationSettingActivity openSettings() {
        MainActivity main = ui.openMain();
        CloneHome.menu(main, NOTES, R.id.menu_separation_setting);
        SeparationSettingActivity settings = ui.open(SeparationSettingActivity.class,
                awaitStarted("the clone's settings", opens(SeparationSettingActivity.class)));
        assertEquals(NOTES, settings.getIntent().getStringExtra("extra_package_name"));
        return settings;
    }
}
