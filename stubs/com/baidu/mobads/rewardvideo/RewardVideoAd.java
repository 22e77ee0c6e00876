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
        final String error = AdNetwork.check(AdNetwork.BAIDU, adPlaceId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                ready = true;
                listener.onVideoDownloadSuccess();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        AdNetwork.showFullScreen(context, AdNetwork.BAIDU, new AdNetwork.VideoEvents() {
            private float progress;

            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onComplete() {
                progress = 1f;
                listener.playCompletion();
            }

            @Override
            public void onClose() {
                listener.onAdClose(progress);
            }
        });
    }
}
