// Stand-in for the Sogou ad SDK: what its banner, feed and interstitial ads share: the listener they
// tell of a placeholder that shows, is clicked and closed (a closed view leaves its parent).
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.AdNetwork;

public abstract class SGAd {
    final Context context;
    AdInteractionListener listener;
    View view;

    public interface AdInteractionListener {
        void onAdClick();

        void onAdClose();

        void onAdShow();

        void onAdError(SGAdError error);

        void onAdClickDownLoad();
    }

    SGAd(Context context) {
        this.context = context;
    }

    AdNetwork.Events events() {
        return AdNetwork.events(() -> {
            if (listener != null) listener.onAdShow();
        }, () -> {
            if (listener != null) listener.onAdClick();
        }, () -> {
            if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            if (listener != null) listener.onAdClose();
        });
    }

    public void setCanClose(boolean canClose) {
    }

    public void destroy() {
        listener = null;
    }
}
