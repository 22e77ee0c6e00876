/*
 * Caches screen and ad sizes in static fields and starts the ad SDK. initScreenSize reads the
 * default display once, derives the banner and interstitial sizes from it, and then calls
 * initAdSdk. Every size getter returns 0 until initScreenSize has run. getScreenWidthDp is the
 * exception: it reads the display afresh on each call through the application context and ignores
 * the cache.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.fenvezo.polyunion.view.AdView;
import com.fenvezo.polyunion.view.InitSDKConfig;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

import app.helper.DensityUtils;

public class AdManager {

    public static final String SDK_NAME = "FenvezoAd";

    public static final String EVENT_EXPOSURE = "reportExposure";
    public static final String EVENT_CLICK = "reportClick";
    public static final String EVENT_DOWNLOAD = "reportDownload";
    public static final String EVENT_INSTALL = "reportInstall";

    public static final int REQUEST_CODE = 0xC1;

    public static final int TIMEOUT_SHORT = 3000;
    public static final int TIMEOUT_LONG = 3200;

    public static final String appId = "YOUR_FENVEZO_APP_ID";
    public static final String appName = "ADocker";
    public static final String keyOne = "YOUR_AD_SLOT_ID_1";
    public static final String keyTwo = "YOUR_AD_SLOT_ID_2";
    public static final String keyThree = "YOUR_AD_SLOT_ID_3";
    public static final String keyFour = "YOUR_AD_SLOT_ID_4";
    public static final String keyFive = "YOUR_AD_SLOT_ID_5";

    /**
     * Pixel sizes filled by initScreenSize; they keep the Java default of 0 before that call.
     */
    private static int screenWidth;
    private static int screenHeight;
    private static int bannerWidth;
    private static int bannerHeight;
    private static int interstitialWidth;

    public static final int BANNER_INTERVAL = 900;

    /**
     * Returns the width in dp, truncated toward zero: 1080 px at density 2.75 gives 392.7,
     * returned as 392.
     */
    public static int getScreenWidthDp() {
        WindowManager windowManager = (WindowManager) ADockerApp.getApp().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static int getInterstitialWidth() {
        return interstitialWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getBannerWidth() {
        return bannerWidth;
    }

    public static int getBannerHeight() {
        return bannerHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Banner height is the full display height minus the brand area, for example 1920 - 200 = 1720
     * px, while banner width is the full display width. The interstitial width subtracts its
     * padding in pixels first and only then converts to dp. Calling this again refreshes the sizes
     * and starts the SDK again.
     */
    public static void initScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metric);
        bannerHeight = metric.heightPixels - context.getResources().getDimensionPixelOffset(R.dimen.ads_brand_area);
        screenHeight = metric.heightPixels;
        screenWidth = metric.widthPixels;
        bannerWidth = metric.widthPixels;
        interstitialWidth = DensityUtils.pxToDp(context, metric.widthPixels - context.getResources().getDimensionPixelOffset(R.dimen.ads_interstitial_padding));
        initAdSdk();
    }

    /**
     * Builds the SDK config from the app id and name above plus fixed option values, and hands it
     * to AdView together with the application context.
     */
    private static void initAdSdk() {
        InitSDKConfig config = new InitSDKConfig.Builder()
                .AppId(appId)
                .TTAppName(appName)
                .RewardVideoScreenDirection(1)
                .TTAdLoadingPageTheme(0)
                .TTAllowDownloadNetworkTypes(5,3,4)
                .ShowSGNotifyDownLoadStatus(true)
                .build();
        AdView.initSDK(ADockerApp.getApp(), config);
    }

}
