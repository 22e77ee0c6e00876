package com.fenvezo.polyunion.builder;

import android.widget.RelativeLayout;

import com.fenvezo.polyunion.util.NativeInterstialAdType;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.baidu.mobad.feeds.RequestParameters;
import com.sogou.feedads.api.ExtraDatas;

/**
 * Abstract builder for an ad request configuration. Every setter returns the builder so calls can
 * be chained, and build() produces the AdRequestConfig.
 */
public abstract class AdRequestConfigBuilder {

    public abstract AdRequestConfig build();

    public abstract AdRequestConfigBuilder requestTimeOutMillis(long timeOutMillis);

    /**
     * Sizes can be given in two units: widthDp and heightDp take dp values, widthPX and heightPX
     * take pixels.
     */
    public abstract AdRequestConfigBuilder widthDp(int widthDp);

    public abstract AdRequestConfigBuilder heightDp(int heightDp);

    public abstract AdRequestConfigBuilder widthPX(int widthPX);

    public abstract AdRequestConfigBuilder heightPX(int heightPX);

    public abstract AdRequestConfigBuilder tryOtherSources(boolean tryOtherSources);

    /**
     * Per-source splash timeouts are int milliseconds, unlike the long overall request timeout.
     */
    public abstract AdRequestConfigBuilder gdtSplashTimeoutMillis(int gdtSplashTimeoutMillis);

    public abstract AdRequestConfigBuilder toutiaoSplashTimeoutMillis(int timeoutMillis);

    public abstract AdRequestConfigBuilder sougouSplashTimeoutMillis(int timeoutMillis);

    public abstract AdRequestConfigBuilder addSougouAdTemplate(int code);

    public abstract AdRequestConfigBuilder setSougouExtraDatas(ExtraDatas extraDatas);

    public abstract AdRequestConfigBuilder bannerInterval(int bannerInterval);

    public abstract AdRequestConfigBuilder AdSize(int AdSize);

    public abstract AdRequestConfigBuilder requestCount(int requestCount);

    public abstract AdRequestConfigBuilder splashContainer(RelativeLayout splashContainer);

    public abstract AdRequestConfigBuilder slotId(String slotId);

    public abstract AdRequestConfigBuilder setCountdownTime(int countdownTime);

    public abstract AdRequestConfigBuilder setShowCountdown(boolean showCountdown);

    public abstract AdRequestConfigBuilder setEnableDetailPage(boolean enableDetailPage);

    public abstract AdRequestConfigBuilder showConfirmDownloadNoWifi(boolean showConfirmDownloadNoWifi);

    public abstract AdRequestConfigBuilder setBaiduNativeRequestParameters(RequestParameters baiduRequestParams);

    public abstract AdRequestConfigBuilder setNativeInterstialAdShowType(NativeInterstialAdType nativeInterstialAdType);

    public abstract AdRequestConfigBuilder isVideoAutoPlay(boolean isAutoPlay);

    public abstract AdRequestConfigBuilder isVideoVoiceOn(boolean isVideoVoiceOn);

    public abstract AdRequestConfigBuilder isFloatWindowAd(boolean bool);

    public abstract AdRequestConfigBuilder otaRealPkg(String otaRealPkg);

}
