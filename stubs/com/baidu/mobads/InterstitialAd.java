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
        final String error = AdNetwork.check(AdNetwork.BAIDU, adPlaceId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) listener.onAdFailed(error);
                else listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        AdNetwork.showFullScreen(activity, AdNetwork.BAIDU, new AdNetwork.Events() {
            @Override
            public void onShow() {
                listener.onAdPresent();
            }

            @Override
            public void onClick() {
                listener.onAdClick(InterstitialAd.this);
            }

            @Override
            public void onClose() {
                listener.onAdDismissed();
            }
        });
    }
}
