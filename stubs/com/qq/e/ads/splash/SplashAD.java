// Stand-in for the GDT ad SDK: a splash fetched and shown in a container as a placeholder.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.AdNetwork;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public int getECPMLevel() {
        return 1;
    }

    public void fetchAndShowIn(ViewGroup container) {
        AdNetwork.load(AdNetwork.GDT, posId, why -> listener.onNoAD(new AdError(5004, why)), () -> {
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            final Runnable dismiss = listener::onADDismissed;
            View view = AdNetwork.placeholder(activity, AdNetwork.GDT, AdNetwork.events(() -> {
                listener.onADPresent();
                listener.onADExposure();
                AdNetwork.postDelayed(dismiss, AdNetwork.SPLASH_MS);
            }, listener::onADClicked, () -> {
                AdNetwork.cancel(dismiss);
                listener.onADDismissed();
            }));
            container.removeAllViews();
            container.addView(view);
        });
    }
}
