// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a native interstitial; every style shows the same placeholder.
package com.fenvezo.union.core;

import android.app.Activity;

import com.fenvezo.union.AdView;

public class NativeInterstitialAdImpl extends FullScreenAdImpl {
    public static boolean countDownEnabled;
    public static int countDown;

    public NativeInterstitialAdImpl(Activity activity, AdView adView, String slotId, String extra) {
        super(activity, adView, slotId);
    }

    public void showBanner(boolean animate) {
        display();
    }

    public void showDetailed1(boolean animate) {
        display();
    }

    public void showDetailed2(boolean animate) {
        display();
    }

    public void showDetailed3(boolean animate) {
        display();
    }

    public void showDetailed4(boolean animate) {
        display();
    }

    public void showDetailed5(boolean animate) {
        display();
    }

    public void showDetailed6(boolean animate) {
        display();
    }

    public void showPicture(boolean animate, int type) {
        display();
    }

    public void setSmallClose(boolean smallClose) {
    }
}
