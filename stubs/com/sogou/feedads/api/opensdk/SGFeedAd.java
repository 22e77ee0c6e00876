// Stand-in for the Sogou ad SDK: a template feed ad view: a placeholder that shows, is clicked and closed.
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

public class SGFeedAd extends SGAd {

    public SGFeedAd(Context context) {
        super(context);
    }

    public void setSGFeedInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSGFeedView() {
        if (view == null) view = AdNetwork.placeholder(context, AdNetwork.SOUGOU, events());
        return view;
    }
}
