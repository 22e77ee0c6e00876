// Stand-in for the Kuaishou ad SDK: a self-render image ad; the registered views show and report clicks.
package com.kwad.sdk.export.i;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.export.config.KSAdVideoPlayConfig;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class KsNativeAd {
    private final String posId;

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public KsNativeAd(String posId) {
        this.posId = posId;
    }

    /** 2: one image. */
    public int getMaterialType() {
        return 2;
    }

    /** 2: opens a page. */
    public int getInteractionType() {
        return 2;
    }

    public String getActionDescription() {
        return "Placeholder ad of position " + posId;
    }

    public Bitmap getSdkLogo() {
        return null;
    }

    public String getAdSource() {
        return AdNetwork.KUAISHOU;
    }

    public String getAppIconUrl() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppDownloadCountDes() {
        return "";
    }

    public float getAppScore() {
        return 0f;
    }

    public List<KsImage> getImageList() {
        return new ArrayList<>();
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    public View getVideoView(Context context, KSAdVideoPlayConfig config) {
        return null;
    }

    public void registerViewForInteraction(final ViewGroup container, List<View> clickViews, final AdInteractionListener listener) {
        for (View v : clickViews) {
            v.setOnClickListener(view -> listener.onAdClicked(view, this));
        }
        AdNetwork.post(() -> {
            if (container.isAttachedToWindow()) listener.onAdShow(this);
        });
    }
}
