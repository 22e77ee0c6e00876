// Stand-in for the Kuaishou ad SDK: a full-screen video, shown until it ends or is skipped.
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.video.VideoPlayConfig;

import standin.AdNetwork;

public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;
    private boolean ended;

    public interface FullScreenVideoAdInteractionListener {
        void onSkippedVideo();

        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void showFullScreenVideoAd(Activity activity, VideoPlayConfig config) {
        shown = true;
        AdNetwork.showFullScreen(activity, AdNetwork.KUAISHOU, AdNetwork.video(() -> {
            if (listener != null) listener.onVideoPlayStart();
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            ended = true;
            if (listener != null) listener.onVideoPlayEnd();
        }, () -> {
            if (listener == null) return;
            if (!ended) listener.onSkippedVideo();
            listener.onPageDismiss();
        }));
    }
}
