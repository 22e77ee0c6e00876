package com.fenvezo.polyunion.listener;

/**
 * Callbacks of a splash, interstitial or banner request made through polyunion's AdView.
 */
public interface AdViewListener {
    void onAdReady();

    void onAdShow();

    void onAdClick(String message);

    void onAdDismissed(String message);

    void onAdFailed(String message);

    void onAdSwitch();
}
