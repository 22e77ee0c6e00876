package com.fenvezo.union;

/**
 * Callbacks of a FENVEZO reward video (AdSize.VideoAd).
 */
public interface RewardVideoListener {
    void onAdFailed(String reason);

    void onAdReady();

    void onAdShow();

    void onAdDismiss();

    void onPlayCompleted();

    void onAdSkip();

    void onAdClick(String extra);
}
