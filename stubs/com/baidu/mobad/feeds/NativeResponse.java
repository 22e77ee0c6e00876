// Stand-in for the Baidu ad SDK: a feed ad.
package com.baidu.mobad.feeds;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    enum MaterialType {
        HTML, VIDEO, NORMAL;

        public static MaterialType parse(String type) {
            for (MaterialType t : values()) {
                if (t.name().equalsIgnoreCase(type)) return t;
            }
            return NORMAL;
        }
    }

    interface AdInteractionListener {
        void onADExposed();

        void onADStatusChanged();

        void onAdClick();
    }

    boolean isDownloadApp();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getBaiduLogoUrl();

    String getBrandName();

    String getAdMaterialType();

    String getImageUrl();

    List<String> getMultiPicUrls();

    void handleClick(View view);

    void registerViewForInteraction(View view, AdInteractionListener listener);
}
