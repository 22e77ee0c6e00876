package com.fenvezo.union;

/**
 * The kinds of ad an AdView of the FENVEZO network hosts; getValue() is the adSize it switches on.
 */
public enum AdSize {
    Banner(1), SplashAd(2), InterstitialAd(3), VideoAd(6), NativeBanner(7), NativeInterstial(8), NativeFeedAd(9);

    private final int value;

    AdSize(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
