// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): an interstitial (shown full screen or as a popup).
package com.fenvezo.union.core;

import android.app.Activity;

import com.fenvezo.union.AdView;

public class InterstitialAdImpl extends FullScreenAdImpl {
    public static boolean countDownEnabled;
    public static int countDown;

    public InterstitialAdImpl(Activity activity, AdView adView, String slotId, String extra) {
        super(activity, adView, slotId);
    }

    public void show(boolean animate, int count) {
        display();
    }

    public void showPopup(boolean animate, int count) {
        display();
    }
}
