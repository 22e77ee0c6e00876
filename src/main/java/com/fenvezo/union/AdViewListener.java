package com.fenvezo.union;

/**
 * Callbacks of a FENVEZO AdView (banner, splash, interstitial, native kinds).
 */
public interface AdViewListener {
    void onAdReady();

    void onAdShow();

    void onAdSwitch();

    void onAdClick(String extra);

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdSkip();

    void onPlayCompleted();
}
