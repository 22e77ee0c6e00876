/*
 * Wraps one reward video AdView for a page, loading it on demand and turning SDK listener events
 * into one RewardVideoCallback result. showRewardVideo either shows a ready ad at once or creates
 * one and sets showWhenReady so that onVideoCached shows it. On close, rewardGranted decides
 * between onAdReward and onDismiss, and a failure gives onError. Every outcome then destroys the
 * view and drops the callback, so a later show needs a new ad and a new callback.
 */
package app.util.reward;

import android.app.Activity;

import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import app.ads.AdManager;
import app.client.core.util.debug.log.Logger;
import app.util.AndroidUtils;

public class RewardVideoAd2 {

    public AdView adView;
    public RewardVideoCallback callback;
    public String page;
    /**
     * Set when a show was requested before the video was ready. Any later listener event clears
     * it, as does scheduling the delayed show.
     */
    public boolean showWhenReady = false;
    /**
     * Set by onAdReward and read on close. onAdReady resets it for each newly loaded ad.
     */
    public boolean rewardGranted = false;
    /**
     * Used to create ads. release sets it to null, after which createAd returns false.
     */
    private Activity activity;

    public RewardVideoAd2(Activity activity, String page) {
        this.activity = activity;
        this.page = page;
    }

    public static void dispatchError(RewardVideoAd2 ad) {
        ad.notifyError();
    }

    public static void dispatchReward(RewardVideoAd2 ad) {
        ad.notifyReward();
    }

    public static void dispatchDismiss(RewardVideoAd2 ad) {
        ad.notifyDismissed();
    }

    /**
     * Each notify method calls the callback before destroyAdView, which also clears callback, so
     * the callback set by showRewardVideo receives at most one result.
     */
    private void notifyDismissed() {
        if (callback != null) {
            callback.onDismiss();
        }
        destroyAdView();
    }

    private void notifyError() {
        if (callback != null) {
            callback.onError();
        }
        destroyAdView();
    }

    private void notifyReward() {
        if (callback != null) {
            callback.onAdReward();
        }
        destroyAdView();
    }

    /**
     * Preloads only when no view exists. The flags are reset afterwards so that a preload never
     * triggers an automatic show.
     */
    public void cacheRewardVideo() {
        Logger.debug("FenvezoAd", "cacheRewordVideoAd");

        if (adView == null) {
            createDefaultAd();
            showWhenReady = false;
            rewardGranted = false;
        }
    }

    public boolean createDefaultAd() {
        return createAd("s1ef9f5da");
    }

    /**
     * Builds the request with the banner width and screen height from AdManager, creates the view
     * and attaches the listener, then returns true.
     */
    public boolean createAd(String slotId) {
        if (activity == null) {
            Logger.debug("FenvezoAd", "create ad failed, activity is null");
            return false;
        }
        AdRequestConfig adConfig = new AdRequestConfig.Builder().AdSize(20151021).slotId(slotId)
                .widthPX(AdManager.getBannerWidth())
                .heightPX(AdManager.getScreenHeight())
                .build();
        adView = new AdView(activity, adConfig);
        adView.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoCached() {
                Logger.debug("FenvezoAd", "onVideoCached page = %s, mImmediatelyShowAd = %s, isReady = %s", page, showWhenReady, adView.isRewardVideoOk());
                if (showWhenReady) {
                    // The show waits 100 ms and checks the view again, since by then it may have
                    // been destroyed or may not be ready.
                    AndroidUtils.runDelayed(100L, new Runnable() {
                        @Override
                        public void run() {
                            if (adView != null && adView.isRewardVideoOk()) {
                                adView.showRewardVideoAd();
                            }
                        }
                    });
                    showWhenReady = false;
                }
            }

            @Override
            public void onAdReady() {
                Logger.debug("FenvezoAd", "onAdReady page = %s, ready = %s ", page, adView.isRewardVideoOk());
                rewardGranted = false;
            }

            @Override
            public void onAdReward() {
                Logger.debug("FenvezoAd", "onAdReward page = %s", page);
                rewardGranted = true;
                showWhenReady = false;
            }

            @Override
            public void onAdClose() {
                Logger.debug("FenvezoAd", "onAdClose page = %s", page);
                showWhenReady = false;
                // The outcome is chosen at close: a reward seen earlier gives onAdReward,
                // otherwise onDismiss.
                if (rewardGranted) {
                    dispatchReward(RewardVideoAd2.this);
                } else {
                    dispatchDismiss(RewardVideoAd2.this);
                }
            }

            @Override
            public void onAdShow() {
                Logger.debug("FenvezoAd", "onAdShow page = %s", page);
                showWhenReady = false;
            }

            @Override
            public void onVideoComplete() {
                Logger.debug("FenvezoAd", "onVideoComplete page = %s", page);
                showWhenReady = false;
            }

            @Override
            public void onAdFailed(String errorMsg) {
                Logger.debug("FenvezoAd", "onAdFailed page = %s, %s", page, errorMsg);
                // Dispatching the error also destroys the view and clears the callback.
                dispatchError(RewardVideoAd2.this);
                showWhenReady = false;
            }


            @Override
            public void onAdClick() {
                Logger.debug("FenvezoAd", "onAdClick page = %s", page);
                showWhenReady = false;
            }
        });
        return true;
    }

    /**
     * The activity is dropped first, so this instance cannot create another ad.
     */
    public void release() {
        activity = null;
        destroyAdView();
    }

    public void destroyAdView() {
        if (adView != null) {
            adView.onDestroyAd();
            adView = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * The event replaces page for later log lines. If no view exists, one is created; if one
     * exists but is still loading, only the flag is set and the cached event shows it.
     */
    public void showRewardVideo(String event, RewardVideoCallback callback) {
        Logger.debug("FenvezoAd", "showRewardVideoAd call event = %s", event);
        page = event;
        this.callback = callback;
        if (adView != null && adView.isRewardVideoOk()) {
            adView.showRewardVideoAd();
            Logger.debug("FenvezoAd", "showRewardVideoAd show event = %s", event);
        } else {
            if (adView == null) {
                createDefaultAd();
                Logger.debug("FenvezoAd", "showRewardVideoAd create event = %s", event);
            }
            showWhenReady = true;
        }
    }

}
