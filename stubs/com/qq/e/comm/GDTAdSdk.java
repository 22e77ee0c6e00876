// Stand-in for the GDT ad SDK: initialisation with the app id of a slot.
package com.qq.e.comm;

import android.content.Context;

import standin.AdNetwork;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
        AdNetwork.init(AdNetwork.GDT, appId);
    }
}
