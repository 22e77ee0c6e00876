// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a reward video fetched on creation; shown, it plays
// to its end and is closed by the user (closed earlier, it counts as skipped).
package com.fenvezo.union.core;

import android.app.Activity;

import com.fenvezo.union.AdView;

import standin.AdNetwork;

public class VideoAdImpl extends AdImpl {
    private final Activity activity;
    private boolean ready;
    private boolean completed;

    public VideoAdImpl(Activity activity, AdView adView, String slotId, String extra) {
        super(adView);
        this.activity = activity;
        fetch(slotId);
    }

    @Override
    void onLoaded() {
        ready = true;
        adView.getRewardListener().onAdReady();
    }

    @Override
    void onFailed(String error) {
        adView.getRewardListener().onAdFailed(error);
    }

    @Override
    void onShown() {
        adView.getRewardListener().onAdShow();
    }

    @Override
    void onClicked() {
        adView.getRewardListener().onAdClick("");
    }

    public void setRewardVideoOrientation(int orientation) {
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) return;
        ready = false;
        AdNetwork.showFullScreen(activity, AdNetwork.FENVEZO, new Playback());
    }

    /** The video's events: it plays to its end and its close dismisses it; closed earlier, it is skipped. */
    private class Playback extends Events implements AdNetwork.VideoEvents {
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
    }
}
