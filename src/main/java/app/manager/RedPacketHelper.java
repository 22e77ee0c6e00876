package app.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.entity.RPEntity;
import com.ixvirex.adocker.ui.guide.notification.AccessNotificationSettingActivity;

import app.core.ipc.ActivityProvider;

/**
 * The red packet assistant. Its three switches (on, ring, open by itself) are kept in preferences
 * as an RPEntity. While it is on, a clone's notification that brings a red packet is counted,
 * rings when ring is on, and is opened when open-by-itself is on. Clone notifications reach it
 * through ListenerService, which needs the user's notification access.
 */
public class RedPacketHelper {
    private static final String PREFS = "red_packet";
    private static final String KEY_ENABLE = "enable";
    private static final String KEY_RING = "ring";
    private static final String KEY_QUICK = "quick";
    private static final String KEY_COUNT = "count";
    /** Text that red packet notifications carry. */
    private static final String RED_PACKET = "红包";

    private static final RedPacketHelper instance = new RedPacketHelper();

    public static RedPacketHelper getInstance() {
        return instance;
    }

    private static Context context() {
        return ADockerApp.getApp();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private RPEntity getState() {
        SharedPreferences prefs = prefs();
        RPEntity state = new RPEntity();
        state.setEnable(prefs.getBoolean(KEY_ENABLE, false));
        state.setRing(prefs.getBoolean(KEY_RING, false));
        state.setQuick(prefs.getBoolean(KEY_QUICK, false));
        state.setCount(prefs.getInt(KEY_COUNT, 0));
        return state;
    }

    private void save(RPEntity state) {
        prefs().edit()
                .putBoolean(KEY_ENABLE, state.isEnable())
                .putBoolean(KEY_RING, state.isRing())
                .putBoolean(KEY_QUICK, state.isQuick())
                .putInt(KEY_COUNT, state.getCount())
                .apply();
    }

    public boolean isEnabled() {
        return getState().isEnable();
    }

    /** The ring switch. */
    public boolean isRingOn() {
        return getState().isRing();
    }

    /** The open-by-itself switch. */
    public boolean isAutoOpenOn() {
        return getState().isQuick();
    }

    /**
     * Turns the assistant on or off. Turning it on without notification access opens the system
     * page that grants it, with the guide over it.
     */
    public void setEnabled(boolean enable) {
        RPEntity state = getState();
        state.setEnable(enable);
        save(state);
        Context context = context();
        if (enable && !NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName())) {
            context.startActivity(new Intent(context, AccessNotificationSettingActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** Sets the ring switch. */
    public void setRingOn(boolean ring) {
        RPEntity state = getState();
        state.setRing(ring);
        save(state);
    }

    /** Sets the open-by-itself switch. */
    public void setAutoOpenOn(boolean quick) {
        RPEntity state = getState();
        state.setQuick(quick);
        save(state);
    }

    /**
     * Acts on a posted notification; true when it was a clone's red packet and the assistant is on.
     * Clones post through this app in the engine, or under their own package.
     */
    public boolean onNotificationPosted(StatusBarNotification sbn) {
        RPEntity state = getState();
        String packageName = sbn.getPackageName();
        boolean fromClone = context().getPackageName().equals(packageName)
                || ActivityProvider.get().getInstalledAppInfo(packageName, 0) != null;
        Notification notification = sbn.getNotification();
        if (!state.isEnable() || !fromClone || !isRedPacket(notification)) {
            return false;
        }
        state.incrementCount();
        save(state);
        if (state.isRing()) {
            Ringtone ringtone = RingtoneManager.getRingtone(context(),
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (state.isQuick() && notification.contentIntent != null) {
            try {
                notification.contentIntent.send();
            } catch (PendingIntent.CanceledException ignored) {
                // The clone withdrew the notification's action; nothing is left to open.
            }
        }
        return true;
    }

    private static boolean isRedPacket(Notification notification) {
        Bundle extras = notification.extras;
        String text = String.valueOf(notification.tickerText)
                + (extras == null ? "" : extras.getCharSequence(Notification.EXTRA_TITLE) + " "
                + extras.getCharSequence(Notification.EXTRA_TEXT));
        return text.contains(RED_PACKET);
    }

    /** Hands the notifications the user gave this app access to on to the assistant. */
    public static class ListenerService extends NotificationListenerService {
        @Override
        public void onNotificationPosted(StatusBarNotification sbn) {
            getInstance().onNotificationPosted(sbn);
        }
    }
}
