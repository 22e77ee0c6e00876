// Stand-in for the Sogou ad SDK: a splash: a placeholder that shows, is clicked or skipped, then goes on (onNext).
package com.sogou.feedads.api.opensdk;

import android.content.Context;
import android.view.View;

import standin.AdNetwork;

public class SGSplashAd {
    private final Context context;
    private int countDown = 5;

    public interface AdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClose();

        void onAdTimeOver();

        void onAdClickSkip();

        void onAdClickDownLoad();

        void onAdTick(int millisUntilFinished);

        void onAdError(SGAdError error);

        void onNext();
    }

    public SGSplashAd(Context context) {
        this.context = context;
    }

    public SGSplashAd setCountDownTime(int seconds) {
        countDown = seconds;
        return this;
    }

    public SGSplashAd setCanSkip(boolean canSkip) {
        return this;
    }

    public View getSGSplashView(AdInteractionListener listener) {
        final Runnable over = () -> {
            listener.onAdTimeOver();
            listener.onNext();
        };
        return AdNetwork.placeholder(context, AdNetwork.SOUGOU, AdNetwork.events(() -> {
            listener.onAdShow();
            AdNetwork.postDelayed(over, countDown * 1000L);
        }, listener::onAdClick, () -> {
            AdNetwork.cancel(over);
            listener.onAdClickSkip();
            listener.onNext();
        }));
    }
}
