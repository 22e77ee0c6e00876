/*
 * Provides an Android layout view that serves as the public entry point for several ad formats.
 * The constructor turns the AdSize value into a numeric code and builds at most one format
 * implementation for this view's slot. Instance methods check that code and forward show, refresh,
 * close and destroy calls to the one implementation that exists. Static methods hold process-wide
 * settings, mostly by writing to AdRequestParams, AdUtils, OtaConfig, the interstitial classes and
 * shared preferences; preLoad sets the application context that several of them read. A shared
 * thread pool and two main-thread handlers run the log-report worker and a delayed user-agent
 * lookup. The view also records touch positions and times, and sizes itself in setLayoutParams for
 * banner and video.
 */
package com.fenvezo.union;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.fenvezo.union.core.BannerAdImpl;
import com.fenvezo.union.core.InterstitialAdImpl;
import com.fenvezo.union.core.NativeBannerAdImpl;
import com.fenvezo.union.core.NativeInterstitialAdImpl;
import com.fenvezo.union.core.SplashAdImpl;
import com.fenvezo.union.core.VideoAdImpl;
import com.fenvezo.union.ota.OtaSplashInfo;
import com.fenvezo.union.util.AdRequestParams;
import com.fenvezo.union.util.AdUtils;
import com.fenvezo.union.util.DeviceIdUtils;
import com.fenvezo.union.util.IdEncoder;
import com.fenvezo.union.util.LocationUtils;
import com.fenvezo.union.util.LogWriter;
import com.fenvezo.union.util.Logger;
import com.fenvezo.union.util.OtaConfig;
import com.fenvezo.union.util.PrefsStore;
import com.fenvezo.union.util.ReportWorker;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance is tied to one slot id and one format code. The format fields stay null except the
 * one created in the constructor, and most instance methods test adSize before they delegate.
 */
public final class AdView  extends RelativeLayout {
    /**
     * Starts as a no-op listener created in the constructor, so getListener returns non-null
     * unless a caller passes null to setListener; video views keep the no-op one because
     * setListener refuses them.
     */
    private AdViewListener listener;
    private String slotId;
    /**
     * Numeric code from AdSize.getValue(). The switch labels in this class use 1 banner, 2 splash,
     * 3 interstitial, 6 video, 7 native banner, 8 native interstitial and 9 native feed.
     */
    public int adSize;
    /**
     * When positive, setLayoutParams uses this as the banner width in px instead of the screen
     * width; 0 means full screen width.
     */
    public int bannerWidth = 0;//广告宽 px
    /**
     * Cap on the computed banner height in setLayoutParams, applied only when positive.
     */
    private int maxHeight = 0;
    /**
     * When positive, setLayoutParams uses this height in place of the aspect-ratio height, but the
     * maxHeight cap still applies after it.
     */
    private int bannerHeight = 0;//广告高 px
    private int reqCount = 0;
    /**
     * Fallback height ratio for banners whose slot has no config: a 1080 px wide banner gets
     * (int)(0.15 * 1080) = 162 px.
     */
    public static final float HEIGHT_FACTOR = 0.15f;
    /**
     * Orientation passed to the five-argument constructor; the shorter constructors pass -1.
     */
    public int cur_ori = -1;
    /**
     * Checked by writeJsLog before it writes anything; writeMsg writes without checking it.
     */
    public static boolean logSwitch = false;//日志上报默认关闭

    /**
     * Passed unchanged to whichever format implementation the constructor builds.
     */
    public String extraParams = "";

    //全屏广告显示方式
    public static final int INTERSTIALAD_SHOW_TYPE1 = 1, INTERSTIALAD_SHOW_TYPE2 = 2, INTERSTIALAD_SHOW_TYPE3 = 3;

    /**
     * Only the field that matches adSize is ever assigned in the constructor; the rest stay null
     * for the life of the view.
     */
    private BannerAdImpl bannerAd;
    private SplashAdImpl splashAd;
    private NativeBannerAdImpl nativeBannerAd;

    private InterstitialAdImpl interstitialAd;
    private NativeInterstitialAdImpl nativeInterstitialAd;
    private com.fenvezo.union.core.NativeFeedAdImpl nativeFeedAd;

    private Context context;

    /**
     * Style codes accepted by showNativeInterstialAd. The three picture codes share one branch
     * that passes the code on, and any other positive value not listed falls back to detailed
     * style 1.
     */
    public static final int NATIVEINTERSTIALAD_TYPE_ONLYPICTURE1 = 100;//图片类型1
    public static final int NATIVEINTERSTIALAD_TYPE_ONLYPICTURE2 = 101;
    public static final int NATIVEINTERSTIALAD_TYPE_ONLYPICTURE3 = 102;

    public static final int NATIVEINTERSTIALAD_TYPE_DETAILED1 = 103;//详细信息型
    public static final int NATIVEINTERSTIALAD_TYPE_DETAILED2 = 104;//详细信息型
    public static final int NATIVEINTERSTIALAD_TYPE_DETAILED3 = 105;//详细信息型
    public static final int NATIVEINTERSTIALAD_TYPE_DETAILED4 = 106;//详细信息型
    public static final int NATIVEINTERSTIALAD_TYPE_DETAILED5 = 107;//详细信息型
    public static final int NATIVEINTERSTIALAD_TYPE_DETAILED6 = 108;//详细信息型

    public static final int NATIVEINTERSTIALAD_TYPE_BANNER = 109;//banner


    /**
     * Static, so the choice applies to every banner view in the process, not just one instance.
     */
    public static boolean canClose = false;//banner广告，是否显示关闭按钮
    /**
     * Assigned again in the constructor, so it holds the time of construction.
     */
    public long createTime = System.currentTimeMillis();//控件创建时间


    /**
     * Set on ACTION_DOWN in dispatchTouchEvent; getClickDuration subtracts it from touchUpTime.
     */
    private long touchDownTime;//点击开始时间
    private long touchUpTime;//点击结束时间
    /**
     * View-local coordinates from MotionEvent.getX/getY, kept public so the format implementations
     * can read the last down and up points.
     */
    public double downX;
    public double downY;
    public double upX;
    public double upY;

    /**
     * The only two values setRewardVideoOrientation accepts; any other value is ignored.
     */
    public static final int REQUEST_SCREENORIENTATION_PORTRAIT = 0;//竖屏
    public static final int REQUEST_SCREENORIENTATION_LANDSCAPE = 1;//横屏

    private boolean ready = true;
    /**
     * Formats the time field of the JSON entries written by writeJsLog.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Pool sizing follows the core count: with 4 cores the pool keeps 5 core threads and can grow
     * to 9.
     */
    private final static int cpuCount=Runtime.getRuntime().availableProcessors();
    private final static int corePoolSize=cpuCount+1;
    private final static int maxPoolSize=cpuCount*2+1;
    /**
     * ThreadPoolExecutor queues up to 256 tasks before it adds threads beyond the core size. Extra
     * threads die after 10 idle seconds. Once both the queue and maxPoolSize are full, execute
     * throws RejectedExecutionException, which writeMsg catches and logs.
     */
    public final static ThreadPoolExecutor MTHREADPOOL=new ThreadPoolExecutor(corePoolSize	,maxPoolSize,10, TimeUnit.SECONDS,new LinkedBlockingDeque<Runnable>(256));

    /**
     * Runs on the main looper every 5 seconds after writeMsg starts the report worker. It
     * interrupts the worker only when the worker reports finished and the log buffer is empty;
     * otherwise it schedules itself again.
     */
    public static Runnable checkTask=new Runnable() {
        @Override
        public void run() {
            try{
                if(ReportWorker.getInstance(getAppContext()).isFinished()&& LogWriter.getInstance().isEmpty()){
                    ReportWorker.getInstance(getAppContext()).interrupt();
                }else {
                    // Removing before re-posting keeps at most one pending copy of this task on
                    // mainHandler, even if writeMsg has posted it as well.
                    mainHandler.removeCallbacks(this);
                    mainHandler.postDelayed(this,5000);
                }
            }catch (Exception e){
                Logger.error(e);
            }
        }
    };

    /**
     * Assigned only in preLoad and null until then; setFileProviderAuthority and setJsAdId do
     * nothing while it is null.
     */
    private static Context appContext;
    /**
     * Not reassigned in this class; getProxyPackName returns it as is.
     */
    private static String proxyPackName = "com.fenvezo.union";
    private RewardVideoListener rewardListener;
    /**
     * Defaults to portrait until setRewardVideoOrientation is given one of the two accepted
     * values.
     */
    private int rewardOrientation = AdView.REQUEST_SCREENORIENTATION_PORTRAIT;
    private VideoAdImpl videoAd;//激励视频广告



    public static void initUserAgent(Context context) {
        loadUserAgent(context);
    }

    /**
     * Below API 17, WebSettings.getDefaultUserAgent is not available, so a temporary WebView is
     * created just to read its settings string and is destroyed at once. Any exception falls back
     * to the JVM's http.agent property. The result, which may be null, is passed to
     * AdUtils.saveUserAgent.
     */
    private static void loadUserAgent(Context context) {
        String userAgent;
        try {
            if (Build.VERSION.SDK_INT < 17) {
                WebView webView = new WebView(context);
                webView.layout(0, 0, 0, 0);
                userAgent = webView.getSettings().getUserAgentString();
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.destroy();
            } else {
                userAgent = WebSettings.getDefaultUserAgent(context);
            }
        } catch (Exception e) {
            Logger.error(e);
            userAgent = System.getProperty("http.agent");
        }
        AdUtils.saveUserAgent(context, userAgent);
    }

    //准备UA相关参数
    private static void prepareUa(Context context) {
        setUa(context);
    }

    // 在后台线程延迟200ms后，于主线程读取UA
    private static void setUa(final Context context) {
        final HandlerThread thread = new HandlerThread("getUA");
        thread.start();
        new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                try {
                    // handler is static and shared, so onDestroyAd on any view clears this pending
                    // post along with everything else on it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                AdView.initUserAgent(context);
                                thread.quit();
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Thin static pass-through to OtaConfig for the splash shown from stored configuration.
     */
    public static boolean canShowOTAsplash(Context context, String adSlotId) {
        return OtaConfig.canShowSplash(context, adSlotId);
    }

    public static void checkOTASplashBackImgParentPath(Context context) {
        AdUtils.checkSplashImageDir(context);
    }

    public static String getOTASplashConfig(Context context) {
        return OtaConfig.getSplashConfig(context);
    }

    public static int getOTAsplashTime(Context context, String adSlotId) {
        return OtaConfig.getSplashTime(context, adSlotId);
    }


    public static OtaSplashInfo getOTASplash(Context context, String adSlotId){
        return OtaConfig.getSplashInfo(context, adSlotId);
    }

    /**
     * Returns whatever count OtaConfig reports after its decrement for this slot.
     */
    public static int decreaseNativeBannerMaxReqTimes(Context context, String adSlotId) {
        return OtaConfig.decreaseNativeBannerMaxReqTimes(context, adSlotId);
    }

    public static int getNativeBannerMaxReqTimes(Context context, String adSlotId) {
        return OtaConfig.getNativeBannerMaxReqTimes(context, adSlotId);
    }

    public static String getProxyPackName() {
        return proxyPackName;
    }

    /**
     * Call this before writeMsg, setJsAdId or setFileProviderAuthority, which depend on
     * appContext. It keeps the application context rather than the caller's context, so the static
     * field does not hold an Activity. It then starts the delayed user-agent lookup and location
     * setup; any exception is logged and swallowed.
     */
    public static void preLoad(Context context) {
        try {
            Logger.info("preLoad init");
            appContext = context.getApplicationContext();
            prepareUa(appContext);
            LocationUtils.init(context.getApplicationContext());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. commit writes synchronously, so the id is stored when the
     * method returns.
     */
    public static void setAppId(Context context, String appId) {
        SharedPreferences enckey = context.getSharedPreferences("fenvezo_poly_config", 0);
        SharedPreferences.Editor edit = enckey.edit();
        edit.putString("adroiid", appId);
        edit.commit();
    }

    /**
     * Per-slot request settings are stored in AdRequestParams keyed by slot id; a failure is only
     * logged.
     */
    public static void setAdType(String adSlotId, int adtype) {
        try {
            AdRequestParams.setAdType(adSlotId, adtype);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void setAdSize(String adSlotId, int width, int height) {
        try {
            AdRequestParams.setAdSize(adSlotId, width, height);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void setAdCapacity(String adSlotId, int capacity) {
        try {
            AdRequestParams.setAdCapacity(adSlotId, capacity);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * These three setters write static fields, so the overrides apply to every later request in
     * the process.
     */
    public static void setVersionName(String versionName) {
        AdRequestParams.customVersionName = versionName;
    }

    public static void setVersionCode(int versionCode) {
        AdRequestParams.customVersionCode = versionCode;
    }

    public static void setAppPkgName(String mPackageName) {
        AdRequestParams.mPackageName = mPackageName;
    }


    /**
     *
     * @param autoInstall false 代表不自动安装，true 会自动安装下载下来的文件
     */
    public static void setAutoInstall(boolean autoInstall) {
            AdUtils.autoInstall = autoInstall;
    }

    /**
     * 是否显示再下载一次，取消下载的点击弹窗
     * @param showDownDialog false 代表不显示再下载这次的弹窗，true 会显示弹窗
     */
    public static void setShowDownDialog(boolean showDownDialog) {
        AdUtils.showDownDialog = showDownDialog;
    }

    public static void setShowRewardVideoDialog(boolean isShowDialog) {
        RewardVideoActivity.isShowDialog = isShowDialog;
    }

    /**
     * 设置插屏广告的倒计时时间
     */
    public static void setInterstialAdCountDown(int duration) {
        // A positive duration turns the countdown on for both interstitial kinds. Zero or a
        // negative value turns it off but leaves the last countDown value in place: calling with 5
        // and then 0 disables the countdown while countDown stays 5.
        if (duration > 0) {
            NativeInterstitialAdImpl.countDownEnabled = true;
            NativeInterstitialAdImpl.countDown = duration;
            InterstitialAdImpl.countDownEnabled = true;
            InterstitialAdImpl.countDown = duration;
        } else {
            NativeInterstitialAdImpl.countDownEnabled = false;
            InterstitialAdImpl.countDownEnabled = false;
        }
    }

    public static void setLogSwitch(boolean swche) {
        logSwitch = swche;
    }

    /**
     * Appends to the shared LogWriter. If the report worker is not active, it runs the worker on
     * the pool and schedules checkTask to stop it once the buffer drains. The worker is obtained
     * with appContext, which preLoad sets.
     */
    public static void writeMsg(String msg) {
        try {
            LogWriter.getInstance().write(msg);
            if (!ReportWorker.isActive()) {
                MTHREADPOOL.execute(ReportWorker.getInstance(appContext));
                mainHandler.postDelayed(checkTask,5000);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void writeJsLog(Context context, String params, String response) {
        try{
            // URL-decodes the response and flattens tabs and line breaks into spaces before the
            // JSON test. A bad encoding throws into the catch, so nothing is logged for that call.
            String resp = URLDecoder.decode(response, "UTF-8").replaceAll("[\\t\\n\\r]", " ");
            if (logSwitch) {
                if (AdUtils.isJson(resp)) {
                    LogWriter.getInstance().write(new JSONObject()
                            .put("time", dateFormat.format(System.currentTimeMillis()))
                            .put("type", "JS广告")
                            .put("request json", params)
                            .put("response json", new JSONObject(resp))
                            .toString());
                } else {
                    // A response that is not JSON is recorded as an empty object, so every entry
                    // keeps the same four keys.
                    LogWriter.getInstance().write(new JSONObject()
                            .put("time", dateFormat.format(System.currentTimeMillis()))
                            .put("type", "JS广告")
                            .put("request json", params)
                            .put("response json", new JSONObject())
                            .toString());
                }
                if (!ReportWorker.isActive()) {
                    MTHREADPOOL.execute(ReportWorker.getInstance(context.getApplicationContext()));
                    // Uses the static handler with AdUtils.DelayedTask rather than mainHandler
                    // with checkTask, so onDestroyAd on any view clears this scheduled task.
                    handler.postDelayed(new AdUtils.DelayedTask(appContext.getApplicationContext(), handler), 5000);
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds the request through AdRequestParams.buildAdRequest with the constant 4 and the two
     * ids in swapped positions, and returns it as a JSON string.
     */
    public static String getOtherDspReqparams(Context context, String proxyAppId, String mainAppId) {
        return AdRequestParams.buildAdRequest(context, mainAppId,4,proxyAppId).toString();
    }

    /**
     * Collects four id entries, tagged type 1 to 4: the MD5 of the IMEI, the MAC address, the
     * Android id and the device id. It adds a media object carrying the app id, slot id and source
     * tag. Only the IMEI hash has a null guard, which turns null into an empty string. On any
     * exception the partly filled object is still returned.
     */
    public static String getOtherSDKCheckJson(Context context, String proxyAppId, String mainAppId, int tagId ) {
        JSONObject jobj = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            String imeiMd5 = IdEncoder.md5(AdRequestParams.getImei(context));
            ids.put(new JSONObject().put("type", 1).put("id", imeiMd5 == null ? "" : imeiMd5));
            ids.put(new JSONObject().put("type", 2).put("id", AdRequestParams.getMacAddress2(context)));
            ids.put(new JSONObject().put("type", 3).put("id", AdUtils.getAndroidId(context)));
            ids.put(new JSONObject().put("type", 4).put("id", DeviceIdUtils.getDeviceId(context)));
            jobj.put("ids", ids);
            JSONObject media = new JSONObject();
            media.put("appId", proxyAppId);
            media.put("slotId", mainAppId);
            media.put("sdkSourceId", tagId);
            jobj.put("media", media);
            Logger.debug("getOtherSDKCheckJson: " + jobj.toString());
        } catch (Exception e) {
            Logger.error(e);
        }
        return jobj.toString();
    }

    /**
     * Does nothing until preLoad has set appContext, so calling it earlier silently drops the
     * authority.
     */
    public static void setFileProviderAuthority(String authority) {
        if (appContext != null) {
            PrefsStore.saveFileProviderAuthority(appContext, authority);
        }
    }


    /**
     * banner广告，是否显示关闭按钮
     * @param canclose
     */
    public static void setBannerClose(boolean canclose) {
        canClose = canclose;
    }



    // for Banner
    public void setBannerWidth(int bannerWidth, int maxHeight) {
        this.bannerWidth = bannerWidth;
        this.maxHeight = maxHeight;
    }

    public void setBannerWidth(int bannerWidth) {
        this.bannerWidth = bannerWidth;
    }

    /**
     *
     * @param bannerWidth 将Banner广告压缩到指定的宽度
     * @param bannerHeight 将Banner广告压缩到指定的高度
     */
    public void setBannerWidthHeight(int bannerWidth, int bannerHeight) {
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
    }

    // for Banner
    public void refreshBannerNow() {
        // Works only for banner views whose implementation was built; otherwise it just logs a
        // warning.
        if (adSize == 1 && bannerAd != null) {
            bannerAd.refresh();
            return;
        }
        Logger.warn("仅AdSize.Banner 广告类型使用");
    }

    /**
     * @param interval 轮播间隔（秒），0或者30~120
     */
    public void setBannerInterval(int interval) {
        if (adSize == 1 && bannerAd != null) {
            // Accepts 0 or a value from 30 to 120 seconds. For example, 29 or 121 is rejected and
            // the old interval stays.
            if (interval != 0 && (interval < 30 || interval > 120)) {
                Logger.warn("只接受参数0或者30~120，请重新设置");
                return;
            }
            // Stored in milliseconds, so 45 becomes 45000.
            bannerAd.refreshInterval = interval * 1000;
            return;
        }
        Logger.warn("仅AdSize.Banner 广告类型使用");
    }

    // for Splash
    public void closeSplashAd() {
        // The splash implementation takes priority; the native feed is closed only when no splash
        // implementation exists.
        if (splashAd != null) {
            splashAd.closeAd();
        } else if (nativeFeedAd != null) {
            nativeFeedAd.closeAd();
        }
    }

    // for Interstial
    public void showInterstialAdByPopup(int totalCount) {
        if (adSize != 3) {
            Logger.warn("only AdSize.InterstitialAd can use this method");
            return;
        }
        // Counts below 1 are rejected and counts above 3 are clamped, so a request for 5 shows 3.
        if (totalCount <= 0){
            Logger.warn("the method parameter must > 0");
            return;
        }

        if (totalCount > 3){
            totalCount = 3;
        }
        try {
            if (interstitialAd != null) {
                // prepare runs before showPopup, and the shared config is refreshed after the show
                // call is made.
                interstitialAd.prepare();
                interstitialAd.showPopup(true, totalCount);
                AdUtils.updateConfig(context);
            } else {
                Logger.warn("other type can't show()");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     *
     * @param totalCount 需要展示的插屏广告个数，最大为3
     */
    public void showInterstialAd(int totalCount) {
        if (adSize != 3) {
            Logger.warn("only AdSize.InterstitialAd can use this method");
            return;
        }
        if (totalCount <= 0){
            Logger.warn("the method parameter must > 0");
            return;
        }
        if (totalCount > 3){
            totalCount = 3;
        }
        try {
            if (interstitialAd != null) {
                interstitialAd.prepare();
                interstitialAd.show(true, totalCount);
                AdUtils.updateConfig(context);
            } else {
                Logger.debug("other type can't show()");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     *
     * @param showType 展示样式，取值为NATIVEINTERSTIALAD_TYPE_*
     */
    public void showNativeInterstialAd(int showType) {
        // Only native-interstitial views proceed. prepare runs before the style switch, and zero
        // or negative codes are rejected before anything is prepared.
        if (adSize != 8) {
            Logger.warn("only AdSize.NativeInterstial can use this method");
            return;
        }
        if (showType <= 0){
            Logger.warn("the method parameter must > 0");
            return;
        }
        try {
            if (nativeInterstitialAd != null) {
                nativeInterstitialAd.prepare();
                switch (showType) {
                    case NATIVEINTERSTIALAD_TYPE_BANNER:
                        nativeInterstitialAd.showBanner(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_DETAILED1:
                        nativeInterstitialAd.showDetailed1(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_DETAILED2:
                        nativeInterstitialAd.showDetailed2(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_DETAILED3:
                        nativeInterstitialAd.showDetailed3(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_DETAILED4:
                        nativeInterstitialAd.showDetailed4(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_DETAILED5:
                        nativeInterstitialAd.showDetailed5(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_DETAILED6:
                        nativeInterstitialAd.showDetailed6(true);
                        break;
                    case NATIVEINTERSTIALAD_TYPE_ONLYPICTURE1:
                    case NATIVEINTERSTIALAD_TYPE_ONLYPICTURE2:
                    case NATIVEINTERSTIALAD_TYPE_ONLYPICTURE3:
                        // The picture styles pass the code itself, so the implementation can tell
                        // 100, 101 and 102 apart.
                        nativeInterstitialAd.showPicture(true, showType);//需要传入类型
                        break;
                    default:
                        nativeInterstitialAd.showDetailed1(true);
                        break;
                }
                AdUtils.updateConfig(context);
            } else {
                Logger.warn("other type can't show()");
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Only affects native-interstitial views; otherwise it just logs a warning.
     */
    public void setSmallClose(boolean smallClose) {
        if (adSize != 8) {
            Logger.warn("only AdSize.NativeInterstial can use this method");
            return;
        }
        if (nativeInterstitialAd != null) {
            nativeInterstitialAd.setSmallClose(smallClose);
        }
    }

    /**
     * Works without checking adSize. For each interstitial kind that exists, a showing ad is
     * closed and one not yet shown is cancelled; the false argument is passed through to close.
     */
    public void closePopAds() {
        try {
            if (interstitialAd != null) {
                if (interstitialAd.isShowing) {
                    interstitialAd.close(false);
                } else {
                    interstitialAd.cancel();
                }
            }
            if (nativeInterstitialAd != null) {
                if (nativeInterstitialAd.isShowing) {
                    nativeInterstitialAd.close(false);
                } else {
                    nativeInterstitialAd.cancel();
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }



    /**
     * handler and mainHandler are static and both run on the main thread. onDestroyAd clears all
     * pending posts on handler but never touches mainHandler, so checkTask keeps running after a
     * view is destroyed.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance main-thread handler that runs the banner show tasks; onDestroyAd clears it.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts as INVISIBLE until the first window-visibility callback, and getVisibility reports
     * this value.
     */
    public int windowVisibility = View.INVISIBLE;

    /**
     * Only banner and native-banner views react. When the window becomes visible, the
     * implementation's showTask is removed and posted again after 200 ms, so repeated callbacks
     * leave one pending run. When it is hidden, the task is removed.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Logger.debug("onWindowVisibilityChanged: " + visibility);
        windowVisibility = visibility;
        super.onWindowVisibilityChanged(visibility);
        switch (adSize) {
            case 1: // Banner
                if (bannerAd != null) {
                    if (windowVisibility == View.VISIBLE) {
                        if (mHandler != null) {
                            Logger.debug("banner ad start visible!!");
                            mHandler.removeCallbacks(bannerAd.showTask);
                            mHandler.postDelayed(bannerAd.showTask, 200);
                        }
                    } else {
                        if (mHandler != null) {
                            mHandler.removeCallbacks(bannerAd.showTask);
                        }
                    }
                }
                break;
            case 7: // NativeBanner
                    if (nativeBannerAd != null) {
                        if (windowVisibility == View.VISIBLE) {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(nativeBannerAd.showTask);
                                mHandler.postDelayed(nativeBannerAd.showTask, 200);
                            }
                        } else {
                            if (mHandler != null)
                                mHandler.removeCallbacks(nativeBannerAd.showTask);
                        }
                    }
                    break;
        }
    }

    /**
     * Reports the last window visibility rather than the value given to setVisibility, so it
     * returns VISIBLE only after the window itself has become visible.
     */
    @Override
    public int getVisibility() {
        return windowVisibility;
    }

    /**
     * Uses orientation -1 and empty extra params.
     */
    public AdView(final Context context, AdSize adsize, final String slotId) {
        this(context, adsize, slotId, -1, "");
    }

    public AdView(final Context context, AdSize adsize, final String slotId, String extraParams) {
        this(context, adsize, slotId, -1, extraParams);
    }

    /**
     * Fields are assigned before the switch because each implementation constructor receives this
     * view. Interstitial, video and native-interstitial views cast context to Activity; a
     * non-Activity context throws ClassCastException, which is logged and leaves the field null.
     * Later show calls then only log or do nothing. An unknown code builds nothing.
     */
    public AdView(final Context context, AdSize adsize, final String slotId, int oriention, String extraParams) {
        super(context);
        this.extraParams = extraParams;
        this.context = context;
        this.createTime = System.currentTimeMillis();
        this.adSize = adsize.getValue();
        this.cur_ori = oriention;
        this.slotId = slotId;
        maxHeight = 0 * AdRequestParams.getScreenMetrics(context).heightPixels;

        listener = new AdViewListener() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdClick(String arg0) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(String arg0) {

            }

            @Override
            public void onAdSkip() {

            }

            @Override
            public void onPlayCompleted() {

            }
        };
        switch (adSize) {
            case 3: // InterstitialAd
                try {
                    Activity activity = (Activity) context;
                    interstitialAd = new InterstitialAdImpl(activity, this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 1: // Banner
                try {
                    bannerAd = new BannerAdImpl(this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 2: // Splash
                try {
                    splashAd = new SplashAdImpl(context, this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 6: // Video
                try {
                    Activity activity = (Activity) context;
                    videoAd = new VideoAdImpl(activity, this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 8: // NativeInterstial
                try {
                    Activity activity = (Activity) context;
                    nativeInterstitialAd = new NativeInterstitialAdImpl(activity, this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 7: // NativeBanner
                try {
                    nativeBannerAd = new NativeBannerAdImpl(this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
            case 9: // NativeFeedAd
                try {
                    nativeFeedAd = new com.fenvezo.union.core.NativeFeedAdImpl(context, this, slotId, extraParams);
                } catch (Exception e) {
                    Logger.error(e);
                }
                break;
        }

        // Runs for every format after the switch, including when the implementation constructor
        // failed.
        this.requestFocus();
        this.setEnabled(true);
        AdUtils.updateConfig(context);
    }

    /**
     * 对于激励视频广告的播放，设置播放广告的屏幕方向，竖屏广告设置成AdView.REQUEST_SCREENORIENTATION_PORTRAIT;
     * 横屏广告设置成AdView.REQUEST_SCREENORIENTATION_LANDSCAPE
     * @param ori
     */
    public void setRewardVideoOrientation(int ori) {
        if (ori ==  AdView.REQUEST_SCREENORIENTATION_PORTRAIT || ori == AdView.REQUEST_SCREENORIENTATION_LANDSCAPE) {
            rewardOrientation = ori;
            if (adSize == 6 && videoAd != null) {
                videoAd.setRewardVideoOrientation(ori);
            }
        }
    }

    public void onVideoResume() {
    }

    public void onVideoPause() {
    }

    /**
     * Returns false for non-video views or when the video implementation could not be built.
     */
    public boolean isVideoAdOk() {
        if (adSize == 6 && videoAd != null) {
            return videoAd.isAdReady();
        } else {
            return false;
        }
    }

    /**
     * banner组件
     * @return
     */
    public RelativeLayout getBannerTotalView() {
        if (adSize == 7 && nativeBannerAd != null) {
            return nativeBannerAd.getTotalView();
        }
        return null;
    }

    public void showVideoAd() {
        if (adSize == 6 && videoAd != null) {
            videoAd.showAd();
        }
    }

    /**
     * Accepted only for video views; for other formats the listener is dropped and a warning is
     * logged.
     */
    public void setRewardVideoListener(RewardVideoListener listener) {
        if (adSize == 6) {
            this.rewardListener = listener;
        } else {
            Logger.warn("setRewardVideoListener error!!!");
        }
    }

    /**
     * With no listener set, each call returns a new no-op instance, so callers never receive null.
     */
    public RewardVideoListener getRewardListener() {
        if (rewardListener == null) {
            return new RewardVideoListener() {
                @Override
                public void onAdFailed(String s) {

                }

                @Override
                public void onAdReady() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdDismiss() {

                }

                @Override
                public void onPlayCompleted() {

                }

                @Override
                public void onAdSkip() {

                }

                @Override
                public void onAdClick(String s) {

                }
            };
        }
        return rewardListener;
    }

    /**
     * Clears this view's mHandler and the shared static handler. The interstitial,
     * native-interstitial, splash and native-feed references are then set to null, so later calls
     * hit their null guards. The banner and native-banner objects stay referenced after their
     * onDestroy runs.
     */
    public void onDestroyAd() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        switch (adSize) {
            case 1: // Banner
                if (bannerAd != null) {
                    bannerAd.onDestroy();
                }
                break;
            case 3: // InterstitialAd
                if (interstitialAd != null) {
                    interstitialAd.onDestroy();
                    interstitialAd = null;
                }
                break;
            case 8: // NativeInterstial
                if (nativeInterstitialAd != null) {
                    nativeInterstitialAd.onDestroy();
                    nativeInterstitialAd = null;
                }
                break;
            case 7: // NativeBanner
                if (nativeBannerAd != null) {
                    nativeBannerAd.onDestroy();
                }
                break;
            case 2: // Splash
                if (splashAd != null) {
                    splashAd.onDestroy();
                    splashAd = null;
                }
                break;
            case 9: // NativeFeedAd
                if (nativeFeedAd != null) {
                    nativeFeedAd.onDestroy();
                    nativeFeedAd = null;
                }
                break;
            case 6: // Video
                if (videoAd != null) {

                }
                break;
        }
    }

    //重写该方法，自定义控件大小
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        Logger.debugArgs("AdView.setLayoutParams", params.width, params.height, getWidth(), getHeight());
        int screenWidth = AdRequestParams.getScreenMetrics(context).widthPixels;
        int screenHeight = AdRequestParams.getScreenMetrics(context).heightPixels;
        Logger.debug("screen width=   " + screenWidth);
        int fixedWidthSize = 0;/*px*/
        int fixedHeightSize = 0 ;/*px*/
        switch (adSize) {
            case 1: // Banner
                // Width is bannerWidth when positive, else the screen width in px.
                if (bannerWidth > 0) {
                    fixedWidthSize = bannerWidth ;
                } else {
                    fixedWidthSize = screenWidth;
                }
                JSONObject adslot = AdRequestParams.adSlotConfigs.get(slotId);
                // Height is width times the slot's height/width ratio when a slot config exists,
                // otherwise width times 0.15. Example: width 1080 with a 640x100 slot gives
                // (int)(1080 * 0.15625) = 168; a config missing both keys uses 120/800 and gives
                // 162.
                fixedHeightSize = (int)(HEIGHT_FACTOR*fixedWidthSize);

                if (adslot != null) {
                    fixedHeightSize = (int) (fixedWidthSize * ((float) adslot.optInt("height",120) / (float) adslot.optInt ("width", 800)));
                }
                // A positive bannerHeight replaces the computed height, and a positive maxHeight
                // then caps whichever height was chosen.
                if (this.bannerHeight > 0) {
                    fixedHeightSize =  this.bannerHeight ;
                }
                if (maxHeight>0&&fixedHeightSize>maxHeight){
                    fixedHeightSize = maxHeight;
                }
                params.width = fixedWidthSize;
                params.height = fixedHeightSize;
                Logger.debug("set banner width=   " + fixedWidthSize+"   height=   "+fixedHeightSize);
                break;
            case 6: // Video
                // Video views always fill their parent, whatever size the caller asked for.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            default:
                break;
        }

        super.setLayoutParams(params);
    }

    public AdViewListener getListener() {
        return listener;
    }

    /**
     * Refused for video views, which must use setRewardVideoListener instead.
     */
    public void setListener(AdViewListener listener) {
        if (adSize != 6) {
            this.listener = listener;
        } else {
            Logger.warn("You should invoke method:\"setRewardVideoListener(RewardVideoListener rewardVideoListener)\"");
        }
    }

    /**
     * Merges into one JSON object stored as a string under a single prefs key. Stored JSON that
     * fails to parse is replaced by an empty object. The map for this ad type is written under a
     * per-type key, so entries for other types survive. Types other than 1 to 4 only update the
     * app id and rewrite the unchanged object. Does nothing before preLoad.
     */
    public static void setJsAdId(AdSize adtypeEnum, String appId, Map<Integer, String> jsSlotIdMap) {
        try{
            if (appContext != null) {
                SharedPreferences enckey = appContext.getSharedPreferences("fenvezo_poly_config", 0);
                JSONObject jsSlotObject = new JSONObject();
                String jsSlotConfig = enckey.getString("fenvezo_jsslotid", "");
                if (!"".equals(jsSlotConfig)) {
                    try {
                        jsSlotObject = new JSONObject(jsSlotConfig);
                    } catch (Exception e) {
                        jsSlotObject = new JSONObject();
                    }
                }
                Set<Integer> keys = jsSlotIdMap.keySet();
                JSONObject jsSlotIdsObject = new JSONObject();
                // Unboxing the Integer keys means a null key throws; the outer catch logs it and
                // nothing is saved.
                for (int type : keys) {
                    jsSlotIdsObject.put(String.valueOf(type), jsSlotIdMap.get(type));
                }
                switch (adtypeEnum.getValue()) {
                    case 1:
                        jsSlotObject.put("fenvezo_jsslotid_banner",jsSlotIdsObject.toString());
                        break;
                    case 2:
                        jsSlotObject.put("fenvezo_jsslotid_splash", jsSlotIdsObject.toString());
                        break;
                    case 3:
                        jsSlotObject.put("fenvezo_jsslotid_interstial", jsSlotIdsObject.toString());
                        break;
                    case 4:
                        jsSlotObject.put("fenvezo_jsslotid_native", jsSlotIdsObject.toString());
                        break;
                }
                SharedPreferences.Editor edit = enckey.edit();
                edit.putString("fenvezo_jsappid", appId);
                edit.putString("fenvezo_jsslotid", jsSlotObject.toString());
                edit.commit();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Uses the latest down and up times: 0 before any touch, and negative while a new press is
     * down but not yet released.
     */
    public long getClickDuration() {
        return touchUpTime - touchDownTime;
    }

    /**
     * Falls back to View.getContext() when the stored context is null.
     */
    public Context getMyContext() {
        return context == null ? getContext() : context;
    }

    /**
     * 统计绝对坐标
     */
    public String getAbsoluteCoord() {
        String coord = "";
        JSONObject json = new JSONObject();
        try {
            json.put("down_x", String.valueOf((int)downX));
            json.put("down_y", String.valueOf((int)downY));
            json.put("up_x", String.valueOf((int)upX));
            json.put("up_y", String.valueOf((int)upY));
            coord = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coord;
    }

    /**
     * 统计相对坐标
     */
    public String getRelativeCoord() {
        String coord = "";
        JSONObject json = new JSONObject();
        try {
            coord = "";
            int xplat = (int) (1000 * 1.0d / getWidth() * downX);
            int xplaty = (int) (1000 * 1.0d / getHeight() * downY);
            json.put("down_x", String.valueOf(xplat));
            json.put("down_y", String.valueOf(xplaty));
            xplat = (int) (1000 * 1.0d / getWidth() * upX);
            xplaty = (int) (1000 * 1.0d / getHeight() * upY);
            json.put("up_x", String.valueOf(xplat));
            json.put("up_y", String.valueOf(xplaty));
            coord = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coord;
    }

    /**
     * Records only down and up events and always passes the event on to super, so child views
     * still receive every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchDownTime = System.currentTimeMillis();
                Logger.debug("down X= "+downX+"    down Y = "+downY);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();
                touchUpTime = System.currentTimeMillis();
                Logger.debug("up X= "+upX+"    up Y = "+upY);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
