// Stand-in for the Baidu ad SDK: a feed ad (an image ad); the registered view shows and reports clicks.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class XAdNativeResponse implements NativeResponse {
    private final String adPlaceId;
    private AdInteractionListener listener;

    public XAdNativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public boolean isDownloadApp() {
        return false;
    }

    public String getTitle() {
        return "Baidu ad " + adPlaceId;
    }

    public String getDesc() {
        return "Placeholder ad of slot " + adPlaceId;
    }

    public String getIconUrl() {
        return "";
    }

    public String getBaiduLogoUrl() {
        return "";
    }

    public String getBrandName() {
        return AdNetwork.BAIDU;
    }

    public String getAdMaterialType() {
        return "normal";
    }

    public String getImageUrl() {
        return "";
    }

    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    public void handleClick(View view) {
        if (listener != null) listener.onAdClick();
    }

    public void registerViewForInteraction(final View view, final AdInteractionListener listener) {
        this.listener = listener;
        AdNetwork.post(() -> {
            if (view.isAttachedToWindow()) listener.onADExposed();
        });
    }
}
