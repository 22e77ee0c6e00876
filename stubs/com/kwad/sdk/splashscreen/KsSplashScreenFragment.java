// Stand-in for the Kuaishou ad SDK: the splash fragment: a placeholder that shows, is clicked, skipped or ends.
package com.kwad.sdk.splashscreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.export.i.KsSplashScreenAd;

import standin.AdNetwork;

public class KsSplashScreenFragment extends Fragment {
    private KsSplashScreenAd.SplashScreenAdInteractionListener listener;

    public static KsSplashScreenFragment create(KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
        KsSplashScreenFragment fragment = new KsSplashScreenFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Runnable end = () -> {
            if (listener != null) listener.onAdShowEnd();
        };
        return AdNetwork.placeholder(inflater.getContext(), AdNetwork.KUAISHOU, AdNetwork.events(() -> {
            if (listener != null) listener.onAdShowStart();
            AdNetwork.postDelayed(end, AdNetwork.SPLASH_MS);
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            AdNetwork.cancel(end);
            if (listener != null) listener.onSkippedAd();
        }));
    }
}
