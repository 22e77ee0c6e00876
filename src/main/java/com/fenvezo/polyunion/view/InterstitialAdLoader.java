/*
 * Loads one interstitial ad from the network named by adSource, controls when it is displayed and
 * passes its events on to adViewOwner. The constructor converts the requested dp size to pixels
 * and records whether showMode asks for an automatic normal or popup show. It then calls
 * requestAd, whose switch builds the matching SDK object and attaches callbacks: failures go to
 * adViewOwner.requestNextDsp, and load, impression, click and close results are reported to
 * adSource and passed to the owner's listener. The ready callbacks and the two public show methods
 * share adReady, shown, showOnLoad, popupOnLoad and requestTime. A show call made before the ad is
 * ready only arms a flag and stamps requestTime, and every ready callback except the BAIDU one
 * (which displays as soon as it loads) shows the ad if it arrives within 10 seconds of that stamp.
 * destroy releases the held SDK object and drops pending main-thread tasks.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdViewListener;
import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGInsertAd;

import java.util.List;

/**
 * 插屏广告加载器
 */
public class InterstitialAdLoader {
    /**
     * The GDT branch casts this to Activity without a type check, so it must be an Activity there.
     * The SOUGOU and BAIDU branches test the type first and pass a reason to requestNextDsp when
     * it is not one. The show methods skip the Toutiao express and KUAISHOU display for a
     * non-Activity context.
     */
    private Context context;
    private int sourceIndex = -1;
    /**
     * FENVEZO ad view, set only by the FENVEZO branch. The show methods and destroy test it before
     * every SDK handle below, and its show call is also made while the ad is not yet ready.
     */
    private com.fenvezo.union.AdView adView;
    /**
     * SDK ad handles. requestAd runs once, from the constructor, and each of its branches assigns
     * at most one of them. The show and destroy chains test adView, gdtAd, ttInteractionAd,
     * ttExpressAd, ksAd and sgInsertAd in that order and so act on the handle for the chosen
     * source.
     */
    private UnifiedInterstitialAD gdtAd;
    private TTInteractionAd ttInteractionAd;
    private KsFullScreenVideoAd ksAd;
    /**
     * Displayed from its own onAdReady callback; neither the show methods nor destroy reference
     * it.
     */
    private InterstitialAd baiduAd;
    private SGInsertAd sgInsertAd;

    /**
     * Set by destroy and read only in the BAIDU code, where it stops a new BAIDU load and
     * suppresses the BAIDU display when the ad arrives later.
     */
    private boolean destroyed = false;

    /**
     * Receives every outcome: requestNextDsp on load failure, sendResMonitorDefault(true) on
     * success, and getListener() for ready, show, click, dismiss and failure events.
     */
    private AdView adViewOwner;
    /**
     * Supplies the SOUGOU ad templates, which must be non-empty for that branch to load, and the
     * SOUGOU extra data.
     */
    private AdRequestConfig adRequestConfig;
    /**
     * Source of the slot and app ids and of the reporting calls; posId goes with every report.
     */
    private AdSlot2.DspAd adSource;

    /**
     * Pixel sizes stay 0 until the constructor sets them. A zero or negative result skips the
     * FENVEZO setAdSize call.
     */
    private int adWidthPx = 0;
    private int adHeightPx = 0;
    private int adWidthDp = 0;
    private int adHeightDp = 0;

    private boolean loadFlag = false;
    /**
     * Bound to the main looper, so posted ready handlers run on the UI thread after the SDK
     * callback that posted them returns. destroy clears its queue.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 展示相关
    private boolean showOnLoad = false;       // load完就展示
    private boolean popupOnLoad = false;      // load完弹窗展示
    private boolean adReady = false;          // 广告是否已加载好
    /**
     * Zero means no show is armed, so the ready callbacks skip auto-show. Any other value marks
     * the start of the 10-second window, and every show call made while the ad is not ready
     * restamps it.
     */
    private long requestTime = 0;             // 请求时间戳
    /**
     * Public and false at first. The first onDownloadActive of a Toutiao express download sets it,
     * so the start-download toast appears at most once per loader unless a caller resets the
     * field.
     */
    public boolean downloadTipShown;          // 首次下载Toast标志

    // 穿山甲模版广告成员变量
    private TTNativeExpressAd ttExpressAd;
    /**
     * Set by each show made through the show methods and cleared only at the start of requestAd.
     * While it is true and the ad is not ready, show calls neither arm a flag nor restart the
     * timer.
     */
    private boolean shown = false;  // 是否已展示，防止重复自动展示

    /**
     * Passed to the FENVEZO AdView and to every adSource report call.
     */
    public String posId = "";

    /**
     * showMode 1 arms a normal show and 2 a popup show, timed from construction. Any other value
     * leaves requestTime at 0, so no ready callback except BAIDU's displays the ad until a show
     * method is called. requestAd runs last, after all fields are set, because the FENVEZO branch
     * calls the show methods synchronously.
     */
    public InterstitialAdLoader(Context context, AdView adViewOwner, AdRequestConfig adRequestConfig,
                                AdSlot2.DspAd adSource, int width, int height, int sourceIndex, int showMode,
                                String posId) {
        // Density comes from AdUtils.getDisplayMetrics2, and the dp arguments are scaled by it
        // below.
        DisplayMetrics displayMetrics = AdUtils.getDisplayMetrics2(context);
        float scale = displayMetrics.density;
        this.context = context;

        this.posId = posId;
        this.sourceIndex = sourceIndex;
        this.adViewOwner = adViewOwner;
        this.adRequestConfig = adRequestConfig;
        this.adSource = adSource;

        // Pixel sizes are the dp arguments scaled by screen density and truncated. 300 × 250 dp at
        // density 2.75 gives 825 × 687 px. The dp values go to the Toutiao request and the pixel
        // values to the FENVEZO size.
        this.adWidthPx = (int) (width * scale);
        this.adHeightPx = (int) (height * scale);
        this.adWidthDp = width;
        this.adHeightDp = height;

        // 解析showMode参数
        // showMode=1: 加载完成后展示
        // showMode=2: 加载完成后弹窗展示
        if (showMode == 1) {
            showOnLoad = true;
            requestTime = System.currentTimeMillis();
        } else if (showMode == 2) {
            popupOnLoad = true;
            requestTime = System.currentTimeMillis();
        }

        requestAd();
    }

    /**
     * 请求插屏广告
     */
    private void requestAd() {
        // Cleared before the load so the show methods can arm auto-show for this request.
        shown = false;
        adSource.markRequestStart();

        // Each case starts one SDK load. When a source cannot be loaded, and in the default case
        // for an unlisted source, a reason string goes to adViewOwner.requestNextDsp instead.
        switch (adSource.getAdSource()) {
            case FENVEZO: {
                adView = new com.fenvezo.union.AdView(context, AdSize.NativeInterstial, adSource.getSlotId(), posId);
                // The FENVEZO size is set only when both dimensions are positive; otherwise no size
                // is set.
                if (adWidthPx > 0 && adHeightPx > 0) {
                    // setAdSize is a static call keyed by the slot id, made before the listener is
                    // attached.
                    com.fenvezo.union.AdView.setAdSize(adSource.getSlotId(), adWidthPx, adHeightPx);
                }
                adView.setListener(new AdViewListener() {
                    @Override
                    public void onAdReady() {
                        // The owner's onAdReady and the auto-show check are sent as two separate
                        // posts, one through AsyncExecutor.postToMain and one through mainHandler.
                        // adReady is set only inside the second.
                        adViewOwner.sendResMonitorDefault(true);
                        AsyncExecutor.postToMain(new Runnable() {
                            public void run() {
                                adViewOwner.getListener().onAdReady();
                            }
                        });
                        mainHandler.post(new Runnable() {
                            public void run() {
                                // 标记广告已准备好
                                adReady = true;

                                // 判断时间差是否在10秒内，如果超过10秒则不展示
                                long currentTime = System.currentTimeMillis();
                                // canShow starts false when nothing is armed (requestTime 0);
                                // otherwise the delay is measured. Armed at 5000 ms and ready at
                                // 14000 ms gives delta 9000, so the ad shows. Ready at 16000 ms
                                // gives 11000 > 10000, so it stays hidden, but adReady remains
                                // true for a later show call. A negative requestTime skips the
                                // delay test and shows.
                                boolean canShow = requestTime != 0;
                                if (requestTime != 0) {
                                    if (requestTime > 0) {
                                        long delta = currentTime - requestTime;
                                        if (delta > 10000) {
                                            canShow = false;
                                        }
                                    }
                                }

                                if (canShow) {
                                    // With adReady now true, the show method displays the ad
                                    // instead of re-arming, and it clears the flags and sets shown
                                    // itself. Afterwards adReady is false and shown is true, so
                                    // later show calls neither display nor arm.
                                    if (showOnLoad) {
                                        showNativeInterstitial();
                                        resetShowFlags();
                                        shown = true;
                                    } else if (popupOnLoad) {
                                        showPopupInterstitial();
                                        resetShowFlags();
                                        shown = true;
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdShow() {
                        AsyncExecutor.postToMain(new Runnable() {
                            public void run() {
                                adViewOwner.getListener().onAdShow();
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(String s) {
                        // FENVEZO failures go straight to requestNextDsp; this listener makes no
                        // reportRequestAsync call for success or failure.
                        adViewOwner.requestNextDsp(s);
                    }

                    @Override
                    public void onAdSkip() {
                        // no-op
                    }

                    @Override
                    public void onAdSwitch() {
                        AsyncExecutor.postToMain(new Runnable() {
                            public void run() {
                                adViewOwner.getListener().onAdSwitch();
                            }
                        });
                    }

                    @Override
                    public void onPlayCompleted() {
                        // no-op
                    }

                    @Override
                    public void onAdClick(String s) {
                        // Copied to a final local so the anonymous Runnable can capture it.
                        final String fS = s;
                        AsyncExecutor.postToMain(new Runnable() {
                            public void run() {
                                adViewOwner.getListener().onAdClick(fS);
                            }
                        });
                    }

                    @Override
                    public void onAdDismissed() {
                        AsyncExecutor.postToMain(new Runnable() {
                            public void run() {
                                adViewOwner.getListener().onAdDismissed("");
                            }
                        });
                        // Dismissal is the only event this listener reports to adSource.
                        adSource.reportClose(context, posId);
                    }
                });

                // ADROI原生插屏：请求时已要求展示则立即调用展示
                if (showOnLoad) {
                    // adReady is still false here, since only the ready callback sets it. These
                    // calls therefore just arm the flag, restamp requestTime and call
                    // adView.showNativeInterstialAd with 108 or 109.
                    showNativeInterstitial();
                } else if (popupOnLoad) {
                    showPopupInterstitial();
                }
                break;
            }
            case KUAISHOU: {
                loadKsAd();
                break;
            }
            case TOUTIAO: {
                loadTouTiaoAd();
                break;
            }
            case GDT: {
                // The context is cast to Activity here. Unlike the FENVEZO, KUAISHOU and Toutiao
                // paths, the GDT ready logic below runs directly in the SDK callback rather than
                // through mainHandler.
                gdtAd = new UnifiedInterstitialAD((Activity) context, adSource.getSlotId(),
                        new UnifiedInterstitialADListener() {
                            public void onADReceive() {
                                Log.i("UnifiedInterstitialAD onADReceive");
                                adViewOwner.sendResMonitorDefault(true);
                                adSource.reportRequestAsync(context, true, posId, "");
                                adReady = true;

                                long currentTime = System.currentTimeMillis();
                                boolean canShow = requestTime != 0;
                                if (requestTime != 0) {
                                    if (requestTime > 0) {
                                        long delta = currentTime - requestTime;
                                        if (delta > 10000) {
                                            canShow = false;
                                        }
                                    }
                                }

                                // The owner's onAdReady fires in both branches, after any
                                // auto-show has run.
                                if (canShow) {
                                    if (showOnLoad) {
                                        showNativeInterstitial();
                                        resetShowFlags();
                                        shown = true;
                                    } else if (popupOnLoad) {
                                        showPopupInterstitial();
                                        resetShowFlags();
                                        shown = true;
                                    }
                                    adViewOwner.getListener().onAdReady();
                                } else {
                                    adViewOwner.getListener().onAdReady();
                                }
                            }

                            public void onVideoCached() {
                                Log.i("UnifiedInterstitialAD onVideoCached");
                            }

                            public void onNoAD(AdError adError) {
                                Log.i("UnifiedInterstitialAD onNoAD");
                                adSource.reportRequestAsync(context, false, posId,
                                        "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                                // Code and message are joined without a separator, so code 7 with
                                // message timeout gives onNoAD: 7timeout.
                                adViewOwner.requestNextDsp("onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                            }

                            public void onADOpened() {
                                Log.i("UnifiedInterstitialAD onADOpened");
                            }

                            public void onADExposure() {
                                Log.i("UnifiedInterstitialAD onADExposure");
                                adSource.reportImpression(context, posId);
                                adViewOwner.getListener().onAdShow();
                            }

                            public void onADClicked() {
                                Log.i("UnifiedInterstitialAD onADClicked");
                                adSource.reportClick(context, posId);
                                // A click reports to adSource, closes the GDT ad if the handle is
                                // set, and then notifies the owner.
                                if (gdtAd != null) {
                                    gdtAd.close();
                                }
                                adViewOwner.getListener().onAdClick("");
                            }

                            public void onADLeftApplication() {
                                Log.i("UnifiedInterstitialAD onADLeftApplication");
                            }

                            public void onADClosed() {
                                Log.i("UnifiedInterstitialAD onADClosed");
                                adSource.reportClose(context, posId);
                                adViewOwner.getListener().onAdDismissed("");
                            }
                        });
                // The load result arrives in onADReceive or onNoAD above.
                gdtAd.loadAD();
                break;
            }
            case SOUGOU: {
                // SOUGOU needs at least one template from AdRequestConfig and an Activity context.
                // If either is missing, the load is skipped and the reason goes to requestNextDsp
                // without an adSource report.
                if (adRequestConfig.getSougouAdTemplates() != null
                        && adRequestConfig.getSougouAdTemplates().size() != 0) {
                    if (context instanceof Activity) {
                        loadSougouAd();
                    } else {
                        Log.e("请求搜狗SDK插屏广告必须传入Activity类型Context");
                        adViewOwner.requestNextDsp("请求搜狗SDK插屏广告必须传入Activity类型Context");
                    }
                } else {
                    Log.e(
                            "请求搜狗SDK插屏广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式，addSougouAdTemplate可以调用多次设置接收多个广告样式");
                    adViewOwner.requestNextDsp("请求搜狗SDK插屏广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式");
                }
                break;
            }
            case BAIDU: {
                loadBaiduAd();
                break;
            }
            default:
                adViewOwner.requestNextDsp("不可用的dsp广告位");
                break;
        }
    }

    // =========== 快手插屏广告 ===========
    private void loadKsAd() {
        // The slot id must parse as a decimal long; otherwise parseLong throws
        // NumberFormatException out of requestAd and the constructor.
        AdScene scene = new AdScene(Long.parseLong(adSource.getSlotId()));
        KsAdSDK.getAdManager().loadFullScreenVideoAd(scene, new IAdRequestManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int error, String msg) {
                adSource.reportRequestAsync(context, false, posId,
                        "onError: " + error + msg);
                adViewOwner.requestNextDsp("onError: " + error + msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                // A null or empty list is reported as a failed request and handed to
                // requestNextDsp.
                if (adList == null || adList.size() == 0) {
                    adSource.reportRequestAsync(context, false, posId, "onFullScreenVideoAdLoad adList null");
                    adViewOwner.requestNextDsp("onFullScreenVideoAdLoad adList null");
                    return;
                }

                // Only the first ad in the list is kept; a null first entry fails the same way as
                // an empty list.
                ksAd = adList.get(0);
                if (ksAd == null) {
                    adSource.reportRequestAsync(context, false, posId, "onFullScreenVideoAdLoad mKsInterstialAd null");
                    adViewOwner.requestNextDsp("onFullScreenVideoAdLoad mKsInterstialAd null");
                    return;
                }

                ksAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onSkippedVideo() {
                        // Skipping the video reports a close to adSource, while the owner's
                        // onAdDismissed comes only from onPageDismiss.
                        adSource.reportClose(context, posId);
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i("KS FullScreenAd onAdClicked");
                        adSource.reportClick(context, posId);
                        adViewOwner.getListener().onAdClick("");
                    }

                    @Override
                    public void onPageDismiss() {
                        adViewOwner.getListener().onAdDismissed("");
                    }

                    @Override
                    public void onVideoPlayError(int errorCode, int extra) {
                        // A playback error goes to the owner's onAdFailed, not to requestNextDsp.
                        adViewOwner.getListener().onAdFailed("mKsInterstialAd onVideoPlayError: " + errorCode + "---" + extra);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                        adSource.reportImpression(context, posId);
                        adViewOwner.getListener().onAdShow();
                    }
                });

                // Success is reported and the owner's onAdReady is called synchronously, before
                // the posted task sets adReady. A show call made from that onAdReady therefore
                // only arms the flag, and the posted check then displays the ad.
                adViewOwner.sendResMonitorDefault(true);
                adSource.reportRequestAsync(context, true, posId, "");
                adViewOwner.getListener().onAdReady();

                mainHandler.post(new Runnable() {
                    public void run() {
                        adReady = true;

                        // 判断时间差是否在10秒内
                        long currentTime = System.currentTimeMillis();
                        boolean canShow = requestTime != 0;
                        if (requestTime != 0) {
                            if (requestTime > 0) {
                                long delta = currentTime - requestTime;
                                if (delta > 10000) {
                                    canShow = false;
                                }
                            }
                        }

                        if (canShow) {
                            if (showOnLoad) {
                                showNativeInterstitial();
                                resetShowFlags();
                                shown = true;
                            } else if (popupOnLoad) {
                                showPopupInterstitial();
                                resetShowFlags();
                                shown = true;
                            }
                        }
                    }
                });
            }
        });
    }

    // =========== 百度插屏广告 ===========
    private void loadBaiduAd() {
        // A destroyed loader starts no BAIDU load.
        if (destroyed) {
            return;
        }

        // The ready callback casts the context to Activity to display the ad, so a non-Activity
        // context goes straight to requestNextDsp.
        if (!(context instanceof Activity)) {
            Log.e("百度插屏广告必须传入Activity上下文");
            adViewOwner.requestNextDsp("百度插屏广告必须传入Activity上下文");
            return;
        }

        baiduAd = new InterstitialAd(context, adSource.getSlotId());
        baiduAd.setListener(new InterstitialAdListener() {
            public void onAdReady() {
                Log.i("BD InterstialAd onAdReady");
                adViewOwner.sendResMonitorDefault(true);
                adSource.reportRequestAsync(context, true, posId, "");
                // The BAIDU ad displays as soon as it is ready unless the loader was destroyed or
                // the activity is finishing. This path ignores showOnLoad, popupOnLoad and
                // requestTime and does not call the owner's onAdReady.
                if (!destroyed) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        baiduAd.showAd(activity);
                    }
                }
            }

            public void onAdPresent() {
                Log.i("BD InterstialAd onAdPresent");
                adSource.reportImpression(context, posId);
                adViewOwner.getListener().onAdShow();
            }

            public void onAdClick(InterstitialAd interstitialAd) {
                Log.i("SG InterstialAd onAdClick");
                adSource.reportClick(context, posId);
                adViewOwner.getListener().onAdClick("");
            }

            public void onAdDismissed() {
                Log.i("BD InterstialAd onAdDismissed");
                adSource.reportClose(context, posId);
                adViewOwner.getListener().onAdDismissed("");
            }

            public void onAdFailed(String msg) {
                Log.i("BD InterstialAd onAdFailed");
                adSource.reportRequestAsync(context, false, posId, "onError: " + msg);
                adViewOwner.requestNextDsp("onError: " + msg);
            }
        });
        // The outcome arrives at onAdReady or onAdFailed above.
        baiduAd.loadAd();
    }

    // =========== 搜狗插屏广告 ===========
    private void loadSougouAd() {
        // The client is built on the application context, with adSource's app id as pid and its
        // slot id as mid; the Activity is attached below through with().
        AdClient.Builder adClient = AdClient.newClient(context.getApplicationContext())
                .pid(adSource.getAppId()).mid(adSource.getSlotId());
        for (Integer adTemplate : adRequestConfig.getSougouAdTemplates()) {
            adClient = adClient.addAdTemplate(adTemplate);  // 广告类型
        }

        // The cast to Activity relies on the instanceof check in requestAd, which runs before this
        // method is called.
        adClient
                .create()
                .with((Activity) context)
                .setExtraData(adRequestConfig.getSougouExtraDatas())  // 扩展结构体
                .isShowNotifyDownLoadStatus(AppConfig.isShowSgNotifyDownloadStatus())  // 是否在状态栏显示下载状态
                .fetchSGInsertAd(new SGAdNative.SGInsertAdListener() {  // 插入式广告
                    public void onError(SGAdError sgAdError) {
                        Log.i("SG InterstialAd onError");
                        adSource.reportRequestAsync(context, false, posId,
                                "onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                        adViewOwner.requestNextDsp("onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                    }

                    public void onSGInsertLoad(SGInsertAd sgInsertAd) {
                        if (sgInsertAd == null) {
                            adSource.reportRequestAsync(context, false, posId, "onSGInsertLoad sgInsertAd null");
                            adViewOwner.requestNextDsp("onSGInsertLoad sgInsertAd null");
                            return;
                        }

                        Log.i("SG InterstialAd onSGInsertLoad");
                        adViewOwner.sendResMonitorDefault(true);
                        adSource.reportRequestAsync(context, true, posId, "");

                        // 设置是否能关闭
                        sgInsertAd.setCanClose(true);
                        // 注册插入式广告的事件监听
                        sgInsertAd.setSGInsertInteractionListener(new SGInsertAd.AdInteractionListener() {
                            public void onAdClick() {  // 广告点击
                                Log.i("SG InterstialAd onAdClick");
                                adSource.reportClick(context, posId);
                                adViewOwner.getListener().onAdClick("");
                            }

                            public void onAdClose() {  // 广告关闭
                                Log.i("SG InterstialAd onAdClose");
                                adSource.reportClose(context, posId);
                                adViewOwner.getListener().onAdDismissed("");
                            }

                            public void onAdShow() {  // 广告显示
                                Log.i("SG InterstialAd onAdShow");
                                adSource.reportImpression(context, posId);
                                adViewOwner.getListener().onAdShow();
                            }

                            public void onAdError(SGAdError sgAdError) {  //广告错误
                                Log.i("SG InterstialAd onAdError");
                                adViewOwner.getListener().onAdFailed("onAdError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                            }

                            public void onAdClickDownLoad() {  //广告点击下载详情
                                Log.i("SG InterstialAd onAdClickDownLoad");
                            }
                        });

                        // 保存搜狗插屏对象
                        InterstitialAdLoader.this.sgInsertAd = sgInsertAd;
                        // The handle is stored before adReady is set and before the show calls
                        // below, because the show methods reach the SOUGOU ad only through this
                        // field.
                        adReady = true;

                        // As in the GDT path, this check runs directly in the SDK callback, and
                        // the owner's onAdReady follows any auto-show.
                        long currentTime = System.currentTimeMillis();
                        boolean canShow = requestTime != 0;
                        if (requestTime != 0) {
                            if (requestTime > 0) {
                                long delta = currentTime - requestTime;
                                if (delta > 10000) {
                                    canShow = false;
                                }
                            }
                        }

                        if (canShow) {
                            if (showOnLoad) {
                                showNativeInterstitial();
                                resetShowFlags();
                                shown = true;
                            } else if (popupOnLoad) {
                                showPopupInterstitial();
                                resetShowFlags();
                                shown = true;
                            }
                            adViewOwner.getListener().onAdReady();
                        } else {
                            adViewOwner.getListener().onAdReady();
                        }
                    }
                });
    }

    // =========== 头条模板插屏广告 ===========
    private void loadTouTiaoAd() {
        // Requests one express interstitial sized by the constructor's dp width and height. The
        // callbacks below handle the load and then the render.
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(adSource.getSlotId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidthDp, adHeightDp)
                .setImageAcceptedSize(640, 320)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String s) {
                adSource.reportRequestAsync(context, false, posId, "onError: " + errorCode + s);
                adViewOwner.requestNextDsp("onError: " + errorCode + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    adSource.reportRequestAsync(context, false, posId, "onNativeExpressAdLoad: ads null");
                    adViewOwner.requestNextDsp("onNativeExpressAdLoad: ads null");
                    return;
                }

                // Only the first ad is used; a null first entry fails the same way as an empty
                // list.
                ttExpressAd = list.get(0);
                if (ttExpressAd == null) {
                    adSource.reportRequestAsync(context, false, posId, "onNativeExpressAdLoad: ads null");
                    adViewOwner.requestNextDsp("onNativeExpressAdLoad: ads null");
                    return;
                }

                // 设置下载监听
                hookDownloadListener(ttExpressAd);

                // The request is reported as successful at load time, before rendering. A later
                // render failure goes to requestNextDsp without a second report.
                adViewOwner.sendResMonitorDefault(true);
                adSource.reportRequestAsync(context, true, posId, "");

                // 设置交互监听后调用render()，渲染成功回调中处理展示
                ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        adSource.reportClick(context, posId);
                        adViewOwner.getListener().onAdClick("");
                    }

                    @Override
                    public void onAdDismiss() {
                        adSource.reportClose(context, posId);
                        adViewOwner.getListener().onAdDismissed("");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        adSource.reportImpression(context, posId);
                        adViewOwner.getListener().onAdShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        adViewOwner.requestNextDsp("TT ExpressInterstialAd onRenderFail");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // adReady is set only after a successful render. Show calls made between
                        // load and render therefore only arm the flags, and this posted task
                        // performs the show.
                        mainHandler.post(new Runnable() {
                            public void run() {
                                adReady = true;

                                long currentTime = System.currentTimeMillis();
                                // Here the owner's onAdReady runs in the same task as the
                                // auto-show check, and before it, so a show call it makes sees
                                // adReady true and displays at once. That call sets requestTime to
                                // 0, so the check below then finds canShow false and does not show
                                // a second time.
                                adViewOwner.getListener().onAdReady();

                                // 渲染成功后才进行自动展示判断
                                boolean canShow = requestTime != 0;
                                if (requestTime != 0) {
                                    if (requestTime > 0) {
                                        long delta = currentTime - requestTime;
                                        if (delta > 10000) {
                                            canShow = false;
                                        }
                                    }
                                }

                                if (canShow) {
                                    if (showOnLoad) {
                                        showNativeInterstitial();
                                        resetShowFlags();
                                        shown = true;
                                    } else if (popupOnLoad) {
                                        showPopupInterstitial();
                                        resetShowFlags();
                                        shown = true;
                                    }
                                }
                            }
                        });
                    }
                });
                // 触发渲染，成功后回调onRenderSuccess
                ttExpressAd.render();
            }
        });
    }

    /**
     * 设置下载监听：为App推广广告添加首次下载Toast提示
     */
    private void hookDownloadListener(TTNativeExpressAd ttExpressAd) {
        // No-op for a null ad.
        if (ttExpressAd == null) {
            return;
        }
        // 只在App推广广告时设置下载监听
        if (ttExpressAd.getInteractionType() == 4) {
            ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                public void onIdle() {
                }

                // Progress callbacks can repeat, but only the first one for this loader shows the
                // toast naming the app being downloaded.
                public void onDownloadActive(long total, long current, String fileName, String appName) {
                    if (!downloadTipShown) {
                        downloadTipShown = true;
                        Toast.makeText(context,
                                "开始下载 " + appName, Toast.LENGTH_SHORT).show();
                    }
                }

                public void onDownloadPaused(long total, long current, String fileName, String appName) {
                }

                public void onDownloadFailed(long total, long current, String fileName, String appName) {
                }

                public void onDownloadFinished(long total, String fileName, String appName) {
                }

                public void onInstalled(String fileName, String appName) {
                }
            });
        }
    }

    /**
     * 重置展示标志位
     */
    public void resetShowFlags() {
        // adReady is cleared as well, so after a reset a show call re-arms rather than displays.
        // requestTime 0 turns off auto-show until a show method stamps it again.
        showOnLoad = false;
        popupOnLoad = false;
        adReady = false;
        requestTime = 0;
    }

    /**
     * 原生插屏立即展示
     * 逻辑：
     * - 没加载出来时进来了，设置showOnLoad和requestTime，显示模式2同理
     * - 加载好了立即展示并清除标志位
     * - 没加载好但已经shown了（onAdReady自动展示），不再重复展示
     * - 没加载好，每次调用都重置showOnLoad和requestTime，显示模式2同理
     */
    public void showNativeInterstitial() {
        // Before the ad is ready, this call only arms showOnLoad and restarts the 10-second
        // window; the ready callback then does the showing. If shown is already true, nothing is
        // armed. Only the FENVEZO view is asked to show at this point.
        if (!adReady) {
            if (!shown) {
                showOnLoad = true;
                requestTime = System.currentTimeMillis();
                if (adView != null) {
                    adView.showNativeInterstialAd(108);
                }
            }
            return;
        }

        // 广告已就绪，立即展示
        resetShowFlags();
        shown = true;

        // Only the first handle that is set is displayed, tested in the same order as in destroy.
        if (adView != null) {
            adView.showNativeInterstialAd(108);
        } else if (gdtAd != null) {
            gdtAd.show();
        } else if (ttInteractionAd != null) {
            ttInteractionAd.showInteractionAd((Activity) context);
        } else if (ttExpressAd != null) {
            // For a non-Activity context the Toutiao express ad is not displayed, and shown is
            // already true at this point.
            if (context instanceof Activity) {
                ttExpressAd.showInteractionExpressAd((Activity) context);
            }
        } else if (ksAd != null) {
            if (context instanceof Activity) {
                // An ad that the KUAISHOU SDK no longer reports as enabled is not shown, and the
                // owner's onAdFailed receives a message saying the interstitial has expired.
                if (ksAd.isAdEnable()) {
                    ksAd.showFullScreenVideoAd((Activity) context, null);
                } else {
                    if (adViewOwner != null) {
                        adViewOwner.getListener().onAdFailed("插屏广告已过期");
                    }
                }
            }
        } else if (sgInsertAd != null) {
            sgInsertAd.showSGInsertView();
        }
    }

    /**
     * 原生插屏弹窗展示
     * 逻辑同showNativeInterstitial
     */
    public void showPopupInterstitial() {
        // Same flow as showNativeInterstitial. The only differences are argument 109 for the
        // FENVEZO view and showAsPopupWindow for GDT; the other SDKs display as in the normal
        // method.
        if (!adReady) {
            if (!shown) {
                popupOnLoad = true;
                requestTime = System.currentTimeMillis();
                if (adView != null) {
                    adView.showNativeInterstialAd(109);
                }
            }
            return;
        }

        // 广告已就绪，立即展示
        resetShowFlags();
        shown = true;

        if (adView != null) {
            adView.showNativeInterstialAd(109);
        } else if (gdtAd != null) {
            gdtAd.showAsPopupWindow();
        } else if (ttInteractionAd != null) {
            ttInteractionAd.showInteractionAd((Activity) context);
        } else if (ttExpressAd != null) {
            if (context instanceof Activity) {
                ttExpressAd.showInteractionExpressAd((Activity) context);
            }
        } else if (ksAd != null) {
            if (context instanceof Activity) {
                if (ksAd.isAdEnable()) {
                    ksAd.showFullScreenVideoAd((Activity) context, null);
                } else {
                    if (adViewOwner != null) {
                        adViewOwner.getListener().onAdFailed("插屏广告已过期");
                    }
                }
            }
        } else if (sgInsertAd != null) {
            sgInsertAd.showSGInsertView();
        }
    }

    public void destroy() {
        // destroyed is read only by the BAIDU code.
        destroyed = true;
        // Only the first non-null handle in the show-method order is released. The TT interaction
        // and KUAISHOU handles are just set to null.
        if (adView != null) {
            adView.onDestroyAd();
        } else if (gdtAd != null) {
            gdtAd.destroy();
        } else if (ttInteractionAd != null) {
            ttInteractionAd = null;
        } else if (ttExpressAd != null) {
            ttExpressAd.destroy();
        } else if (ksAd != null) {
            ksAd = null;
        } else if (sgInsertAd != null) {
            sgInsertAd.destroy();
        }

        if (mainHandler != null) {
            // A null token removes every pending runnable and message, so a queued ready or
            // auto-show task never runs after destroy.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
