// Stand-in for the GDT ad SDK: an interstitial shown full screen as a placeholder.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdNetwork.load(AdNetwork.GDT, posId, why -> listener.onNoAD(new AdError(5004, why)), listener::onADReceive);
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = AdNetwork.showFullScreen(activity, AdNetwork.GDT, AdNetwork.events(() -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed));
    }

    public void showAsPopupWindow() {
        show();
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            listener.onADClosed();
        }
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
