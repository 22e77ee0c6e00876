package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.view.NativeAdsResponse;

import java.util.ArrayList;

/**
 * Result of a native request made through polyunion's NativeAd.
 */
public interface NativeAdsListener {
    void onAdFailed(String message);

    void onAdReady(ArrayList<NativeAdsResponse> responses);
}
