// Stand-in for Tencent Bugly's entry point (crash reporting and upgrade service, not served here):
// it keeps the channel and the context, and starts the automatic upgrade check that Beta answers.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.beta.Beta;

public class Bugly {

    private static String appChannel;

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static void init(Context context, String appId, boolean isDebug) {
        Beta.init(context.getApplicationContext());
        Beta.checkUpgrade(false, true);
    }
}
