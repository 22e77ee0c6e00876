package com.ixvirex.adocker.ui.main.setting.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.ui.guide.notification.AccessNotificationSettingActivity;
import com.ixvirex.adocker.ui.guide.notification.NotificationAccessGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The permission shortcuts and the notification-access guide.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActivityTest extends AppTestSupport {

    @Test
    public void rows_openTheSystemSettingsPagesTheyName() {
        PermissionCheckActivity screen = open(PermissionCheckActivity.class);
        // Rows ignore a second tap until the first has been handled.
        Uri self = Uri.parse("package:" + screen.getPackageName());

        screen.mNotificationSettings.performClick();
        idle();
        Intent notification = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, notification.getAction());
        assertEquals(self, notification.getData());

        screen.mAutoStartSettings.performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        screen.mBatteryOptimizedSettings.performClick();
        idle();
        Intent battery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, battery.getAction());
        assertEquals(self, battery.getData());
    }

    @Test
    public void notificationAccess_opensTheSystemPageThenTheGuideOverIt() {
        AccessNotificationSettingActivity access = open(AccessNotificationSettingActivity.class);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(access).getNextStartedActivity().getAction());
        passTime(200);
        Intent guide = shadowOf(access).getNextStartedActivity();
        assertEquals(NotificationAccessGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(access.isFinishing());

        open(NotificationAccessGuideActivity.class, guide);
    }
}
