/*
 * Loads and shows one splash ad from the SDK that adTracker's ad source names, and relays that
 * SDK's callbacks to the shared AdView listener and to adTracker's reports. The constructor stores
 * its arguments, creates a main-thread Handler, marks the request start and then calls loadAd.
 * loadAd branches on the source: each branch either puts the ad into the container or calls
 * adView.requestNextDsp with a reason, so that the next source can be tried. Only the GDT branch
 * registers a home-key broadcast receiver, and only the FENVEZO branch adds a countdown skip label
 * driven by the handler. destroy drops the receiver, pending handler tasks and the SDK objects.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsSplashScreenAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.splashscreen.KsSplashScreenFragment;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGSplashAd;

/**
 * 开屏广告加载器类，用于处理开屏广告的加载、显示和管理
 * 支持多个广告平台：头条、广点通、百度、快手、搜狗、FENVEZO
 */
public class SplashAdLoader {
    // 应用上下文
    private Context context;
    // 广告容器，用于承载开屏广告的显示区域
    private FrameLayout adContainer;
    // 广告视图，用于管理广告交互和状态
    private AdView adView;
    // 广告请求配置
    private AdRequestConfig requestConfig;

    // 广告宽高
    private int adWidth = 0;
    /**
     * Sizes passed unchanged to TOUTIAO as the accepted image size, and to FENVEZO's setAdSize
     * only when both are positive, so leaving either at zero skips FENVEZO's size override.
     */
    private int adHeight = 0;

    // 各个SDK的广告加载对象
    private TTAdNative toutiaoAdNative; // 头条广告加载对象
    /**
     * Created only in the FENVEZO branch; destroy calls onDestroyAd on it when it is set.
     */
    private com.fenvezo.union.AdView fenvezoAdView;
    /**
     * Set just before the home-key receiver is registered; the receiver checks it to decide
     * whether a Home press belongs to a pending GDT ad.
     */
    private SplashAD gdtSplashAd; // 广点通开屏广告
    private com.baidu.mobads.SplashAd baiduSplashAd; // 百度开屏广告
    // 广告位信息及数据上报
    private AdSlot2.DspAd adTracker;

    /**
     * Taken from the application context; it is used only to remove detailLayout when the home-key
     * receiver sees Home or recent-apps.
     */
    private  WindowManager windowManager;

    // 透传的广告额外数据
    private String adExtra = "";

    /**
     * Bound to the main looper, so countdown ticks and dismissRunnable run on the UI thread;
     * removeCallbacksAndMessages(null) in dismissRunnable and destroy clears both kinds of task at
     * once.
     */
    private Handler mainHandler ;
    /**
     * Registered only by the GDT branch and paired with receiverUnregistered, so that every
     * unregister path unregisters it at most once.
     */
    private BroadcastReceiver homeKeyReceiver; //监听home键
    /**
     * Set to true by every unregister path and reset to false after a successful registration;
     * unregisterHomeKeyReceiver checks it to avoid a second unregister of the same receiver.
     */
    private boolean receiverUnregistered = false; //homekey广播是否已被注销
    private LinearLayout detailLayout; //OAD详情窗口
    /**
     * Read and set only in the TOUTIAO onAdShow callback, so its impression report and onAdShow
     * fire once even if the SDK reports the show more than once.
     */
    private boolean adShown = false; //广告是否已显示曝光

    private boolean unusedFlag = false; // 未使用的标志
    /**
     * Lowered once per tick and never reset, so the label reads 5, then 4 after one second, and so
     * on down to 0 after five seconds.
     */
    private int countdownSeconds = 5;    // 展示倒计时总时长：秒
    private TextView skipTextView;       // 展示倒计时的控件

    public boolean hasFinished = false;

    // 隐藏广告的运行任务
    public Runnable dismissRunnable =new Runnable() {
        @Override
        public void run() {
            try {
                mainHandler.removeCallbacksAndMessages(null);
                adView.getListener().onAdDismissed("");
            } catch (Exception e) {
                Log.e(e);
            }
        }
    };

    /**
     * Set to true when Home is pressed while a GDT ad is in play. Click, exposure and dismissal
     * clear it. If onNoAD then arrives with error code 4004, that callback consumes it and calls
     * reportHomeQuit.
     */
    private boolean gdtAdPending = false;

    /**
     * 开屏广告加载器构造函数
     * @param context 应用上下文
     * @param adView 广告视图对象
     * @param requestConfig 广告请求配置
     * @param adTracker 广告跟踪器
     * @param adContainer 广告容器视图
     * @param adWidth 广告宽度
     * @param adHeight 广告高度
     * @param adExtra 广告额外数据
     */
    public SplashAdLoader(Context context, AdView adView, AdRequestConfig requestConfig,
                          AdSlot2.DspAd adTracker, FrameLayout adContainer, int adWidth, int adHeight, String adExtra) {
        // Every field is assigned before loadAd runs, because the SDK requests and their callbacks
        // read these fields; adTracker must be non-null, since it is dereferenced right away.
        this.context = context;
        this.requestConfig = requestConfig;
        this.adExtra = adExtra;
        this.adView = adView;
        this.adTracker = adTracker;
        this.adContainer = adContainer;
        this.adWidth = adWidth;
        this.adHeight = adHeight;

        // The handler must exist before loadAd, because the FENVEZO path posts countdown ticks and
        // dismissRunnable to it.
        mainHandler = new Handler(Looper.getMainLooper());

        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // The request start is marked before any SDK is contacted, so that tracker timing covers
        // the whole load.
        this.adTracker.markRequestStart();

        // The load starts inside the constructor, so creating the loader is itself the request;
        // there is no separate start call.
        loadAd();
    }

    /**
     * 显示倒计时跳过按钮
     */
    private void showCountdownView() {
        // Density converts the dp sizes below to pixels. For example, density 3.0 gives a 216 by
        // 78 px label with a 165 px top margin and a 48 px right margin, placed at the top right
        // of the container.
        float density = AdUtils.getDisplayMetrics2(context).density;
        skipTextView = new TextView(context);
        skipTextView.setGravity(Gravity.CENTER);
        // The first label shows the full countdownSeconds value before any tick has run.
        skipTextView.setText(countdownSeconds + "s跳过广告");
        skipTextView.setTextColor(Color.parseColor("#333333"));
        skipTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        AdUtils.setRoundedBackground(context, skipTextView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (72.0F * density), (int) (26.0F * density));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.setMargins(0, (int) (55.0F * density), (int) (density * 16.0F), 0);
        skipTextView.setLayoutParams(params);
        if (skipTextView.getParent() != null) {
            ((ViewGroup) skipTextView.getParent()).removeView(skipTextView);
        }
        // The label is attached only when a container exists; the ticks are scheduled either way.
        if (adContainer != null) {
            adContainer.addView(skipTextView);
        }
        // 每秒刷新一次倒计时
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdownSeconds--;
                skipTextView.setText(countdownSeconds + "s跳过广告");
                if (countdownSeconds <= 0) {
                    mainHandler.removeCallbacks(this);
                } else {
                    mainHandler.removeCallbacks(this);
                    mainHandler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
        // The click posts dismissRunnable instead of running it inline, then reports a close; on
        // the FENVEZO path this is the only place a close is reported.
        skipTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainHandler.post(dismissRunnable);
                adTracker.reportClose(context, adExtra);
            }
        });
    }

    /**
     * 根据广告平台类型加载相应广告
     */
    private void loadAd(){
        // Each case either hands a request and a listener to an SDK, or calls requestNextDsp at
        // once with a reason. Load failures reported later by an SDK callback also end in
        // requestNextDsp, which returns control to adView. Sources with no case here fall to
        // default.
        switch (adTracker.getAdSource()) {
            case TOUTIAO:
                // The request uses adWidth and adHeight as the accepted image size and the request
                // config's dp width and height as the express view size, and asks for a single ad
                // with deep links allowed.
                toutiaoAdNative = TTAdSdk.getAdManager().createAdNative(context);
                //创建开屏广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(adTracker.getSlotId())
                        .setImageAcceptedSize(adWidth, adHeight)
                        .setExpressViewAcceptedSize(requestConfig.getWidthDp(), requestConfig.getHeightDp())
                        //支持DeepLink
                        .setSupportDeepLink(true)
                        //设置广告数量
                        .setAdCount(1)
                        .setRewardName("金币")
                        .setRewardAmount(3)
                        .setUserID("")
                        .setMediaExtra("")
                        .build();

                //请求广告，对请求回调的广告作渲染处理
                toutiaoAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // The SDK error is reported as a failed request, and the same code and
                        // message become the reason for moving to the next source.
                        Log.i("TT SplashAd onError: "+code+message);
                        adTracker.reportRequestAsync(context, false, adExtra, "onError: "+code+message);
                        adView.requestNextDsp("onError: "+code+message);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // A null ad is handled like onError: a failure report and a move to the
                        // next source, with no view added.
                        if(ad == null){
                            adTracker.reportRequestAsync(context, false, adExtra, "onSplashAdLoad: ttSplashAd null");
                            adView.requestNextDsp("onSplashAdLoad: ttSplashAd null");
                            return;
                        }
                        Log.i("TT SplashAd onSplashAdLoad");
                        // The success monitor and the success report are sent only after a
                        // non-null ad arrives.
                        adView.sendResMonitorDefault(true);
                        adTracker.reportRequestAsync(context, true, adExtra, "");
                        View splashView = ad.getSplashView();
                        // onAdReady fires only when there is a container. Clearing the container
                        // first leaves the splash view as its only child.
                        if (adContainer != null) {
                            adView.getListener().onAdReady();
                            adContainer.removeAllViews();
                            //把开屏广告SplashView添加到容器中
                            adContainer.addView(splashView);
                        }

                        //设置SplashView的交互监听器
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                Log.i("TT SplashAd onAdClicked");
                                adTracker.reportClick(context, adExtra);
                                adView.getListener().onAdClick(""); //开屏平台无透传参数返回，此处给空字符串
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                Log.i("TT SplashAd onAdShow");
                                // Repeated show callbacks after the first are ignored here.
                                if(!adShown){
                                    adShown = true;
                                    adTracker.reportImpression(context, adExtra);
                                    adView.getListener().onAdShow();
                                }
                            }

                            @Override
                            public void onAdSkip() {
                                Log.i("TT SplashAd onAdSkip");
                                // A user skip reports a close before the dismissal; onAdTimeOver
                                // below dismisses without a close report.
                                adTracker.reportClose(context, adExtra);
                                adView.getListener().onAdDismissed(""); //开屏平台无透传参数返回，此处给空字符串
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.i("TT SplashAd onAdTimeOver");
                                adView.getListener().onAdDismissed(""); //开屏平台无透传参数返回，此处给空字符串
                            }
                        });
                    }

                    @Override
                    public void onTimeout() {
                        // A timeout is the third way this load can fail. The limit is the last
                        // argument to loadSplashAd: 3500 ms when requestConfig is null, otherwise
                        // the configured value.
                        Log.i("TT SplashAd onTimeout");
                        adTracker.reportRequestAsync(context, false, adExtra, "onTimeout");
                        adView.requestNextDsp("onTimeout");
                    }

                }, requestConfig==null ? 3500 : requestConfig.getToutiaoSplashTimeoutMillis());//超时单位毫秒
                break;
            case KUAISHOU:
                // The KUAISHOU request goes ahead only when adView reports this ad type as
                // supported for KUAISHOU. Otherwise control moves to the next source without
                // contacting the SDK.
                if(adView.isAdTypeSupportOnAdSource(20151019, AdSource.KUAISHOU )){
                    loadKuaishouSplash();
                } else {
                    // 不支持快手SDK开屏，请求下一优先级dsp
                    String failReason = "快手开屏不支持OTA开屏场景";
                    Log.e(failReason);
                    adView.requestNextDsp(failReason);
                }

                break;
            // Two checks must pass before any request: the configured template list must be
            // non-empty, and the context must be an Activity. Failing either check moves to the
            // next source; the template failure also returns early.
            case SOUGOU:
                // 检查是否设置了搜狗广告模板
                if (this.requestConfig.getSougouAdTemplates() == null ||
                        this.requestConfig.getSougouAdTemplates().size() == 0) {
                    String failReason = "请求搜狗SDK开屏广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate" +
                            "设置广告样式，addSougouAdTemplate可以调用多次设置接收多个广告样式";
                    Log.e(failReason);
                    adView.requestNextDsp("请求搜狗SDK开屏广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式");
                    return;
                }
                // 搜狗SDK开屏广告需要Activity上下文
                if (context instanceof Activity) {
                    loadSougouSplash();
                } else {
                    String failReason = "请求搜狗SDK开屏广告必须传入Activity类型Context";
                    Log.e(failReason);
                    adView.requestNextDsp(failReason);
                }
                break;
            case GDT:
                // Click, exposure and dismissal each clear gdtAdPending and unregister the
                // receiver. Home-press tracking only matters while the GDT request has not yet
                // produced one of these outcomes.
                SplashADListener gdtAdListener = new SplashADListener() {
                    @Override
                    public void onADLoaded(long l) {
                        // This branch never calls the listener's onAdReady; the listener first
                        // hears from GDT through onAdShow on exposure.
                        adView.sendResMonitorDefault(true);
                        adTracker.reportRequestAsync(context, true, adExtra, "");
                        if (gdtSplashAd != null) {
                            Log.i("GDT SplashAd ecpm: " + gdtSplashAd.getECPMLevel());
                        }
                    }

                    @Override
                    public void onADPresent() {
                        Log.i("gdt splashad onADPresent");
                    }

                    @Override
                    public void onADClicked() {
                        gdtAdPending = false;
                        unregisterHomeKeyReceiver();
                        adTracker.reportClick(context, adExtra);
                        adView.getListener().onAdClick(""); //开屏平台无透传参数返回，此处给空字符串
                    }

                    @Override
                    public void onADTick(long l) {
                    }

                    @Override
                    public void onADExposure() {
                        gdtAdPending = false;
                        unregisterHomeKeyReceiver();
                        adTracker.reportImpression(context, adExtra);
                        adView.getListener().onAdShow();
                    }

                    @Override
                    public void onADDismissed() {
                        Log.i("gdt splashad onAdDismissed");
                        gdtAdPending = false;
                        unregisterHomeKeyReceiver();
                        adTracker.reportClose(context, adExtra);
                        adView.getListener().onAdDismissed(""); //开屏平台无透传参数返回，此处给空字符串
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // A no-ad result with error code 4004 after a Home press also calls
                        // reportHomeQuit. The normal failure report and the move to the next
                        // source follow in every case.
                        if(adError.getErrorCode() == 4004 && gdtAdPending) {
                            gdtAdPending = false;
                            unregisterHomeKeyReceiver();
                            adView.reportHomeQuit();
                        }
                        adTracker.reportRequestAsync(context, false, adExtra, "onNoAD: "+adError.getErrorCode()+adError.getErrorMsg());
                        adView.requestNextDsp("onNoAD: "+adError.getErrorCode()+adError.getErrorMsg());
                    }
                };
                // The fetch timeout comes from adView, narrowed to int for the SplashAD
                // constructor.
                int fetchDelay = (int) adView.getGdtSplashTimeoutMillis();
                // The context is cast straight to Activity, so this branch requires an Activity
                // context.
                gdtSplashAd = new SplashAD((Activity) context, adTracker.getSlotId(), gdtAdListener, fetchDelay);
                // The receiver is registered before fetchAndShowIn, so a Home press during the
                // fetch is already seen.
                registerHomeKeyReceiver();
                // One call both loads the ad and renders it into the container; no separate show
                // step follows.
                gdtSplashAd.fetchAndShowIn(adContainer);
                break;
            case BAIDU:
                loadBaiduSplash();
                break;
            case FENVEZO:
                // The container is used without a null check in this branch, so it must be
                // non-null for FENVEZO.
                fenvezoAdView = new com.fenvezo.union.AdView(context, AdSize.SplashAd, adTracker.getSlotId(), adExtra);
                // The size override is keyed by slot id and applied only when both dimensions are
                // positive.
                if (adWidth > 0 && adHeight > 0) {
                    com.fenvezo.union.AdView.setAdSize(adTracker.getSlotId(), adWidth, adHeight);
                }

                fenvezoAdView.setListener(new AdViewListener() {
                    @Override
                    public void onAdReady() {
                        // The success monitor is sent on the callback's own thread; only the
                        // listener call is posted to the main thread.
                        adView.sendResMonitorDefault(true);
                        // Every FENVEZO callback is forwarded through AsyncExecutor.postToMain. The
                        // outer listener and any view changes therefore run on the main thread.
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getListener().onAdReady();
                            }
                        });
                    }

                    @Override
                    public void onAdSwitch() {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getListener().onAdSwitch();
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(final String reason) {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                // The skip label is removed on the main thread if it was created.
                                // The requestNextDsp below runs directly on the callback's thread,
                                // without being posted.
                                if (skipTextView != null) {
                                    adContainer.removeView(skipTextView);
                                }
                            }
                        });
                        adView.requestNextDsp(reason);
                    }

                    @Override
                    public void onAdClick(final String extra) {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getListener().onAdClick(extra);
                            }
                        });
                    }

                    @Override
                    public void onAdShow() {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getListener().onAdShow();
                                // The countdown overlay is added only after FENVEZO reports the ad
                                // as shown. No other source adds it.
                                showCountdownView();
                            }
                        });
                    }

                    @Override
                    public void onAdDismissed() {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getListener().onAdDismissed("");
                            }
                        });
                    }

                    // Skip and play-complete events are ignored; dismissal on this path comes from
                    // onAdDismissed or a click on the skip label.
                    @Override
                    public void onAdSkip() {
                        // 空实现
                    }

                    @Override
                    public void onPlayCompleted() {
                        // 空实现
                    }
                });
                // 将广告视图添加到容器中
                adContainer.addView(fenvezoAdView);
                break;
            default:
                // An unrecognised source is treated as a failed slot and passed straight to the
                // next source.
                adView.requestNextDsp("不可用的dsp广告位");
                break;
        }
    }

    // 注册Home键广播监听
    private void registerHomeKeyReceiver(){
        //注册广播接收
        Log.i("initHomeKeyReceiver");
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS, whose "reason" extra tells a Home press
        // ("homekey") apart from a recent-apps long press ("recentapps").
        homeKeyReceiver = new BroadcastReceiver() {
            String SYSTEM_REASON = "reason";
            String SYSTEM_HOME_KEY = "homekey";
            String SYSTEM_HOME_KEY_LONG = "recentapps";

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Log.i("mHomeKeyReceiver onReceive action: "+action);
                // The filter below admits only this action; the check repeats that rule before the
                // reason is read.
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra(SYSTEM_REASON);
                    try {
                        if (SYSTEM_HOME_KEY.equals(reason)) {
                            //gdt开屏时记录home键退出
                            if(gdtSplashAd!=null){
                                // Marks the GDT request as interrupted by Home and stops
                                // listening. A later onNoAD with code 4004 turns this flag into
                                // reportHomeQuit.
                                gdtAdPending = true;
                                unregisterHomeKeyReceiver();
                            } else {
                                if(detailLayout != null) {
                                    Log.i("receive SYSTEM_HOME_KEY,remove OAD detailWindow");
                                    // The detail window is removed and the receiver unregistered
                                    // here directly. Setting receiverUnregistered keeps a later
                                    // unregisterHomeKeyReceiver from unregistering it again.
                                    windowManager.removeView(detailLayout);
                                    detailLayout = null;
                                    SplashAdLoader.this.context.unregisterReceiver(homeKeyReceiver);
                                    receiverUnregistered = true;
                                }
                            }
                        } else if (SYSTEM_HOME_KEY_LONG.equals(reason)) {
                            //表示长按home键,显示最近使用的程序列表
                            if(detailLayout != null) {
                                Log.i("receive SYSTEM_HOME_KEY_LONG,remove OAD detailWindow");
                                windowManager.removeView(detailLayout);
                                detailLayout = null;
                                SplashAdLoader.this.context.unregisterReceiver(homeKeyReceiver);
                                receiverUnregistered = true;
                            }
                        }
                    } catch (Exception e){
                        // Failures from removeView or unregisterReceiver are logged, so the
                        // broadcast does not crash the app.
                        Log.e(e);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        try{
            context.registerReceiver(homeKeyReceiver, filter);
            // The flag is reset only after registration succeeds; if registration throws, the flag
            // keeps its earlier value.
            receiverUnregistered = false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Safe to call more than once: the flag guard skips repeat calls, and any exception from
     * unregisterReceiver is swallowed. It is called from the GDT callbacks, from onNoAD and from
     * destroy.
     */
    private void unregisterHomeKeyReceiver(){
        try{
            if(homeKeyReceiver != null && !receiverUnregistered) {
                context.unregisterReceiver(homeKeyReceiver);
                receiverUnregistered = true;
            }
        }catch (Exception e){

        }
    }

    /**
     * 加载百度开屏广告
     */
    private void loadBaiduSplash(){
        // Maps Baidu callbacks to the same pattern as the other sources: load success reports and
        // signals ready, present reports the impression, click and dismissal report and forward,
        // and failure moves to the next source.
        SplashLpCloseListener listener = new SplashLpCloseListener() {

            @Override
            public void onAdClick() {
                Log.i("BaiduSDK SplashAd onAdClick");
                adTracker.reportClick(context, adExtra);
                adView.getListener().onAdClick(""); //开屏平台无透传参数返回，此处给空字符串
            }

            @Override
            public void onAdDismissed() {
                Log.i("BaiduSDK SplashAd onAdDismissed");
                adTracker.reportClose(context, adExtra);
                adView.getListener().onAdDismissed(""); //开屏平台无透传参数返回，此处给空字符串
            }

            @Override
            public void onAdFailed(String reason) {
                // A null reason becomes an empty string, so the log line, the report and
                // requestNextDsp all receive a string.
                if(reason == null) {
                    reason = "";
                }
                Log.i("BaiduSDK SplashAd onAdFailed: "+reason);
                adTracker.reportRequestAsync(context, false, adExtra, reason);
                adView.requestNextDsp(reason);
            }

            @Override
            public void onAdPresent() {
                Log.i("BaiduSDK SplashAd onAdPresent");
                adTracker.reportImpression(context, adExtra);
                adView.getListener().onAdShow();
            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK SplashAd onLpClosed");
            }

            @Override
            public void onADLoaded() {
                Log.i("BaiduSDK SplashAd onADLoaded");
                adTracker.reportRequestAsync(context, true, adExtra, "");
                // For Baidu, onAdReady follows the success report and monitor directly in the load
                // callback, without a container check.
                adView.sendResMonitorDefault(true);
                adView.getListener().onAdReady();
            }
        };
        // Constructing SplashAd with the container, listener and slot id is the only call made
        // here; every outcome arrives through the listener above.
        baiduSplashAd = new com.baidu.mobads.SplashAd(context, adContainer, listener, adTracker.getSlotId(), true);
    }

    /**
     * 加载快手广告
     */
    private void loadKuaishouSplash(){
        // 快手SDK需要在FragmentActivity中加载开屏广告
        if (!(context instanceof FragmentActivity)) {
            // The logged message and the reason passed to requestNextDsp differ, but both state
            // that a FragmentActivity context is required.
            String failReason = "如需要支持快手SDK开屏的投放，开屏的页面需要继承FragmentActivity或其子类";
            Log.e(failReason);
            adView.requestNextDsp("Kuaishow SDK SplashAd need FragmentActivity context");
            return;
        }
        // 创建快手广告场景对象
        AdScene sceneId = new AdScene(Long.parseLong(adTracker.getSlotId()));
        // 加载快手开屏广告
        if(KsAdSDK.getAdManager() != null){
            // The scene id above is built from the slot id parsed as a decimal long, so a
            // non-numeric slot id throws before any request is made. A null ad manager moves to
            // the next source instead.
            KsAdSDK.getAdManager().loadSplashScreenAd(sceneId, new IAdRequestManager.SplashScreenAdListener() {

                @Override
                public void onError(int code, String msg) {
                    Log.i("KS SplashAd onError");
                    adTracker.reportRequestAsync(context, false, adExtra, "onError: "+code+msg);
                    adView.requestNextDsp("onError: "+code+msg);
                }

                @Override
                public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                    // Checked even though the parameter is annotated non-null; a null ad is
                    // handled like onError.
                    if (splashScreenAd == null) {
                        adTracker.reportRequestAsync(context, false, adExtra, "onSplashScreenAdLoad: null");
                        adView.requestNextDsp("onSplashScreenAdLoad: null");
                        return;
                    }
                    Log.i("KS SplashAd onSplashScreenAdLoad");
                    adTracker.reportRequestAsync(context, true, adExtra, "");
                    adView.sendResMonitorDefault(true);
                    // 获取开屏广告Fragment
                    KsSplashScreenFragment fragment = splashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {

                        @Override
                        public void onAdClicked() {
                            Log.i("KS SplashAd: onAdClicked");
                            adTracker.reportClick(context, adExtra);
                            adView.getListener().onAdClick(""); //开屏平台无透传参数返回，此处给空字符串
                        }

                        @Override
                        public void onAdShowStart() {
                            Log.i("KS SplashAd: onAdShowStart");
                            adTracker.reportImpression(context, adExtra);
                            adView.getListener().onAdShow();
                        }

                        @Override
                        public void onAdShowEnd() {
                            Log.i("KS SplashAd: onAdShowEnd");
                            adView.getListener().onAdDismissed(""); //开屏平台无透传参数返回，此处给空字符串
                        }

                        @Override
                        public void onAdShowError(int code, String extra) {
                            Log.i("KS SplashAd: onAdShowError");
                            // A show error after a successful load goes to the listener's
                            // onAdFailed, not to requestNextDsp, so no other source is tried at
                            // that point.
                            adView.getListener().onAdFailed("code: "+code + " extra: "+extra);
                        }

                        @Override
                        public void onSkippedAd() {
                            Log.i("kuaishou SplashAd: onSkippedAd");
                            adTracker.reportClose(context, adExtra);
                            // A user skip passes "callback:onSkippedAd" as the dismissal extra,
                            // which tells it apart from the empty string sent when the show ends
                            // on its own.
                            adView.getListener().onAdDismissed("callback:onSkippedAd"); //主动隐藏，添加callback
                        }
                    });

                    // 将开屏广告Fragment添加到FragmentActivity
                    if (fragment != null) {
                        Log.i("KS SplashAd addSplashFragment");
                        FragmentActivity activity = ((FragmentActivity) context);
                        // The fragment replaces whatever the container holds, looked up by the
                        // container's view id, so the container needs an id.
                        // commitAllowingStateLoss lets the commit go ahead even after the activity
                        // has saved its state.
                        activity.getSupportFragmentManager()
                                .beginTransaction()
                                .replace(adContainer.getId(), fragment)
                                .commitAllowingStateLoss();
                    } else {
                        Log.i("Kuaishow SplashAd getFragment == null");
                        adView.requestNextDsp("Kuaishow SplashAd getFragment == null");
                    }
                }
            });
        } else {
            // With no ad manager, no request is made and control moves to the next source.
            adView.requestNextDsp("KsAdSDK.getAdManager() == null");
        }
    }

    private void loadSougouSplash(){
        // The client uses the app id as pid and the slot id as mid, and adds every configured
        // template in list order; loadAd has already confirmed that the list is non-empty.
        AdClient.Builder builder = AdClient.newClient(context.getApplicationContext())
                .pid(adTracker.getAppId())
                .mid(adTracker.getSlotId());
        for(Integer templateId : requestConfig.getSougouAdTemplates()){
            builder = builder.addAdTemplate(templateId);
        }

        AdClient adClient = builder.create();
        // The Activity cast here is covered by the instanceof check in loadAd, the only caller.
        adClient.with((Activity)context)
                .setExtraData(requestConfig.getSougouExtraDatas())
                .isShowNotifyDownLoadStatus(AppConfig.isShowSgNotifyDownloadStatus())
                .fetchSGSplashAd(new SGAdNative.SGSplashAdListener(){

                    @Override
                    public void onError(SGAdError sgAdError) {
                        Log.i("SG SplashAd onError");
                        adTracker.reportRequestAsync(context, false, adExtra, "onError: "+sgAdError.getErrorCode()+sgAdError.getErrorMessage());
                        adView.requestNextDsp("onError: "+sgAdError.getErrorCode()+sgAdError.getErrorMessage());
                    }

                    @Override
                    public void onSGSplashLoad(SGSplashAd sgSplashAd) {
                        if(sgSplashAd == null){
                            adTracker.reportRequestAsync(context, false, adExtra, "onSGSplashLoad sgSplashAd null");
                            adView.requestNextDsp("onSGSplashLoad sgSplashAd null");
                            return;
                        }
                        Log.i("SG SplashAd onSGSplashLoad");
                        adView.sendResMonitorDefault(true);
                        adTracker.reportRequestAsync(context, true, adExtra, "");
                        // The ad is set to a five-second countdown with skipping allowed. onNext
                        // dismisses through the listener, while onAdClickSkip only reports a
                        // close, and onAdClose and onAdTimeOver only log.
                        View view = sgSplashAd.setCountDownTime(5).setCanSkip(true).getSGSplashView(new SGSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                Log.i("SG SplashAd onAdClick");
                                adTracker.reportClick(context, adExtra);
                                adView.getListener().onAdClick(""); //开屏平台无透传参数返回，此处给空字符串
                            }

                            @Override
                            public void onAdShow() {
                                Log.i("SG SplashAd onAdShow");
                                adTracker.reportImpression(context, adExtra);
                                adView.getListener().onAdShow();
                            }

                            @Override
                            public void onAdClose() {
                                Log.i("SG SplashAd onAdClose");
                            }

                            @Override
                            public void onAdTimeOver() {
                                Log.i("SG SplashAd onAdTimeOver");
                            }

                            @Override
                            public void onAdClickSkip() {
                                Log.i("SG SplashAd onAdClickSkip");
                                adTracker.reportClose(context, adExtra);
                            }

                            @Override
                            public void onAdClickDownLoad() {
                                Log.i("SG SplashAd onAdClickDownLoad");
                            }

                            @Override
                            public void onAdTick(int millisUtilFinished) {
                                Log.i("SG SplashAd onAdTick: "+millisUtilFinished);
                            }

                            @Override
                            public void onAdError(SGAdError sgAdError) {
                                Log.i("SG SplashAd onAdError");
                                adView.getListener().onAdFailed("SG SplashAd onAdError: "+sgAdError.getErrorCode()+sgAdError.getErrorMessage());
                            }

                            @Override
                            public void onNext() {
                                Log.i("SG SplashAd onNext");
                                adView.getListener().onAdDismissed(""); //开屏平台无透传参数返回，此处给空字符串
                            }
                        });

                        // The container is cleared so the Sogou view becomes its only child;
                        // without a container the view is built but not shown.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            //这里添加view
                            adContainer.addView(view);
                        }
                    }
                },
            (int)requestConfig.getSougouSplashTimeoutMillis());
    }

    /**
     * 销毁广告，释放资源
     */
    public void destroy() {
        // The receiver is released and pending handler tasks dropped first, so no countdown tick
        // or queued dismissal runs after destroy. GDT and Toutiao references are only cleared,
        // while FENVEZO and Baidu get their own destroy calls.
        unregisterHomeKeyReceiver();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (fenvezoAdView != null) {
            fenvezoAdView.onDestroyAd();
        }
        if (gdtSplashAd != null) {
            gdtSplashAd = null;
        }
        if (toutiaoAdNative != null) {
            toutiaoAdNative = null;
        }
        if (baiduSplashAd != null) {
            baiduSplashAd.destroy();
        }
    }
}
