// Stand-in for the Sogou ad SDK: reward video callbacks.
package com.sogou.feedads.api;

import com.sogou.feedads.api.opensdk.SGAdError;

public interface RewardVideoAdViewListener {
    void onAdLoad();

    void onAdClose();

    void onReward();

    void onVideoCached();

    void onAdClick();

    void onAdClickDownLoad();

    void onVideoComplete();

    void onAdShow();

    void onAdError(SGAdError error);
}
