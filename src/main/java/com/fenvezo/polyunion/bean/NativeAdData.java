package com.fenvezo.polyunion.bean;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.view.NativeAdsResponse;

/**
 * Note: 原生广告数据类
 */
public class NativeAdData {
    public String title = "";

    public String description = "";

    public int adType;

    public String brandName = "";

    public String callToAction = "";

    public Bitmap iconBitmap = null;

    public Bitmap imageBitmap = null;

    public boolean video = false;

    //原生广告响应对象
    public NativeAdsResponse response;

    //原生视频广告View
    private View adView;

    //广告位置
    public int position;

    public String adId = "";

    //原生广告数据模型
    public NativeAdData(NativeAdsResponse response,
                        String title,
                        String description,
                        int adType,
                        String brandName,
                        String callToAction,
                        @NonNull Bitmap iconBitmap,
                        Bitmap imageBitmap,
                        boolean video,
                        int position,
                        String adId) {
        // With this constructor adView stays null, so getAdView returns null.
        this.response = response;
        this.title = title;
        this.description = description;
        this.adType = adType;
        this.brandName = brandName;
        this.callToAction = callToAction;
        this.iconBitmap = iconBitmap;
        this.imageBitmap = imageBitmap;
        this.video = video;
        this.position = position;
        this.adId = adId;
    }

    //原生广告数据模型、视频
    public NativeAdData(NativeAdsResponse response,
                        View adView,
                        boolean video, int position, String adid) {
        // With this constructor title, description, brandName and callToAction keep their ""
        // defaults, both bitmaps stay null and adType is 0.
        this.response = response;
        this.adView = adView;
        this.video = video;
        this.position = position;
        this.adId = adid;
    }

    public View getAdView() {
        return adView;
    }

    public String getAdId() {
        return adId;
    }

    public NativeAdsResponse getResponse() {
        return response;
    }

    public int getPosition() {
        return position;
    }

    public boolean isVideo() {
        return video;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }


    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getAdType() {
        return adType;
    }
}
