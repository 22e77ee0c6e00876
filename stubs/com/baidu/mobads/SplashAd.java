// Stand-in for the Baidu ad SDK: a splash loaded into its container on construction.
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;

import standin.AdNetwork;

public class SplashAd {
    private final Runnable dismiss;
    private boolean destroyed;

    public SplashAd(final Context context, final ViewGroup container, final SplashLpCloseListener listener, String adPlaceId, boolean canClick) {
        dismiss = new Runnable() {
            @Override
            public void run() {
                listener.onAdDismissed();
            }
        };
        final String error = AdNetwork.check(AdNetwork.BAIDU, adPlaceId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                listener.onADLoaded();
                container.addView(AdNetwork.placeholder(context, AdNetwork.BAIDU, new AdNetwork.Events() {
                    @Override
                    public void onShow() {
                        listener.onAdPresent();
                        AdNetwork.postDelayed(dismiss, AdNetwork.SPLASH_MS);
                    }

                    @Override
                    public void onClick() {
                        listener.onAdClick();
                    }

                    @Override
                    public void onClose() {
                        AdNetwork.cancel(dismiss);
                        listener.onAdDismissed();
                    }
                }));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        AdNetwork.cancel(dismiss);
    }
}
