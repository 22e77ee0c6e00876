// Stand-in for the Sogou ad SDK: a banner view: a placeholder that shows, is clicked and closed.
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

public class SGBannerAd extends SGAd {

    public SGBannerAd(Context context) {
        super(context);
    }

    public void setSGBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSGBannerView() {
        if (view == null) view = AdNetwork.placeholder(context, AdNetwork.SOUGOU, events());
        return view;
    }
}
