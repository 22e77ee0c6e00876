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

    public void setListener(final AdViewListener listener) {
        final String error = AdNetwork.check(AdNetwork.BAIDU, adPlaceId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onAdFailed(error);
                    return;
                }
                listener.onAdReady(AdView.this);
                removeAllViews();
                addView(AdNetwork.placeholder(getContext(), AdNetwork.BAIDU, new AdNetwork.Events() {
                    @Override
                    public void onShow() {
                        listener.onAdShow(new JSONObject());
                    }

                    @Override
                    public void onClick() {
                        listener.onAdClick(new JSONObject());
                    }

                    @Override
                    public void onClose() {
                        removeAllViews();
                        listener.onAdClose(new JSONObject());
                    }
                }));
            }
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
