// Stand-in for the Kuaishou ad SDK: a template feed ad: a placeholder view that shows, is clicked and disliked.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

public class KsFeedAd {
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = AdNetwork.placeholder(context, AdNetwork.KUAISHOU, AdNetwork.events(() -> {
                if (listener != null) listener.onAdShow();
            }, () -> {
                if (listener != null) listener.onAdClicked();
            }, () -> {
                if (listener != null) listener.onDislikeClicked();
            }));
        }
        return view;
    }
}
