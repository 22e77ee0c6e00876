// Stand-in for the Sogou ad SDK: a reward video that plays to its end, rewards and is closed by the user.
package com.sogou.feedads.api;

import android.app.Activity;

import com.sogou.feedads.api.opensdk.SGAdError;

import java.util.ArrayList;

import standin.AdNetwork;

public class RewardVideoAd {
    private final String mid;
    private final Activity activity;
    private final RewardVideoAdViewListener listener;

    public RewardVideoAd(String pid, String mid, ArrayList templates, Activity activity, RewardVideoAdViewListener listener) {
        this.mid = mid;
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        AdNetwork.load(AdNetwork.SOUGOU, mid, why -> listener.onAdError(new SGAdError(1, why)), () -> {
            listener.onAdLoad();
            listener.onVideoCached();
        });
    }

    public void showAd() {
        AdNetwork.showFullScreen(activity, AdNetwork.SOUGOU, AdNetwork.video(listener::onAdShow, listener::onAdClick, () -> {
            listener.onVideoComplete();
            listener.onReward();
        }, listener::onAdClose));
    }
}
