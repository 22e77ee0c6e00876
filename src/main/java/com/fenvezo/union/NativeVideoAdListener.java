package com.fenvezo.union;

import java.util.ArrayList;

/**
 * Result of a FENVEZO native video request (NativeVideoAd).
 */
public interface NativeVideoAdListener {
    void onAdFailed(String reason);

    void onAdReady(ArrayList<NativeVideoResponse> responses);
}
