// Stand-in for the GDT ad SDK: self-render ad data (an image ad); clicks on the bound views and the container's
// showing are reported to the event listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getECPMLevel() {
        return 1;
    }

    public String getIconUrl() {
        return "";
    }

    public String getTitle() {
        return "GDT ad " + posId;
    }

    public String getDesc() {
        return "Placeholder ad of slot " + posId;
    }

    public int getAppScore() {
        return 0;
    }

    /** 1: one image. */
    public int getAdPatternType() {
        return 1;
    }

    public boolean isAppAd() {
        return false;
    }

    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onADClicked();
                }
            });
        }
        AdNetwork.whenAttached(container, () -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener mediaListener) {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
