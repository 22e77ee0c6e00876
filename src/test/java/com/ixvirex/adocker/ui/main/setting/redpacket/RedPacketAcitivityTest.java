package com.ixvirex.adocker.ui.main.setting.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;
import com.ixvirex.adocker.ui.guide.notification.AccessNotificationSettingActivity;

import app.manager.RedPacketHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The red packet assistant's switches, kept and acted on.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketAcitivityTest extends AppTestSupport {
    private static final String PKG = "com.example.chat";

    private static Switch switchOf(SettingsPreference row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            if (row.getChildAt(i) instanceof Switch) return (Switch) row.getChildAt(i);
        }
        throw new AssertionError("no switch");
    }

    /** A clone's notification that brings a red packet, opening the clone when tapped. */
    private void redPacketArrives() {
        Intent open = new Intent().setClassName(PKG, PKG + ".MainActivity");
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(R.mipmap.launch_icon)
                .setContentTitle("Friend")
                .setContentText("[微信红包]恭喜发财")
                .setContentIntent(PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_IMMUTABLE))
                .build();
        StatusBarNotification posted = new StatusBarNotification(PKG, PKG, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
        Robolectric.setupService(RedPacketHelper.ListenerService.class).onNotificationPosted(posted);
    }

    @Test
    public void switchesAreKept_aCloneRedPacketIsOpenedWhileOn_notWhenOff() throws Exception {
        cloneApp(PKG, "Chat", 100);
        RedPacketAcitivity screen = open(RedPacketAcitivity.class);
        assertEquals(View.GONE, screen.mRedPacketRing.getVisibility());

        switchOf(screen.mRedPacket).performClick();
        assertEquals("turning it on asks for notification access",
                AccessNotificationSettingActivity.class.getName(), next(screen));
        assertEquals(View.VISIBLE, screen.mRedPacketRing.getVisibility());
        assertEquals(screen.getString(R.string.red_packet_on_tips), screen.mRedPacketTips.getText().toString());
        switchOf(screen.mRedPacketRing).performClick();
        switchOf(screen.mRedPacketAutoOpen).performClick();

        RedPacketAcitivity again = open(RedPacketAcitivity.class);
        assertTrue(switchOf(again.mRedPacket).isChecked());
        assertTrue(switchOf(again.mRedPacketRing).isChecked());
        assertTrue(switchOf(again.mRedPacketAutoOpen).isChecked());

        redPacketArrives();
        assertEquals(PKG + ".MainActivity", next(again));

        switchOf(again.mRedPacket).performClick();
        assertEquals(View.GONE, again.mRedPacketAutoOpen.getVisibility());
        redPacketArrives();
        assertNull(next(again));
    }
}
