// Stand-in for the Sogou ad SDK: the fetch listeners.
package com.sogou.feedads.api.opensdk;

import java.util.List;

public interface SGAdNative {
    interface SGSplashAdListener {
        void onError(SGAdError error);

        void onSGSplashLoad(SGSplashAd ad);
    }

    interface SGInsertAdListener {
        void onError(SGAdError error);

        void onSGInsertLoad(SGInsertAd ad);
    }

    interface SGFeedAdListener {
        void onError(SGAdError error);

        void onSGFeedLoad(List<SGFeedAd> ads);
    }

    interface SGBannerAdListener {
        void onError(SGAdError error);

        void onSGBannerLoad(SGBannerAd ad);
    }
}
