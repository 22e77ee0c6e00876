// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a feed ad shown in the AdView until closed.
package com.fenvezo.union.core;

import android.content.Context;

import com.fenvezo.union.AdView;

public class NativeFeedAdImpl extends SplashAdImpl {
    public NativeFeedAdImpl(Context context, AdView adView, String slotId, String extra) {
        super(context, adView, slotId, 0);
    }
}
