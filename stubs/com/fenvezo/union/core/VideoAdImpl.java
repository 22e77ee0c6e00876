// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a reward video fetched on creation; shown, it plays
// to its end and is closed by the user (closed earlier, it counts as skipped).
package com.fenvezo.union.core;

import android.app.Activity;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

public class VideoAdImpl {
    private final Activity activity;
    private final AdView adView;
    private boolean ready;
    private boolean completed;

    public VideoAdImpl(Activity activity, final AdView adView, String slotId, String extra) {
        this.activity = activity;
        this.adView = adView;
        final String error = AdNetwork.check(AdNetwork.FENVEZO, slotId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    adView.getRewardListener().onAdFailed(error);
                    return;
                }
                ready = true;
                adView.getRewardListener().onAdReady();
            }
        });
    }

    public void setRewardVideoOrientation(int orientation) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        AdNetwork.showFullScreen(activity, AdNetwork.FENVEZO, new AdNetwork.VideoEvents() {
            @Override
            public void onShow() {
                adView.getRewardListener().onAdShow();
            }

            @Override
            public void onClick() {
                adView.getRewardListener().onAdClick("");
            }

            @Override
            public void onComplete() {
                completed = true;
                adView.getRewardListener().onPlayCompleted();
            }

            @Override
            public void onClose() {
                if (completed) {
                    adView.getRewardListener().onAdDismiss();
                } else {
                    adView.getRewardListener().onAdSkip();
                }
            }
        });
    }
}
