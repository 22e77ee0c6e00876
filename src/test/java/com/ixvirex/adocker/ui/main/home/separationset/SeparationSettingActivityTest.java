package com.ixvirex.adocker.ui.main.home.separationset;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.manager.VirtualAppManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A clone's own settings, opened from its tile's menu: notifications, app lock, and the rows that
 * need VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class SeparationSettingActivityTest extends AppTestSupport {

    @Before
    public void aClonedApp() throws Exception {
        agreeOnFirstStart();
        cloneApp(NOTES, "Notes", 1024);
    }

    /** The notification switch shows the engine's state, and a tap sets the engine to what it then shows. */
    @Test
    public void notificationSwitch_showsEngineState_andTapChangesIt() {
        VirtualAppManager.getInstance().disable(NOTES, 0);
        SeparationSettingActivity settings = openSettings(open(MainActivity.class));
        assertFalse(settings.mTvNotificationManager.getSwitchIsChecked());

        settings.mTvNotificationManager.performClick();

        assertTrue(settings.mTvNotificationManager.getSwitchIsChecked());
        assertTrue(VirtualAppManager.getInstance().isEnabled(NOTES, 0));
    }

    /** The app-lock switch asks for a pattern first; brand, location and disguise ask a non-VIP to buy. */
    @Test
    public void lockSwitch_opensPatternSetup_andPaidRowsAskToBuy() {
        SeparationSettingActivity settings = openSettings(open(MainActivity.class));

        settings.mTvDoubleLock.performClick();
        started(ChooseLockPatternActivity.class);
        assertFalse(settings.mTvDoubleLock.getSwitchIsChecked());

        for (SuperTextView paid : paidRows(settings)) {
            paid.performClick();
            tapDialog(settings, "vip_tips", android.R.id.button1);
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** For a VIP the same rows open their screens. */
    @Test
    public void aVipOpensTheBrandLocationAndDisguiseScreens() {
        MainActivity main = logInAsVip();
        click(main, R.id.btn_nav_home);
        SeparationSettingActivity settings = openSettings(main);
        SuperTextView[] rows = paidRows(settings);

        rows[0].performClick();
        started(BrandActivity.class);
        rows[1].performClick();
        started(LocationMarkerActivity.class);
        rows[2].performClick();
        started(SeparationDisguiseActivity.class);
    }

    private SeparationSettingActivity openSettings(MainActivity main) {
        longPressMenu(tile(main, NOTES), R.id.menu_separation_setting);
        SeparationSettingActivity settings = openStarted(SeparationSettingActivity.class);
        assertEquals(NOTES, settings.getIntent().getStringExtra("extra_package_name"));
        return settings;
    }

    private static SuperTextView[] paidRows(SeparationSettingActivity settings) {
        return new SuperTextView[] {settings.mTvBrandExperience, settings.mTvTimeTravel, settings.mTvBusyInDisguise};
    }
}
