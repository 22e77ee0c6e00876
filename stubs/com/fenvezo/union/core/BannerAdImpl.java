// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a banner fetched when the AdView becomes
// visible (showTask) and refreshed every refreshInterval ms (0: never).
package com.fenvezo.union.core;

import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

public class BannerAdImpl extends AdImpl {
    public int refreshInterval;
    private final String slotId;
    private boolean loaded;

    public final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            if (!loaded) fetch(slotId);
        }
    };
    private final Runnable refreshTask = this::refresh;

    public BannerAdImpl(AdView adView, String slotId, String extra) {
        super(adView);
        this.slotId = slotId;
    }

    public void refresh() {
        fetch(slotId);
    }

    @Override
    void onLoaded() {
        boolean switched = loaded;
        loaded = true;
        if (switched) {
            adView.getListener().onAdSwitch();
        } else {
            adView.getListener().onAdReady();
        }
        View view = AdNetwork.placeholder(adView.getContext(), AdNetwork.FENVEZO, new Events() {
            @Override
            public void onClose() {
                AdNetwork.cancel(refreshTask);
                container().removeAllViews();
                adView.getListener().onAdDismissed();
            }
        });
        container().removeAllViews();
        container().addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdNetwork.cancel(refreshTask);
        if (refreshInterval > 0) AdNetwork.postDelayed(refreshTask, refreshInterval);
    }

    protected ViewGroup container() {
        return adView;
    }

    public void onDestroy() {
        closed = true;
        AdNetwork.cancel(refreshTask);
    }
}
