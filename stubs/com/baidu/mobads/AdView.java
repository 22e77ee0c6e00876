// Stand-in for the Baidu ad SDK: a banner view; setting its listener loads a placeholder into it.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

import standin.AdNetwork;

public class AdView extends FrameLayout {
    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    public void setListener(AdViewListener listener) {
        AdNetwork.load(AdNetwork.BAIDU, adPlaceId, listener::onAdFailed, () -> {
            listener.onAdReady(this);
            removeAllViews();
            addView(AdNetwork.placeholder(getContext(), AdNetwork.BAIDU, AdNetwork.events(() -> listener.onAdShow(new JSONObject()),
                    () -> listener.onAdClick(new JSONObject()), () -> {
                        removeAllViews();
                        listener.onAdClose(new JSONObject());
                    })));
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
