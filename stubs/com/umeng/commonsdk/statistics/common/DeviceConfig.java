// Stand-in for Umeng's DeviceConfig (com.umeng.commonsdk.statistics.common): reads the device's
// own identifiers through the platform.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Since Android 6 apps only ever see this fixed MAC address. */
    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }
}
