// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a banner fetched when the AdView becomes
// visible (showTask) and refreshed every refreshInterval ms (0: never).
package com.fenvezo.union.core;

import android.view.View;
import android.view.ViewGroup;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

public class BannerAdImpl {
    public int refreshInterval;
    protected final AdView adView;
    private final String slotId;
    private boolean loaded;
    private boolean destroyed;

    public final Runnable showTask = new Runnable() {
        @Override
        public void run() {
            if (!loaded) load();
        }
    };
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public BannerAdImpl(AdView adView, String slotId, String extra) {
        this.adView = adView;
        this.slotId = slotId;
    }

    public void refresh() {
        load();
    }

    private void load() {
        final String error = AdNetwork.check(AdNetwork.FENVEZO, slotId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (error != null) {
                    adView.getListener().onAdFailed(error);
                    return;
                }
                boolean switched = loaded;
                loaded = true;
                if (switched) {
                    adView.getListener().onAdSwitch();
                } else {
                    adView.getListener().onAdReady();
                }
                View view = AdNetwork.placeholder(adView.getContext(), AdNetwork.FENVEZO, new AdNetwork.Events() {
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
        });
    }

    protected ViewGroup container() {
        return adView;
    }

    public void onDestroy() {
        destroyed = true;
        AdNetwork.cancel(refreshTask);
    }
}
