// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a splash fetched from the stand-in network and
// shown in the AdView as a placeholder until it times out, is closed or destroyed.
package com.fenvezo.union.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

public class SplashAdImpl extends AdImpl {
    private final Runnable dismiss = this::closeAd;
    private final Context context;
    private final long showMs;

    public SplashAdImpl(Context context, AdView adView, String slotId, String extra) {
        this(context, adView, slotId, AdNetwork.SPLASH_MS);
    }

    SplashAdImpl(Context context, AdView adView, String slotId, long showMs) {
        super(adView);
        this.context = context;
        this.showMs = showMs;
        fetch(slotId);
    }

    @Override
    void onLoaded() {
        adView.getListener().onAdReady();
        View view = AdNetwork.placeholder(context, AdNetwork.FENVEZO, new Events() {
            @Override
            public void onShow() {
                super.onShow();
                if (showMs > 0) AdNetwork.postDelayed(dismiss, showMs);
            }

            @Override
            public void onClose() {
                closeAd();
            }
        });
        adView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
