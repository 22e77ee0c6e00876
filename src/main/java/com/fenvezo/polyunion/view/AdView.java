/*
 * Runs the ad request flow for one slot without calling any channel SDK directly. prepareAd
 * fetches a strategy list of source slots asynchronously, and loadAdSource tries the head of that
 * list by building the loader that adSize selects. requestNextDsp drops a failed source and tries
 * again until the list is empty. requestPending is shared state that a timeout, onDestroyAd or a
 * failure clears, and once it is false the next load attempt reports a timeout and ends. Each
 * attempt is kept as a DspAttempt in routeRecords, which sendResMonitor writes into a
 * resource-monitor URL, and noticeEnd sends the final failure to the listener on the main thread.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.bean.DspAttempt;
import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.polyunion.util.DspInfo;
import com.fenvezo.polyunion.util.PolyConfig;
import com.fenvezo.polyunion.util.SdkInitializer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 完成流程管控逻辑，不涉及具体渠道sdk调用
 */
public class AdView extends RelativeLayout {

    /**
     * Appended as sdk_ver to the home-quit and resource-monitor URLs.
     */
    public static String SDK_VERSION = "3.4.3";


    /**
     * setListener refuses adSize 20151021, and setRewardVideoListener accepts only that size.
     * noticeEnd calls this listener first when it is set.
     */
    private AdViewListener listener;
    private RewardVideoListener rewardListener;
    /**
     * Set to 1 by showInterstialAd and to 2 by showInterstialAdByPopup. It is passed to
     * InterstitialAdLoader only when loadAdSource builds that loader.
     */
    private int showType;
    /**
     * Stays null until prepareAd creates it.
     */
    private DspInfo errorReporter;
    /**
     * Strategy result list. Index 0 is always the next candidate, and failed entries are removed,
     * so the list shrinks as sources are tried.
     */
    public ArrayList<com.fenvezo.polyunion.bean.AdSlot2.DspAd> adSources;
    /**
     * Bound to the main looper and used only for the delayed request timeout. onDestroyAd clears
     * its callbacks.
     */
    private UiHandler handler = new UiHandler(Looper.getMainLooper());
    /**
     * Static, so it is shared by all instances. It is set only by initSDK.
     */
    public static Context applicationContext;


    private String slotId = "";
    /**
     * Format code that chooses the loader branch: 20151018 builds a banner, 20151019 a splash,
     * 20151020 or 20151022 an interstitial, and 20151021 a reward video.
     */
    public int adSize = 0;

    public BannerAdController bannerView;
    public SplashAdLoader splashView;
    public InterstitialAdLoader interstitialView;
    public RewardVideoLoader rewardVideoView;

    /**
     * Defaults of -99 and "error" stay until the strategy callback or the error callback
     * overwrites them. Both are appended to the monitor URLs.
     */
    private int criteriaId = -99;
    private String searchId = "error";
    private String appId;

    public com.fenvezo.polyunion.bean.AdSlot2.DspAd currentAdSource;

    /**
     * elapsedRealtime at request start and the strategy fetch cost. A value of -1 means the value
     * was never set.
     */
    private long requestStartTime = -1;
    private long dspInfoTime = -1;

    /**
     * Starts as true. Any path that ends the request sets it to false, and loadAdSource checks it
     * before each attempt.
     */
    public AtomicBoolean requestPending = new AtomicBoolean(true);
    private boolean adReady = false;


    private AdRequestConfig requestConfig;
    /**
     * Created lazily by whichever path first records an attempt.
     */
    public ArrayList<DspAttempt> routeRecords;
    public Context context;
    private String realPkg;

    /**
     * If loadAdSource runs while the view is detached, it sets pendingBannerCreate instead of
     * building the banner. onAttachedToWindow then builds it.
     */
    public boolean attachedToWindow = false;
    public boolean pendingBannerCreate = false;

    /**
     * 开屏广告承载布局
     */
    private ViewGroup splashContainer;
    /**
     * Created by initSplashViewIfNecessary inside splashContainer. It stays null when no container
     * was given.
     */
    public FrameLayout mSplashRootContainer;
    /**
     * Caches the result of getAdReqParam. resMonitorUrl below also caches its lookup, and both are
     * refilled while they are blank.
     */
    public String adReqParams = "";
    public String resMonitorUrl = "";


    /**
     * 渠道码，随资源监测上报
     */
    private int dspCode = 0;

    /**
     * Only copies values from the config. No request starts until setListener or
     * setRewardVideoListener calls prepareAd.
     */
    public AdView(@NonNull Context context, @NonNull AdRequestConfig requestConfig) {
        super(context);

        this.context = context;
        this.requestConfig = requestConfig;
        appId = PolyConfig.getAppId(context);
        realPkg = requestConfig.getRealPkg();
        adSize = requestConfig.getAdSize();
        slotId = requestConfig.getSlotId();
        splashContainer = requestConfig.getSplashContainer();

    }

    /**
     * Order matters: the application context, config and log are set up before the appId check. A
     * blank appId returns early, before PolyConfig and the union SDK are initialised. Exceptions
     * are logged and not rethrown.
     */
    public static void initSDK(@NonNull Context context,  @NonNull InitSDKConfig cfg) {

        try{

            applicationContext = context.getApplicationContext();

            AppConfig.load(cfg);

            Log.init(applicationContext);

            String appId = cfg.getAppId();
            if(!AdUtils.isNotBlank(appId)){
                Log.e("initSDK Failed_需要调用AppId()正确设置appid");
                return;
            }

            PolyConfig.setDefaultAppId(context,appId);

            PolyConfig.init(context, appId);

            com.fenvezo.union.AdView.preLoad(context);
            com.fenvezo.union.AdView.setAppId(context, appId);
            com.fenvezo.union.AdView.setLogSwitch(cfg.isLogSwitchOn());

        }catch (Exception e){
            Log.e("initSDK error",e);
        }
    }

    /**
     * Returns the cached string when it is set. Otherwise it fetches the union request params, and
     * when clientId or channelId is set it appends entries to device.ids. Example: ids [x] with
     * both set becomes [x, {type 17, clientId}, {type 18, channelId}].
     */
    private String getAdReqParam() {

        if(AdUtils.isNotBlank(adReqParams)){
            return adReqParams;
        }

        String otherDspReqparams = com.fenvezo.union.AdView.getOtherDspReqparams(context,slotId,realPkg);

        if(AdUtils.isNotBlank(AppConfig.clientId) || AdUtils.isNotBlank(AppConfig.channelId) ){
            try {
                JSONObject mJsonObject = new JSONObject(otherDspReqparams);
                JSONObject deviceObj  = mJsonObject.optJSONObject("device");
                if(deviceObj != null){
                    JSONArray idsArr = deviceObj.optJSONArray("ids");
                    if(idsArr != null ){
                        if(AdUtils.isNotBlank(AppConfig.clientId)){
                            JSONObject item = new JSONObject();
                            item.put("type",17);
                            item.put("id",AppConfig.clientId);
                            idsArr.put(item);
                        }
                        if(AdUtils.isNotBlank(AppConfig.channelId)){
                            JSONObject item = new JSONObject();
                            item.put("type",18);
                            item.put("id",AppConfig.channelId);
                            idsArr.put(item);
                        }

                        // If the JSON fails to parse, or device or ids is missing, control falls
                        // through and the unmodified string is cached instead.
                        adReqParams = mJsonObject.toString();
                        return mJsonObject.toString();
                    }
                }
            } catch (Throwable e) {

            }
        }

        adReqParams = otherDspReqparams;
        return otherDspReqparams;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * 加载策略返回列表中的首个源广告位
     */
    private void loadAdSource(final String dspFailTag) {

        // requestPending is false, so a timeout or destroy has happened. If attempts were
        // recorded, an SDK_TIMEOUT attempt is added. Otherwise no source was tried, and a
        // strategy-timeout attempt is reported with a timeout value of "dspInfoTime,elapsed".
        // Example: dspInfoTime 120 and elapsed 3000 give "120,3000".
        if (requestPending.get() == false) {
            errorReporter.sendMonitor(context, 1);
            if (routeRecords != null && routeRecords.size() != 0) {
                DspAttempt record = new DspAttempt(appId, requestConfig.getSlotId(), "SDK_TIMEOUT", "FenveZoSDK");
                routeRecords.add(record);
                sendResMonitorDefault(false);
            } else {
                routeRecords = new ArrayList<DspAttempt>();
                DspAttempt record = new DspAttempt(appId, requestConfig.getSlotId(), "策略频次调用超时", "FenveZoSDK");
                routeRecords.add(record);
                String timeCost;
                if (dspInfoTime != -1) {
                    timeCost = "" + dspInfoTime;
                } else {
                    timeCost = "";
                }
                sendResMonitor(false, requestStartTime != -1
                        ? timeCost + "," + (SystemClock.elapsedRealtime() - requestStartTime) : timeCost, "");
            }
            noticeEnd("请求超时");
            return;
        }


        // Callers check that the list is non-empty before calling, so index 0 exists.
        com.fenvezo.polyunion.bean.AdSlot2.DspAd dspAd = adSources.get(0);


        // 监测地址统一从本地配置获取
        dspAd.setImpressionUrl(AdUtils.getSlotConfigValue(context,requestConfig.getSlotId(),dspAd.getSlotId(), "viewTrackUrl"));
        // Each URL is read from the local slot config, keyed by the request slot and the source
        // slot.
        dspAd.setClickUrl(AdUtils.getSlotConfigValue(context,requestConfig.getSlotId(),dspAd.getSlotId(), "clickTrackUrl"));
        dspAd.setCloseUrl(AdUtils.getSlotConfigValue(context,requestConfig.getSlotId(),dspAd.getSlotId(), "closeTrackUrl"));
        dspAd.setRequestUrl(AdUtils.getSlotConfigValue(context,requestConfig.getSlotId(),dspAd.getSlotId(), "adreqTrackUrl"));

        // 本地缺少监测配置的源广告位直接跳过，尝试下一个
        if (AdUtils.isNotBlank(dspAd.getRequestUrl()) == false && dspAd.getAdSourceCode() != 0) {

            // A blank request-tracking URL skips the source, except when its source code is 0. The
            // method recurses with the same fail tag until a usable source is found or the list
            // runs out.
            adSources.remove(dspAd);

            DspAttempt record = new DspAttempt(dspAd.getAppId(), dspAd.getSlotId(), "该广告位本地不存在监测配置", "" + dspAd.getAdSourceCode());
            if (routeRecords == null) {
                routeRecords = new ArrayList<DspAttempt>();
            }
            routeRecords.add(record);

            if (adSources ==null || adSources.size() == 0) {
                requestPending.set(false);
                sendResMonitorDefault(false);
                noticeEnd(dspFailTag);
            } else {
                loadAdSource(dspFailTag);
            }

            return;

        }

        // The attempt starts with an empty result. sendResMonitor later marks it success, or
        // requestNextDsp marks it with the fail tag.
        currentAdSource = dspAd;
        currentRecord = new DspAttempt(dspAd.getAppId(), dspAd.getSlotId(), "", "" + dspAd.getAdSourceCode());
        // The channel SDK for this source is initialised before its loader is built.
        SdkInitializer.getInstance(context).initSdk(currentAdSource);

        // Any other adSize builds no loader, so the attempt stays pending without a callback.
        switch (adSize) {
            case 20151018:

                // The previous banner's views are removed and the banner is destroyed before it is
                // replaced.
                if (bannerView != null) {
                    removeAllViews();
                    bannerView.destroy2();
                }
                // A banner is built only while the view is attached. Otherwise its creation is
                // deferred to onAttachedToWindow, which uses currentAdSource.
                if (attachedToWindow==true) {
                    bannerView = new BannerAdController(context, this, this.requestConfig, currentAdSource,
                            requestConfig.isFloatWindowAd(), adSize, this.requestConfig.getWidthDp(),
                            this.requestConfig.getHeightDp(), this.requestConfig.getBannerInterval(),realPkg);
                } else {
                    pendingBannerCreate = true;
                }
                break;
            case 20151019:
                if (splashView != null) {
                    splashView.destroy();
                }

                // mSplashRootContainer is non-null only if initSplashViewIfNecessary ran with a
                // splash container.
                splashView = new SplashAdLoader(context, this, this.requestConfig, currentAdSource, mSplashRootContainer,
                        this.requestConfig.getWidthPX(), this.requestConfig.getHeightPX(),realPkg);
                break;
            case 20151020:
            case 20151022:
                if (interstitialView != null) {
                    interstitialView.destroy();
                }

                interstitialView = new InterstitialAdLoader(context, this, this.requestConfig, currentAdSource,
                        this.requestConfig.getWidthDp(), this.requestConfig.getHeightDp(), adSize, showType,realPkg);
                break;
            case 20151021:
                if (rewardVideoView != null) {
                    rewardVideoView.release();
                }
                // The previous reward loader is released before the new one is assigned.
                rewardVideoView = new RewardVideoLoader(context, this, this.requestConfig, currentAdSource,
                        this.requestConfig.getWidthPX(), this.requestConfig.getHeightPX(),realPkg);
                break;

        }
    }

    /**
     * Returns true for the splash size even when no container exists, and then no frame is
     * created. Each call with a container adds one more FrameLayout to it.
     */
    public boolean initSplashViewIfNecessary() {
        /// 对于splash广告，初始化用于展示的广告容器
        if (adSize == 20151019) {
            if (splashContainer != null) {

                mSplashRootContainer = new FrameLayout(context);
                // A generated id gives the frame a distinct id inside the container.
                mSplashRootContainer.setId(AdUtils.nextSequenceId());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                splashContainer.addView(mSplashRootContainer, params);
            }
            return true;
        }
        return false;
    }

    /**
     * 激励视频是否准备好
     */
    public boolean isRewardVideoOk() {
        // False for any other size, or before a reward loader exists.
        boolean result = false;
        if (adSize == 20151021 && rewardVideoView != null) {
            result = rewardVideoView.isReady();
        }
        return result;
    }

    /**
     * The home-quit URL is cached in slotConfigJson, and the method returns when none is
     * configured. The shared static AdUtils.idsJson is filled before replaceDeviceIds uses it. The
     * package and request-param placeholders are replaced only when the URL contains HOMEQUIT.
     */
    public void reportHomeQuit() {

        if(!AdUtils.isNotBlank(slotConfigJson)){
            slotConfigJson =  AdUtils.getHomeQuitTrackUrl(context,slotId);
        }

        if(!AdUtils.isNotBlank(slotConfigJson)){
            return;
        }

        if(!AdUtils.isNotBlank(AdUtils.idsJson)){
            AdUtils.idsJson = com.fenvezo.union.AdView.getOtherSDKCheckJson(context, appId,
                    slotId, 0);
        }

        String url = AdUtils.replaceDeviceIds(slotConfigJson);

        if(url.contains("HOMEQUIT")){
            if (url.contains("packagename") && AdUtils.isNotBlank(realPkg)) {
                url = url.replace("packagename", realPkg);
            }

            if(url.contains("req_param_sub")){
                url = url.replace("req_param_sub",getAdReqParam());
            }
        }


        // The search id, SDK version and criteria id are always appended, whatever the
        // placeholders were.
        url = url + "&sdksearchid=" + searchId+
                "&sdk_ver=" + AdView.getSDKVersion()+"&criteriaId="+criteriaId;

        AdUtils.fetchUrlAsync("HOMEQUIT",url);
    }

    /**
     * Static entry point into the private loadAdSource.
     */
    public static void loadAdSourceFor(AdView adView, String dspFailTag) {
        adView.loadAdSource(dspFailTag);
    }

    /**
     * Returns true for every type and source.
     */
    public boolean isAdTypeSupportOnAdSource(int AdType, AdSource currentAdSource) {
        return true;
    }

    /**
     * Reloads the appId from PolyConfig while it is blank.
     */
    public String getAppId() {
        if(!AdUtils.isNotBlank(appId)){
            appId = PolyConfig.getAppId(context);
        }
        return appId;
    }

    /**
     * The configured value is used only within 3000 to 5000 ms, inclusive. Example: 2000 or 6000
     * gives 3000, and 4000 gives 4000.
     */
    public long getGdtSplashTimeoutMillis() {

        if (requestConfig.getGdtSplashTimeoutMillis() >= 3000
                && requestConfig.getGdtSplashTimeoutMillis() <= 5000) {
            return requestConfig.getGdtSplashTimeoutMillis();
        }
        return 3000;
    }

    /**
     * Posted to the main thread. The ad listener takes precedence over the reward listener. A
     * banner with a loader also gets its view removed and onAdDismissed. Both listeners are then
     * cleared, so a later noticeEnd delivers nothing.
     */
    public void noticeEnd(final String msg) {
        AsyncExecutor.postToMain(new Runnable() {
            @Override
            public void run() {
                try {

                    if (listener != null) {
                        listener.onAdFailed(msg);
                        if (adSize == 20151018 && bannerView!=null) {
                            bannerView.removeAdView();
                            listener.onAdDismissed("");
                        }
                    } else if (rewardListener != null) {
                        rewardListener.onAdFailed(msg);
                    }
                    listener = null;
                    rewardListener = null;

                } catch (Exception e) {
                    Log.e(e);
                }
            }
        });

    }

    /**
     * When no listener is set, it returns a new no-op listener and does not store it, so callers
     * can fire callbacks without null checks.
     */
    public AdViewListener getListener() {
        if (listener == null) {
            return new AdViewListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClick(String message) {
                }

                @Override
                public void onAdDismissed(String message) {
                }

                @Override
                public void onAdFailed(String message) {
                }

                @Override
                public void onAdSwitch() {

                }
            };
        }
        return listener;
    }

    /**
     * Same no-op fallback for the reward listener, which is also not stored.
     */
    public RewardVideoListener getRewardListener() {
        if (rewardListener == null) {
            return new RewardVideoListener() {
                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdFailed(String message) {

                }

                @Override
                public void onAdClose() {

                }

                @Override
                public void onAdReward() {

                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onVideoCached() {

                }
            };
        }
        return rewardListener;
    }


    /**
     * The attempt for the source that is currently loading. It is null between attempts.
     */
    public DspAttempt currentRecord;


    /**
     * Sends the report with no timeout and no error tag.
     */
    public void sendResMonitorDefault(boolean isReturn){
        sendResMonitor(isReturn,"","");
    }

    /**
     * Sends the report with an error tag and no timeout.
     */
    public void sendResMonitorWithError(boolean isReturn,String tag) {
        sendResMonitor(isReturn,"",tag);
    }


    /**
     * When isReturn is true, the current attempt is marked success and moved into routeRecords
     * first. A report is sent only if the monitor URL is non-blank and contains RES. The URL is
     * built on a background thread.
     */
    public void sendResMonitor(boolean isReturn, String timeout, final String tag) {

        // 获取资源监测链接
        if(!AdUtils.isNotBlank(resMonitorUrl)){
            // The URL is looked up once and cached for later reports.
            resMonitorUrl = AdUtils.getRealResTrackUrl(context, slotId);
        }

        if(!AdUtils.isNotBlank(AdUtils.idsJson)){
            AdUtils.idsJson = com.fenvezo.union.AdView.getOtherSDKCheckJson(context, appId,
                    slotId, 0);
        }

        if (isReturn && currentRecord != null) {
            currentRecord.setResult("success");

            if (routeRecords == null) {
                routeRecords = new ArrayList<DspAttempt>();
            }
            routeRecords.add(currentRecord);
            currentRecord = null;
        }

        if (AdUtils.isNotBlank(resMonitorUrl)  && resMonitorUrl.contains("RES")) {

            Log.i("sendRealResMonitor-----" + "isReturn= " + isReturn
                    + ",getDspErrorMsg= " + tag + ",timeout= " + timeout
                    + ",url= " + resMonitorUrl);

            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    String url = AdUtils.replaceDeviceIds(resMonitorUrl);
                    // A null package becomes an empty string.
                    url = url.replace("packagename", getRealPkg(AdView.this) == null ? "" : getRealPkg(AdView.this));
                    url = url.replace("req_param_sub", getAdReqParams(AdView.this));
                    url = url.replace("is_return_sub",isReturn+"");

                    // Each record is written as [appId_slotId_result(sourceCode)], with records
                    // joined by "__". Example: [a_s1_fail(3)]__[a_s2_success(5)].
                    url = url + "&route=";
                    if (routeRecords != null) {
                        for (int i = 0; i < routeRecords.size(); i++) {
                            DspAttempt record = routeRecords.get(i);
                            url = url + ("[" + record.getAppId() + "_" + record.getSlotId() + "_"
                                    + record.getResult()+ "("+record.getSourceCode()+")" + "]");
                            if (i < routeRecords.size() - 1) {
                                url = url + "__";
                            }
                        }
                    }
                    // The timeout and the error tag are appended only when non-empty.
                    if (!TextUtils.isEmpty(timeout)) {
                        url = url + "&timeout=" + timeout;
                    }
                    if (!TextUtils.isEmpty(tag)) {
                        url = url + "&strategyLinkError=" + tag;
                    }
                    url = url + "&sdksearchid=" + getSearchId(AdView.this)+
                            "&sdk_ver=" + AdView.getSDKVersion()+
                            "&criteriaId="+getCriteriaId(AdView.this)+
                            "&dspCode="+getDspCode(AdView.this);

                    AdUtils.fetchUrlAsync("RES",url);
                }
            });

        }
    }

    /**
     * Static accessors read this view's fields; the URL-building runnables call them through
     * AdView.this.
     */
    public static int getDspCode(AdView chooseAdView){
        return chooseAdView.dspCode;
    }

    public static String getSearchId(AdView chooseAdView){
        return chooseAdView.searchId;
    }

    public static int getCriteriaId(AdView chooseAdView){
        return chooseAdView.criteriaId;
    }

    /**
     * Refreshes only a banner whose request is still pending. Every other case only logs.
     */
    public void refreshBannerNow() {

        if (adSize == 20151018) {
            if (bannerView != null && requestPending.get()) {
                bannerView.loadAd();
            } else {
                Log.e("banner广告对象不可用。");
            }
        } else {
            Log.e("仅AdConfig.AD_TYPE_BANNER 广告类型使用");
        }

    }

    /**
     * Clearing requestPending first makes any later loadAdSource end as a timeout. Removing the
     * handler callbacks cancels the pending timeout, and only the loader matching adSize is torn
     * down.
     */
    public void onDestroyAd() {
        requestPending.set(false);
        handler.removeCallbacksAndMessages(null);
        switch (adSize) {
            case 20151018:
                if (bannerView != null) {
                    bannerView.removeAdView();
                    bannerView.destroy2();
                    bannerView = null;
                }
                break;
            case 20151019:
                if (splashView != null) {
                    splashView.destroy();
                    splashView = null;
                }
                break;
            case 20151020:
            case 20151022:
                if (interstitialView != null) {
                    interstitialView.destroy();
                    interstitialView = null;
                }
                break;
            case 20151021:
                if (rewardVideoView != null) {
                    rewardVideoView.release();
                    rewardVideoView = null;
                }
                break;

        }
    }

    /**
     * Static accessors used by the URL-building runnables.
     */
    public static  String getRealPkg(AdView adView){
        return adView.realPkg;
    }

    public static com.fenvezo.polyunion.util.DspInfo getErrorReporter(AdView adView){
        return adView.errorReporter;
    }

    public static String getAdReqParams(AdView adView){
        return adView.getAdReqParam();
    }

    /**
     * Cache for the home-quit URL read in reportHomeQuit.
     */
    private String slotConfigJson = "";

    /**
     * Passes the strategy's option config to PolyConfig.
     */
    public void onAdConfigChange(JSONObject os) {
        PolyConfig.handleOptConfig(context,os);
    }

    /**
     * A blank appId ends the request at once. Init exceptions are logged and the flow continues.
     * errorReporter is built before any callback can use it.
     */
    public void prepareAd() {


        try {

            if (AdUtils.isNotBlank(appId) == false) {
                noticeEnd("error：应用ID为空");
                return;
            }

            PolyConfig.init(context,appId);

            com.fenvezo.union.AdView.preLoad(context);
            com.fenvezo.union.AdView.setAppId(context, appId);


        } catch (Exception e) {
            Log.e(e);
        }
        // 错误上报的基础信息
        errorReporter = new DspInfo(appId, slotId, realPkg);

        // Builds the splash frame only when a container was supplied.
        if (requestConfig.getSplashContainer() != null) {
            initSplashViewIfNecessary();
        }

        // Stops here if the request was already ended, for example by onDestroyAd.
        if (!requestPending.get()) {
            return;
        }

        // Banners get no timeout. The other formats clear requestPending after getRequestTimeout
        // ms, which makes the next load attempt end as a timeout.
        if (adSize != 20151018) {
            // 超过请求超时时间后停止后续流程
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestPending.set(false);
                }
            }, requestConfig.getRequestTimeout());
        }

        // Marks the start time that the timeout report measures elapsed time from.
        requestStartTime = SystemClock.elapsedRealtime();
        AdUtils.requestDspInfoAsync(context, appId, slotId, requestConfig.getRealPkg(), new DspInfoBack() {

            @Override public void onFetchAdConfig(JSONObject os) {
                onAdConfigChange(os);
            }

            @Override
            public void onDspInfosBack(AdSlot2 ad, final long timeCost,int code) {

                // dspCode is set on the calling thread, before the main-thread work runs.
                setDspCode(AdView.this,code);

                AsyncExecutor.postToMain(new Runnable() {
                    @Override
                    public void run() {

                        // The strategy's channel becomes criteriaId and its placement becomes
                        // searchId, and both are then passed to errorReporter.
                        criteriaId = ad.getChannel();
                        searchId = ad.getPlacement();

                        errorReporter.setError( getCriteriaId(AdView.this), getSearchId(AdView.this));
                        adSources = ad.getDspAds();

                        // An empty strategy list ends the request with an error report.
                        if (adSources  == null ||adSources.size() == 0) {

                            requestPending.set(false);
                            sendResMonitorWithError(false,"SDK httpGetDspInfo back eror");
                            noticeEnd("SDK error");
                        } else {
                            // The fetch cost is stored for use in a later timeout report.
                            setDspInfoTime(AdView.this,timeCost);
                            loadAdSourceFor(AdView.this,"源广告位id不可用");
                        }
                    }
                });

            }

            // Stores the error code and tag as criteriaId and searchId. It reports with the
            // message as the error tag and ends the request.
            @Override
            public void onError(final String message, final String dspFailTag, final int code, final int dspAdCode) {

                setDspCode(AdView.this,dspAdCode);

                AsyncExecutor.postToMain(new Runnable() {
                    @Override
                    public void run() {

                        criteriaId = code;
                        searchId = dspFailTag;
                        errorReporter.setError( getCriteriaId(AdView.this), getSearchId(AdView.this));
                        sendResMonitorWithError(false,message);
                        requestPending.set(false);

                        noticeEnd(message);

                    }
                });
            }
        });
    }

    /**
     * A null listener is ignored. Each accepted call runs prepareAd.
     */
    public void setRewardVideoListener(RewardVideoListener rewardListener) {
        if (adSize != 20151021) {
            Log.e("setRewardVideoListener接口只适用于激励视频广告");
            return;
        }
        if (rewardListener == null) {
            return;
        }
        this.rewardListener = rewardListener;
        prepareAd();
    }

    /**
     * showType is set even when no interstitial loader exists yet, so a loader built later
     * receives it.
     */
    public void showInterstialAd() {

        if (20151020 == adSize || 20151022 == adSize) {
            showType = 1;
            if (interstitialView != null) {
                interstitialView.showNativeInterstitial();
            }
        } else {
            Log.e("other type can't show()");
        }
    }

    public void showInterstialAdByPopup() {
        if (20151020 == adSize || 20151022 == adSize) {
            showType = 2;
            if (interstitialView != null) {
                interstitialView.showPopupInterstitial();
            }
        } else {
            Log.e("other type can't show()");
        }
    }

    /**
     * Shows only when the size is reward video and a loader exists.
     */
    public void showRewardVideoAd() {
        if (adSize == 20151021 && rewardVideoView != null) {
            rewardVideoView.show();
        } else {
            Log.e("only AdConfig.AD_TYPE_REWARDVIDEO can use this");
        }
    }

    /**
     * isPause ends the request through noticeEnd. A non-zero errorCode is reported separately, so
     * the two can happen together.
     */
    public void stopOrReportAdRequest(boolean isPause, final String msg, int errorCode, String errorMsg) {

        if (isPause) {
            requestPending.set(false);
            noticeEnd(msg);
        }

        if (errorCode != 0) {
            errorReporter.sendMonitorWithReason(context,errorCode,errorMsg);
        }
    }

    /**
     * Static access to the listener field, with no size checks.
     */
    public static AdViewListener peekListener(AdView chooseAdView){
        return chooseAdView.listener;
    }
    public static AdViewListener replaceListener(AdView chooseAdView, AdViewListener that){
        return chooseAdView.listener = that;
    }

    /**
     * A splash without a container fails at once through the listener, which stays set. Every
     * other accepted listener starts the request.
     */
    public void setListener(AdViewListener listener) {
        if (adSize == 20151021) {
            Log.e("setListener接口不适用于激励视频广告");
            return;
        }
        if (listener == null) {
            return;
        }
        this.listener = listener;
        if (adSize == 20151019 && splashContainer == null) {
            listener.onAdFailed("开屏广告需要先调用setAdContainer()设置容器");
            return;
        }
        prepareAd();
    }

    /**
     * Each setter returns the value it stored.
     */
    public static String setSearchId(AdView c, String searchId) {
        c.searchId = searchId;
        return searchId;
    }
    public static int setCriteriaId(AdView c,int cid) {
        c.criteriaId = cid;
        return cid;
    }

    public static long setDspInfoTime(AdView c,long time) {
        c.dspInfoTime = time;
        return time;
    }


    public static int setDspCode(AdView c,int code) {
        c.dspCode = code;
        return code;
    }

    public static RewardVideoListener peekRewardListener(AdView chooseAdView){
        return chooseAdView.rewardListener;
    }
    public static RewardVideoListener replaceRewardListener(AdView chooseAdView,RewardVideoListener rewardListener){
        return   chooseAdView.rewardListener = rewardListener;

    }

    /**
     * Builds the deferred banner from currentAdSource and clears the flag so it is built once.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // 未挂载时推迟的banner在此创建
        if(pendingBannerCreate){
            pendingBannerCreate = false;
            bannerView = new BannerAdController(context, this, this.requestConfig, currentAdSource,
                    requestConfig.isFloatWindowAd(), adSize,this.requestConfig.getWidthDp(),
                    this.requestConfig.getHeightDp(), this.requestConfig.getBannerInterval(),realPkg);
        }
    }


    /**
     * An interval of 0 is passed to the banner while the view is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        if (bannerView != null) {
            bannerView.setRefreshInterval(0);
        }
    }

    /**
     * Records the current attempt with the fail tag, removes the failed source, and then ends or
     * tries the new head. Example: with three sources, a failure of the first leaves two, and
     * loadAdSource tries the old second one.
     */
    public void requestNextDsp(String dspFailTag) {

        if (currentRecord != null) {
            currentRecord.setResult(dspFailTag);

            if (routeRecords == null) {
                routeRecords = new ArrayList<DspAttempt>();
            }
            routeRecords.add(currentRecord);
            currentRecord = null;
        }

        if (adSources != null && currentAdSource != null && adSources.contains(currentAdSource)) {
            adSources.remove(currentAdSource);
            currentAdSource = null;
        }
        if (adSources == null || adSources.size() == 0) {
            requestPending.set(false);
            sendResMonitorDefault(false);
            noticeEnd(dspFailTag);
        } else {
            loadAdSource(dspFailTag);
        }
    }

    /**
     * Defines no messages of its own. It only runs the posted timeout runnable.
     */
    public static class UiHandler extends Handler {
        public UiHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
