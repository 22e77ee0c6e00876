// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): what the AdView's ad kinds share, a slot fetch
// answered on the main thread (dropped once closed) and placeholder events whose show and click go to the AdView's listener.
package com.fenvezo.union.core;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

abstract class AdImpl {
    protected final AdView adView;
    /** Destroyed (a splash: also closed); a fetch answered after that is dropped. */
    boolean closed;

    AdImpl(AdView adView) {
        this.adView = adView;
    }

    /** Fetches slotId; on the main thread, unless closed by then, calls onFailed or onLoaded. */
    void fetch(String slotId) {
        AdNetwork.load(AdNetwork.FENVEZO, slotId, error -> {
            if (!closed) onFailed(error);
        }, () -> {
            if (!closed) onLoaded();
        });
    }

    abstract void onLoaded();

    void onFailed(String error) {
        adView.getListener().onAdFailed(error);
    }

    void onShown() {
        adView.getListener().onAdShow();
    }

    void onClicked() {
        adView.getListener().onAdClick("");
    }

    /** A placeholder's events: show and click go to onShown and onClicked; each ad kind says what closing does. */
    abstract class Events implements AdNetwork.Events {
        @Override
        public void onShow() {
            onShown();
        }

        @Override
        public void onClick() {
            onClicked();
        }
    }
}
