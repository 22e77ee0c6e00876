// Stand-in for the GDT ad SDK: a banner view that loads a placeholder into itself.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdNetwork.load(AdNetwork.GDT, posId, why -> listener.onNoAD(new AdError(5004, why)), () -> {
            listener.onADReceive();
            removeAllViews();
            addView(AdNetwork.placeholder(getContext(), AdNetwork.GDT, AdNetwork.events(listener::onADExposure, listener::onADClicked, () -> {
                removeAllViews();
                listener.onADClosed();
            })));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
