// Stand-in for the Kuaishou ad SDK: a reward video that plays to its end, rewards and is closed by the user.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

import standin.AdNetwork;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onRewardVerify();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void showRewardVideoAd(Activity activity, VideoPlayConfig config) {
        shown = true;
        AdNetwork.showFullScreen(activity, AdNetwork.KUAISHOU, AdNetwork.video(() -> {
            if (listener != null) listener.onVideoPlayStart();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener == null) return;
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        }, () -> {
            if (listener != null) listener.onPageDismiss();
        }));
    }
}
