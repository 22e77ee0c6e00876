// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): an interstitial fetched on creation and shown full
// screen as a placeholder when asked (at once, or as soon as it has loaded).
package com.fenvezo.union.core;

import android.app.Activity;
import android.app.Dialog;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

abstract class FullScreenAdImpl extends AdImpl {
    public boolean isShowing;
    private final Activity activity;
    private boolean ready;
    private boolean pending;
    private Dialog dialog;

    FullScreenAdImpl(Activity activity, AdView adView, String slotId) {
        super(adView);
        this.activity = activity;
        fetch(slotId);
    }

    @Override
    void onLoaded() {
        ready = true;
        adView.getListener().onAdReady();
        if (pending) display();
    }

    public void prepare() {
    }

    void display() {
        if (!ready) {
            pending = true;
            return;
        }
        if (isShowing || closed) return;
        pending = false;
        isShowing = true;
        dialog = AdNetwork.showFullScreen(activity, AdNetwork.FENVEZO, new Events() {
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
        closed = true;
        if (dialog != null) dialog.dismiss();
    }
}
