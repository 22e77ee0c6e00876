// Stand-in for the Kuaishou ad SDK: a loaded splash, shown through its fragment.
package com.kwad.sdk.export.i;

import com.kwad.sdk.splashscreen.KsSplashScreenFragment;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();
    }

    public KsSplashScreenFragment getFragment(SplashScreenAdInteractionListener listener) {
        return KsSplashScreenFragment.create(listener);
    }
}
