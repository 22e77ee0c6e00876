// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): an interstitial fetched on creation and shown full
// screen as a placeholder when asked (at once, or as soon as it has loaded).
package com.fenvezo.union.core;

import android.app.Activity;
import android.app.Dialog;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

abstract class FullScreenAdImpl {
    public boolean isShowing;
    private final Activity activity;
    private final AdView adView;
    private boolean ready;
    private boolean pending;
    private boolean destroyed;
    private Dialog dialog;

    FullScreenAdImpl(Activity activity, final AdView adView, String slotId) {
        this.activity = activity;
        this.adView = adView;
        final String error = AdNetwork.check(AdNetwork.FENVEZO, slotId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (error != null) {
                    adView.getListener().onAdFailed(error);
                    return;
                }
                ready = true;
                adView.getListener().onAdReady();
                if (pending) display();
            }
        });
    }

    public void prepare() {
    }

    void display() {
        if (!ready) {
            pending = true;
            return;
        }
        if (isShowing || destroyed) return;
        pending = false;
        isShowing = true;
        dialog = AdNetwork.showFullScreen(activity, AdNetwork.FENVEZO, new AdNetwork.Events() {
            @Override
            public void onShow() {
                adView.getListener().onAdShow();
            }

            @Override
            public void onClick() {
                adView.getListener().onAdClick("");
            }

            @Override
            public void onClose() {
                isShowing = false;
                adView.getListener().onAdDismissed();
            }
        });
    }

    public void close(boolean byUser) {
        if (isShowing && dialog != null) {
            isShowing = false;
            dialog.dismiss();
            adView.getListener().onAdDismissed();
        }
    }

    public void cancel() {
        pending = false;
    }

    public void onDestroy() {
        destroyed = true;
        if (dialog != null) dialog.dismiss();
    }
}
