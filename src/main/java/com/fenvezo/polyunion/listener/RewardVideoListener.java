package com.fenvezo.polyunion.listener;

/**
 * Callbacks of a reward video request made through polyunion's AdView.
 */
public interface RewardVideoListener {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdFailed(String message);

    void onAdClose();

    void onAdReward();

    void onVideoComplete();

    void onVideoCached();
}
