// Stand-in for the Kuaishou ad SDK: its entry point and request manager; loads answer on the main thread with
// placeholder ads.
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.export.i.KsSplashScreenAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import standin.AdNetwork;

public class KsAdSDK {

    public static void init(Context context, String appId, String appName) {
        AdNetwork.init(AdNetwork.KUAISHOU, appId);
    }

    public static IAdRequestManager getAdManager() {
        return MANAGER;
    }

    private static void answer(AdScene scene, BiConsumer<Integer, String> error, Consumer<String> load) {
        final String posId = String.valueOf(scene.posId);
        AdNetwork.load(AdNetwork.KUAISHOU, posId, why -> error.accept(40003, why), () -> load.accept(posId));
    }

    private static final IAdRequestManager MANAGER = new IAdRequestManager() {
        @Override
        public void loadSplashScreenAd(AdScene scene, SplashScreenAdListener listener) {
            answer(scene, listener::onError, posId -> listener.onSplashScreenAdLoad(new KsSplashScreenAd()));
        }

        @Override
        public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
            answer(scene, listener::onError, posId -> listener.onRewardVideoAdLoad(AdNetwork.ads(1, KsRewardVideoAd::new)));
        }

        @Override
        public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
            answer(scene, listener::onError, posId -> listener.onFullScreenVideoAdLoad(AdNetwork.ads(1, KsFullScreenVideoAd::new)));
        }

        @Override
        public void loadNativeAd(AdScene scene, NativeAdListener listener) {
            answer(scene, listener::onError, posId -> listener.onNativeAdLoad(AdNetwork.ads(scene.adNum, () -> new KsNativeAd(posId))));
        }

        @Override
        public void loadFeedAd(AdScene scene, FeedAdListener listener) {
            answer(scene, listener::onError, posId -> listener.onFeedAdLoad(AdNetwork.ads(scene.adNum, KsFeedAd::new)));
        }
    };
}
