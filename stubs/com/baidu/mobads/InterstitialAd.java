// Stand-in for the Baidu ad SDK: an interstitial shown full screen.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

import standin.AdNetwork;

public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(AdNetwork.BAIDU, adPlaceId, why -> listener.onAdFailed(why), () -> listener.onAdReady());
    }

    public void showAd(Activity activity) {
        AdNetwork.showFullScreen(activity, AdNetwork.BAIDU, AdNetwork.events(() -> listener.onAdPresent(),
                () -> listener.onAdClick(this), () -> listener.onAdDismissed()));
    }
}
