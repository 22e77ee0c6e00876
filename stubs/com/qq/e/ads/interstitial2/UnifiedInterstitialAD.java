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
        final String error = AdNetwork.check(AdNetwork.GDT, posId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNoAD(new AdError(5004, error));
                } else {
                    listener.onADReceive();
                }
            }
        });
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = AdNetwork.showFullScreen(activity, AdNetwork.GDT, new AdNetwork.Events() {
            @Override
            public void onShow() {
                listener.onADOpened();
                listener.onADExposure();
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onClose() {
                listener.onADClosed();
            }
        });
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
