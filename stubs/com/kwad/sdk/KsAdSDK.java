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

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class KsAdSDK {

    public static void init(Context context, String appId, String appName) {
        AdNetwork.init(AdNetwork.KUAISHOU, appId);
    }

    public static IAdRequestManager getAdManager() {
        return MANAGER;
    }

    private interface Answer {
        void error(int code, String msg);

        void load(String posId, int count);
    }

    private static void answer(final AdScene scene, final Answer answer) {
        final String posId = String.valueOf(scene.posId);
        final String error = AdNetwork.check(AdNetwork.KUAISHOU, posId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    answer.error(40003, error);
                } else {
                    answer.load(posId, Math.max(1, scene.adNum));
                }
            }
        });
    }

    private static final IAdRequestManager MANAGER = new IAdRequestManager() {
        @Override
        public void loadSplashScreenAd(AdScene scene, final SplashScreenAdListener listener) {
            answer(scene, new Answer() {
                public void error(int code, String msg) {
                    listener.onError(code, msg);
                }

                public void load(String posId, int count) {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                }
            });
        }

        @Override
        public void loadRewardVideoAd(AdScene scene, final RewardVideoAdListener listener) {
            answer(scene, new Answer() {
                public void error(int code, String msg) {
                    listener.onError(code, msg);
                }

                public void load(String posId, int count) {
                    List<KsRewardVideoAd> ads = new ArrayList<>();
                    ads.add(new KsRewardVideoAd());
                    listener.onRewardVideoAdLoad(ads);
                }
            });
        }

        @Override
        public void loadFullScreenVideoAd(AdScene scene, final FullScreenVideoAdListener listener) {
            answer(scene, new Answer() {
                public void error(int code, String msg) {
                    listener.onError(code, msg);
                }

                public void load(String posId, int count) {
                    List<KsFullScreenVideoAd> ads = new ArrayList<>();
                    ads.add(new KsFullScreenVideoAd());
                    listener.onFullScreenVideoAdLoad(ads);
                }
            });
        }

        @Override
        public void loadNativeAd(AdScene scene, final NativeAdListener listener) {
            answer(scene, new Answer() {
                public void error(int code, String msg) {
                    listener.onError(code, msg);
                }

                public void load(String posId, int count) {
                    List<KsNativeAd> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) ads.add(new KsNativeAd(posId));
                    listener.onNativeAdLoad(ads);
                }
            });
        }

        @Override
        public void loadFeedAd(AdScene scene, final FeedAdListener listener) {
            answer(scene, new Answer() {
                public void error(int code, String msg) {
                    listener.onError(code, msg);
                }

                public void load(String posId, int count) {
                    List<KsFeedAd> ads = new ArrayList<>();
                    for (int i = 0; i < count; i++) ads.add(new KsFeedAd());
                    listener.onFeedAdLoad(ads);
                }
            });
        }
    };
}
