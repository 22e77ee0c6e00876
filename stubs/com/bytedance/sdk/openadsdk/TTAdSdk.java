// Stand-in for the Pangle (TT) ad SDK: its entry point; loads answer through the stand-in network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import standin.AdNetwork;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, String appId, String appName) {
        AdNetwork.init(AdNetwork.TOUTIAO, appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
