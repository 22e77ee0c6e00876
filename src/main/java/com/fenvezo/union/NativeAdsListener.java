package com.fenvezo.union;

import com.fenvezo.union.core.NativeAdResponse;

import java.util.ArrayList;

/**
 * Result of a FENVEZO native request (NativeAds).
 */
public interface NativeAdsListener {
    void onAdFailed(String reason);

    void onAdReady(ArrayList<NativeAdResponse> responses);
}
