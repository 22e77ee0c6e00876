// Stand-in for the Pangle (TT) ad SDK: a loaded reward video; it plays to its end, rewards, and is closed by the user.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdNetwork;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean completed;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();

        void onAdVideoBarClick();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onVideoError();

        void onSkippedVideo();
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setShowDownLoadBar(boolean show) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        AdNetwork.showFullScreen(activity, AdNetwork.TOUTIAO, AdNetwork.video(() -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdVideoBarClick();
        }, () -> {
            completed = true;
            if (listener == null) return;
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
        }, () -> {
            if (listener == null) return;
            if (!completed) listener.onSkippedVideo();
            listener.onAdClose();
        }));
    }
}
