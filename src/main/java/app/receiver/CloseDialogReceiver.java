package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.AppEventTracker;

/**
 * Registered for ACTION_CLOSE_SYSTEM_DIALOGS while a screen is started: the Home and Recents keys
 * close the system dialogs, and each is reported as the way the app was left.
 */
public class CloseDialogReceiver extends BroadcastReceiver {
    private static final String KEY_REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra(KEY_REASON);
        if ("homekey".equals(reason)) {
            AppEventTracker.reportExitMode(AppEventTracker.home, AppEventTracker.appExit);
        } else if ("recentapps".equals(reason)) {
            AppEventTracker.reportExitMode(AppEventTracker.recent, AppEventTracker.appExit);
        }
    }
}
