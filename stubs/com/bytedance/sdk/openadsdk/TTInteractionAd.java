// Stand-in for the Pangle (TT) ad SDK: a legacy interstitial (never loaded by this app).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTInteractionAd {
    void showInteractionAd(Activity activity);
}
