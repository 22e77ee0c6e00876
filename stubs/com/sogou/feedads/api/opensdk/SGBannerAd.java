// Stand-in for the Sogou ad SDK: a banner view: a placeholder that shows, is clicked and closed.
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdNetwork;

public class SGBannerAd {
    private final Context context;
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdError(SGAdError error);

        void onAdClickDownLoad();
    }

    public SGBannerAd(Context context) {
        this.context = context;
    }

    public void setCanClose(boolean canClose) {
    }

    public void setSGBannerInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSGBannerView() {
        if (view == null) view = AdNetwork.placeholder(context, AdNetwork.SOUGOU, events());
        return view;
    }

    private AdNetwork.Events events() {
        return new AdNetwork.Events() {
            public void onShow() {
                if (listener != null) listener.onAdShow();
            }

            public void onClick() {
                if (listener != null) listener.onAdClick();
            }

            public void onClose() {
                if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                if (listener != null) listener.onAdClose();
            }
        };
    }

    public void destroy() {
        listener = null;
    }
}
