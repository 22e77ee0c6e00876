/*
 * Sends the user to the system screen for notification listener access, then 200 ms later opens
 * the guide overlay and finishes itself, so this activity never shows content of its own.
 */
package com.ixvirex.adocker.ui.guide.notification;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.Nullable;

import app.ui.ad.BaseAdActivity;

/**
 * 跳转到系统通知使用权设置页面，随后打开引导页
 */
@TargetApi(22)
public class AccessNotificationSettingActivity extends BaseAdActivity {

    private void launchNotificationGuide() {
        Intent intent = new Intent(this, NotificationAccessGuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public String getPageName() {
        return AccessNotificationSettingActivity.class.getSimpleName();
    }

    @Override
    public void refreshVipState() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The Handler is built on the main thread, so the guide is started there after the
        // settings screen has been requested; launchNotificationGuide then finishes this activity.
        new Handler().postDelayed(() -> launchNotificationGuide(), 200);
    }
}
