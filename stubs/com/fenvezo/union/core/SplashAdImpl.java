// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a splash fetched from the stand-in network and
// shown in the AdView as a placeholder until it times out, is closed or destroyed.
package com.fenvezo.union.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

public class SplashAdImpl {
    private final Runnable dismiss = new Runnable() {
        @Override
        public void run() {
            closeAd();
        }
    };
    private final AdView adView;
    private boolean closed;

    public SplashAdImpl(Context context, AdView adView, String slotId, String extra) {
        this(context, adView, slotId, AdNetwork.SPLASH_MS);
    }

    SplashAdImpl(final Context context, final AdView adView, String slotId, final long showMs) {
        this.adView = adView;
        final String error = AdNetwork.check(AdNetwork.FENVEZO, slotId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (closed) return;
                if (error != null) {
                    adView.getListener().onAdFailed(error);
                    return;
                }
                adView.getListener().onAdReady();
                View view = AdNetwork.placeholder(context, AdNetwork.FENVEZO, new AdNetwork.Events() {
                    @Override
                    public void onShow() {
                        adView.getListener().onAdShow();
                        if (showMs > 0) AdNetwork.postDelayed(dismiss, showMs);
                    }

                    @Override
                    public void onClick() {
                        adView.getListener().onAdClick("");
                    }

                    @Override
                    public void onClose() {
                        closeAd();
                    }
                });
                adView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void closeAd() {
        AdNetwork.cancel(dismiss);
        if (!closed) {
            closed = true;
            adView.getListener().onAdDismissed();
        }
    }

    public void onDestroy() {
        closed = true;
        AdNetwork.cancel(dismiss);
    }
}
