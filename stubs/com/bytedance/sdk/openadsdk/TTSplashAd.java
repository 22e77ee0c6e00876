// Stand-in for the Pangle (TT) ad SDK: a loaded splash: a placeholder view that shows, is clicked, skipped, or times over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

public class TTSplashAd {
    private final Context context;
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (view == null) {
            final Runnable timeOver = () -> {
                if (listener != null) listener.onAdTimeOver();
            };
            view = AdNetwork.placeholder(context, AdNetwork.TOUTIAO, AdNetwork.events(() -> {
                if (listener != null) listener.onAdShow(view, 2);
                AdNetwork.postDelayed(timeOver, AdNetwork.SPLASH_MS);
            }, () -> {
                if (listener != null) listener.onAdClicked(view, 2);
            }, () -> {
                AdNetwork.cancel(timeOver);
                if (listener != null) listener.onAdSkip();
            }));
        }
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
