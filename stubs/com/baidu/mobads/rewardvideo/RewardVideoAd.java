// Stand-in for the Baidu ad SDK: a reward video that plays to its end and is closed by the user.
package com.baidu.mobads.rewardvideo;

import android.content.Context;

import standin.AdNetwork;

public class RewardVideoAd {
    private final Context context;
    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playProgress);

        void onAdFailed(String reason);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        AdNetwork.load(AdNetwork.BAIDU, adPlaceId, listener::onAdFailed, () -> {
            ready = true;
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        final float[] progress = {0f};
        AdNetwork.showFullScreen(context, AdNetwork.BAIDU, AdNetwork.video(listener::onAdShow, listener::onAdClick, () -> {
            progress[0] = 1f;
            listener.playCompletion();
        }, () -> listener.onAdClose(progress[0])));
    }
}
