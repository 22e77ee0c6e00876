// Stand-in for Umeng's common SDK configuration (com.umeng.commonsdk.UMConfigure): no data leaves
// the device, so the settings the app passes are not needed.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
