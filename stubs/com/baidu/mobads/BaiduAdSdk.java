// Stand-in for the Baidu ad SDK: initialisation with the app id of a slot.
package com.baidu.mobads;

import android.content.Context;

import standin.AdNetwork;

public class BaiduAdSdk {
    public static void init(Context context, String appId) {
        AdNetwork.init(AdNetwork.BAIDU, appId);
    }
}
