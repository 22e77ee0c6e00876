// Stand-in for the Baidu ad SDK: a splash loaded into its container on construction.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import standin.AdNetwork;

public class SplashAd {
    private final Runnable dismiss;
    private boolean destroyed;

    public SplashAd(Context context, ViewGroup container, SplashLpCloseListener listener, String adPlaceId, boolean canClick) {
        dismiss = listener::onAdDismissed;
        AdNetwork.load(AdNetwork.BAIDU, adPlaceId, why -> {
            if (!destroyed) listener.onAdFailed(why);
        }, () -> {
            if (destroyed) return;
            listener.onADLoaded();
            container.addView(AdNetwork.placeholder(context, AdNetwork.BAIDU, AdNetwork.events(() -> {
                listener.onAdPresent();
                AdNetwork.postDelayed(dismiss, AdNetwork.SPLASH_MS);
            }, listener::onAdClick, () -> {
                AdNetwork.cancel(dismiss);
                listener.onAdDismissed();
            })));
        });
    }

    public void destroy() {
        destroyed = true;
        AdNetwork.cancel(dismiss);
    }
}
