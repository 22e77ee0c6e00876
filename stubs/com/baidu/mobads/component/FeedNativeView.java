// Stand-in for the Baidu ad SDK: the template view of a feed ad.
package com.baidu.mobads.component;

import android.content.Context;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.XAdNativeResponse;

import standin.AdNetwork;

public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        addView(AdNetwork.placeholder(getContext(), AdNetwork.BAIDU, null));
    }
}
