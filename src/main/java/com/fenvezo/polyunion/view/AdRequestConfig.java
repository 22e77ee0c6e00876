/*
 * Collects the settings for one ad request (size in dp or pixels, slot id, timeouts, splash
 * container, video and countdown options, provider-specific parameters) into an object that
 * callers read through getters. The private constructor means instances come only from the nested
 * Builder, which creates one AdRequestConfig up front; each setter writes straight into that
 * object and returns the builder for chaining, and build returns that same object. Some setters
 * check a range and keep the earlier value when the input falls outside it, and two getters
 * normalise their field when it is read.
 */
package com.fenvezo.polyunion.view;

import android.widget.RelativeLayout;

import com.fenvezo.polyunion.builder.AdRequestConfigBuilder;
import com.fenvezo.polyunion.util.NativeInterstialAdType;
import com.baidu.mobad.feeds.RequestParameters;
import com.sogou.feedads.api.ExtraDatas;

import java.util.ArrayList;

public class AdRequestConfig {
    private boolean floatWindowAd;//插屏、闪屏、信息流、全屏视频广告是否浮动
    private int widthDp;//设定广告宽
    private int heightDp;//设定广告高
    /**
     * Pixel sizes are stored apart from the dp sizes and nothing here converts between them; all
     * four default to 0 when never set.
     */
    private int widthPX;


    private int heightPX;
    private boolean videoAutoPlay;//信息流 全屏视频 自动播放
    /**
     * Stored as given, even 0 or negative; getRequestAdCount raises any value below 1 to 1 when it
     * is read.
     */
    private int requestCount=1;///请求广告条数 为1
    private String realPkg="";
    private String slotId="";
    private boolean tryOtherSource=true;//当首选广告源，未返回广告时 是否尝试
    private boolean videoVoiceOn=false; //视频广告播放声音，默认 = false;
    /**
     * In milliseconds; requestTimeOutMillis stores any long without a range check, unlike the
     * splash timeouts.
     */
    private long requestTimeout=5000;//轮询超时时间 默认5秒

    private boolean confirmDownloadWhenNoWifi=false;

    /**
     * Defaults to the splash format; the AdSize setter stores any int without checking it against
     * the AdConfig codes.
     */
    private int adSize= AdConfig.AD_TYPE_SPLASH;


    /**
     * 0 is the default, and the setter accepts only 0 or a value from 30 to 120.
     */
    private int bannerInterval=0;//可单独设置 banner刷新时间
    /**
     * All three splash timeouts start at 3500, which lies inside the range each of their setters
     * accepts.
     */
    private long gdtSplashTimeoutMillis=3500;
    private long toutiaoSplashTimeoutMillis=3500;
    private long sougouSplashTimeoutMillis=3500;
    private RelativeLayout splashContainer;
    private int nativeInterstialAdShowType= AdConfig.NATIVE_INTERSTIALAD_TYPE1;

    /**
     * Stays null until addSougouAdTemplate is first called, so readers of getSougouAdTemplates
     * must handle null.
     */
    private ArrayList<Integer> sougouAdTemplates;/**< 指定广告模版集合 */
    private RequestParameters baiduNativeRequestParameters;

    private boolean showCountdown=false; //信息流广告，视频广告是否显示倒计时
    private int countdownTime=5; //全屏视频广告，跳过按钮 倒计时时间

    private boolean adDetailPageEnabled=true;

    private ExtraDatas sougouExtraDatas;

    private AdRequestConfig(){
    }



    /**
     * Used to Build AdRequestConfig
     */
    public static class Builder extends AdRequestConfigBuilder{
        /**
         * Created once per Builder, so build returns the same instance on every call, and a setter
         * called after build still changes the object that was already returned.
         */
        private AdRequestConfig config = new AdRequestConfig();

        @Override
        public AdRequestConfig build(){
            return config;
        }

        @Override
        public AdRequestConfigBuilder setEnableDetailPage(boolean adDetailPageEnabled){
            config.adDetailPageEnabled = adDetailPageEnabled;
            return this;
        }

        @Override
        public Builder setShowCountdown(boolean showCountdown){
            config.showCountdown = showCountdown;
            return this;
        }

        @Override
        public Builder setNativeInterstialAdShowType(NativeInterstialAdType nativeinterstialadshowType){
            // Only the int from getValue is kept; a null argument throws NullPointerException
            // before anything is stored.
            config.nativeInterstialAdShowType = nativeinterstialadshowType.getValue();
            return this;
        }

        @Override
        public AdRequestConfigBuilder setBaiduNativeRequestParameters(RequestParameters requestParameters){
            config.baiduNativeRequestParameters = requestParameters;
            return this;
        }

        @Override
        public Builder setSougouExtraDatas(ExtraDatas extraDatas){
            config.sougouExtraDatas = extraDatas;
            return this;
        }

        @Override
        public Builder setCountdownTime(int countdownTime){
            config.countdownTime = countdownTime;
            return this;
        }

        /**
         *
         * @param milseconds 3000~5000
         */
        @Override
        public Builder gdtSplashTimeoutMillis(int milseconds){
            // Both bounds are inclusive: 3000 and 5000 are stored, while 2999 is rejected and the
            // field keeps 3500 or whatever value was set before.
            if(milseconds>=3000 && milseconds <=5000){
                config.gdtSplashTimeoutMillis = milseconds;
            }else{
                Log.e("gdtSplashTimeoutMillis只接受3000~5000");
            }
            return this;
        }

        @Override
        public Builder splashContainer(RelativeLayout relativeLayout){
            config.splashContainer = relativeLayout;
            return this;
        }

        @Override
        public Builder toutiaoSplashTimeoutMillis(int milseconds){
            // Same inclusive 3000 to 5000 check as the GDT setter; a rejected value leaves the
            // earlier timeout in place.
            if(milseconds>=3000 && milseconds <=5000){
            config.toutiaoSplashTimeoutMillis = milseconds;
        }else{
            Log.e("toutiaoSplashTimeoutMillis只接受3000~5000");
            }
            return this;
        }

        /**
         *
         * @param milseconds 2000~5000
         */
        @Override
        public Builder sougouSplashTimeoutMillis(int milseconds){
            // The lower bound here is 2000 instead of 3000, so 2500 is stored for this source but
            // would be rejected by the other two splash setters.
            if(milseconds>=2000 && milseconds <=5000){
                config.sougouSplashTimeoutMillis = milseconds;
            }else{
                Log.e("sougouSplashTimeoutMillis只接受2000~5000");
            }
            return this;

        }

        @Override
        public Builder slotId(String slotId){
            config.slotId = slotId;
            return this;
        }

        @Override
        public Builder isFloatWindowAd(boolean floatWindowAd){
            config.floatWindowAd = floatWindowAd;
            return this;
        }

        /**
         *
         * @param interval 0, or >=30s <=120s
         */
        @Override
        public Builder bannerInterval(int interval){
            // Invalid input is dropped without any log entry, unlike the splash timeout setters:
            // bannerInterval(20) leaves the field at 0 or its earlier value.
            if(interval==0 || (interval>=30 && interval<=120)){
                config.bannerInterval = interval;
            }
            return this;
        }

        @Override
        public Builder isVideoVoiceOn(boolean voiceon){
            config.videoVoiceOn = voiceon;
            return this;
        }

        @Override
        public Builder isVideoAutoPlay(boolean isVideoAutoPlay){
            config.videoAutoPlay = isVideoAutoPlay;
            return this;
        }

        @Override
        public Builder requestCount(int value){
            // No check is made here; values below 1 are corrected only when getRequestAdCount
            // reads them.
            config.requestCount = value;
            return this;
        }


        @Override
        public Builder widthDp(int widthDp){
            config.widthDp = widthDp;
            return this;
        }

        @Override
        public Builder heightDp(int heightDp){
            config.heightDp = heightDp;
            return this;
        }

        @Override
        public Builder widthPX(int widthPX){
            config.widthPX = widthPX;
            return this;
        }

        @Override
        public Builder heightPX(int heightPX){
            config.heightPX = heightPX;
            return this;
        }

        @Override
        public Builder requestTimeOutMillis(long value){
            config.requestTimeout = value;
            return this;
        }

        @Override
        public Builder tryOtherSources(boolean value){
            config.tryOtherSource = value;
            return this;
        }

        @Override
        public Builder AdSize(int adSize){
            config.adSize = adSize;
            return this;
        }

        @Override
        public Builder otaRealPkg(String realpkg){
            config.realPkg = realpkg;
            return this;

        }

        /**
         * 设置流量环境下，是否弹框提示 用户 是否 下载应用
         * @param confirmDownload
         */
        @Override
        public Builder showConfirmDownloadNoWifi(boolean confirmDownload){
            config.confirmDownloadWhenNoWifi = confirmDownload;
            return this;

        }

        @Override
        public Builder addSougouAdTemplate(int value){
            // The list is created on the first call; later calls append in order and keep
            // duplicates, so adding 3 twice stores [3, 3].
            if(config.sougouAdTemplates==null) config.sougouAdTemplates = new ArrayList<>();
            config.sougouAdTemplates.add(value);
            return this;
        }

    }




    public int getAdSize() {
        return adSize;
    }

    public long getGdtSplashTimeoutMillis() {
        return gdtSplashTimeoutMillis;
    }

    /**
     * The field is a long but is returned as an int; the cast loses nothing because the default
     * 3500 and every accepted value from 3000 to 5000 fit in an int.
     */
    public int getToutiaoSplashTimeoutMillis() {
        return (int) toutiaoSplashTimeoutMillis;
    }

    public long getSougouSplashTimeoutMillis(){return sougouSplashTimeoutMillis;}

    public boolean confirmDownloadWhenNoWifi() {
        return confirmDownloadWhenNoWifi;
    }

    public RelativeLayout getSplashContainer() {
        return splashContainer;
    }

    public String getRealPkg() {
        // A null set through otaRealPkg is returned as an empty string, so callers never receive
        // null from this getter.
        return realPkg==null?"":realPkg;
    }

    public boolean isTryOtherSource() {
        return tryOtherSource;
    }

    public long getRequestTimeout() {
        return requestTimeout;
    }

    public boolean isVideoVoiceOn() {
        return videoVoiceOn;
    }

    public boolean isVideoAutoPlay() {
        return videoAutoPlay;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getRequestAdCount() {
        // Clamps on read: a stored count of 0 or -3 is returned as 1, while 4 is returned
        // unchanged.
        return requestCount<1?1:requestCount;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }




    public boolean isFloatWindowAd() {
        return floatWindowAd;
    }



    public int getBannerInterval() {
        return bannerInterval;
    }


    public int getWidthPX() {
        return widthPX;
    }


    public int getHeightPX() {
        return heightPX;
    }

    public int getNativeInterstialAdShowType() {
        return nativeInterstialAdShowType;
    }

    public ArrayList<Integer> getSougouAdTemplates() {
        // Returns the stored list object itself, or null when no template was added, so changes
        // made to the returned list also change this config.
        return sougouAdTemplates;
    }

    public boolean isShowCountdown() {
        return showCountdown;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public RequestParameters getBaiduNativeRequestParameters() {
        return baiduNativeRequestParameters;
    }

    public boolean isAdDetailPageEnabled() {
        return adDetailPageEnabled;
    }

    public ExtraDatas getSougouExtraDatas() {
        return sougouExtraDatas;
    }
}
