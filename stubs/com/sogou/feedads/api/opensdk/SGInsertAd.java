// Stand-in for the Sogou ad SDK: an interstitial shown full screen: a placeholder that shows, is clicked and closed.
package com.sogou.feedads.api.opensdk;

import android.content.Context;

import standin.AdNetwork;

public class SGInsertAd extends SGAd {

    public SGInsertAd(Context context) {
        super(context);
    }

    public void setSGInsertInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showSGInsertView() {
        AdNetwork.showFullScreen(context, AdNetwork.SOUGOU, events());
    }
}
