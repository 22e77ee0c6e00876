// Stand-in for Umeng's DeviceConfig (com.umeng.commonsdk.statistics.common): reads the device's
// own identifiers through the platform.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

import app.common.util.DeviceInfoUtil;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        return DeviceInfoUtil.getMac();
    }
}
