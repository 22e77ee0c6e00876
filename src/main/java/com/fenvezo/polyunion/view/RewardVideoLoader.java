/*
 * Loads a reward video from one ad network, chosen by the source in dspConfig, and turns that
 * SDK's events into calls on adView's reward listener and report calls on dspConfig. Loading
 * starts from the constructor. Each branch either starts an asynchronous SDK load or fails at once
 * through adView.requestNextDsp, which hands the slot to the next DSP. SDK callbacks fill the ad
 * fields and the sogouAdReady and baiduVideoCached flags. The host then polls isReady, calls show,
 * and finally calls release, and all three read that shared state.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.RewardVideoListener;
import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.video.VideoPlayConfig;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.RewardVideoAdViewListener;
import com.sogou.feedads.api.opensdk.SGAdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one reward video from the single DSP named by dspConfig and forwards that SDK's callbacks
 * to adView's reward listener. Only one SDK ad field is ever set per instance, so isReady, show
 * and release test them in the same fixed order: GDT, fenvezo, toutiao, kuaishou, sogou, baidu.
 */
public class RewardVideoLoader {
    /**
     * Every SDK constructor and every report call receives this context. Sogou loading and showing
     * for toutiao and kuaishou also need it to be an Activity.
     */
    private Context context;
    /**
     * Host-side view: all reward callbacks go through adView.getRewardListener(), and every load
     * failure goes through adView.requestNextDsp.
     */
    private AdView adView;
    private AdRequestConfig requestConfig;
    private String codeId;
    /**
     * Bound to the main looper in the constructor; release removes anything pending on it.
     */
    private Handler mainHandler;
    private RewardVideoAD gdtRewardVideoAd;
    private KsRewardVideoAd kuaishouRewardVideoAd;
    private TTRewardVideoAd toutiaoRewardVideoAd;
    /**
     * Written fully qualified because this package has its own AdView type, which is the type of
     * the adView field above.
     */
    private com.fenvezo.union.AdView fenvezoAdView;
    private com.sogou.feedads.api.RewardVideoAd sogouRewardVideoAd;
    private RewardVideoAd baiduRewardVideoAd;
    private AdSlot2.DspAd dspConfig;
    /**
     * imageWidth and imageHeight are read only by the TOUTIAO branch, as the slot's accepted image
     * size.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Passed as the tag argument to every dspConfig report call (request, impression, click,
     * close). The constructor overwrites the empty default.
     */
    public String slotTag = "";

    /**
     * All fields are assigned before loadByDsp runs because the listeners read them. Some paths,
     * such as the default case or missing Sogou templates, call adView.requestNextDsp
     * synchronously, so the host can get that call before this constructor returns.
     */
    public RewardVideoLoader(Context context, AdView adView, AdRequestConfig requestConfig, AdSlot2.DspAd dspAd, int imageWidth, int imageHeight, String slotTag) {
        this.slotTag = slotTag;
        this.context = context;
        this.adView = adView;
        this.requestConfig = requestConfig;
        this.dspConfig = dspAd;
        this.codeId = dspAd.getSlotId();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        mainHandler = new Handler(Looper.getMainLooper());
        // Called before any load starts, so it always comes before the request report that a
        // success or failure callback sends.
        dspAd.markRequestStart();
        loadByDsp();
    }

    /**
     * Dispatches on dspConfig.getAdSource(). Each SDK success path calls
     * sendResMonitorDefault(true), reports a successful request and signals onAdReady. Failure
     * paths report a failed request where they have a message, then call requestNextDsp.
     */
    private void loadByDsp() {
        switch (dspConfig.getAdSource()) {
            case GDT:
                // For GDT, onADLoad only reports success. The host's onAdReady is raised later, in
                // onVideoCached, so ready here means the video is already cached.
                RewardVideoADListener listener = new RewardVideoADListener() {
                    @Override
                    public void onADLoad() {
                        Log.i("GDT RewardVideoAd onADLoad");
                        adView.sendResMonitorDefault(true);
                        dspConfig.reportRequestAsync(context, true, slotTag, "");
                    }

                    @Override
                    public void onVideoCached() {
                        Log.i("GDT RewardVideoAd onVideoCached");
                        adView.getRewardListener().onVideoCached();
                        adView.getRewardListener().onAdReady();
                    }

                    @Override
                    public void onADShow() {
                        Log.i("GDT RewardVideoAd onADShow");
                    }

                    @Override
                    public void onADExpose() {
                        Log.i("GDT RewardVideoAd onADExpose");
                        // The impression is reported on expose, not on onADShow, which only logs.
                        dspConfig.reportImpression(context, slotTag);
                        adView.getRewardListener().onAdShow();
                    }

                    @Override
                    public void onReward() {
                        Log.i("GDT RewardVideoAd onReward");
                        adView.getRewardListener().onAdReward();
                    }

                    @Override
                    public void onADClick() {
                        Log.i("GDT RewardVideoAd onADClick");
                        dspConfig.reportClick(context, slotTag);
                        adView.getRewardListener().onAdClick();
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i("GDT RewardVideoAd onVideoComplete");
                        adView.getRewardListener().onVideoComplete();
                    }

                    @Override
                    public void onADClose() {
                        Log.i("GDT RewardVideoAd onADClose");
                        dspConfig.reportClose(context, slotTag);
                        adView.getRewardListener().onAdClose();
                    }

                    @Override
                    public void onError(AdError adError) {
                        Log.i("GDT RewardVideoAd onError");
                        // Code and message are joined with no separator: code 5004 with message
                        // "no ad" gives "onError: 5004no ad".
                        dspConfig.reportRequestAsync(context, false, slotTag, "onError: " + adError.getErrorCode() + adError.getErrorMsg());
                        adView.requestNextDsp("onError: " + adError.getErrorCode() + adError.getErrorMsg());
                    }
                };
                // The last argument is false whenever requestConfig is null, and otherwise follows
                // isVideoVoiceOn().
                gdtRewardVideoAd = new RewardVideoAD(context, dspConfig.getSlotId(), listener, requestConfig != null && requestConfig.isVideoVoiceOn());
                // The field is set before loadAD, so isReady and show see a GDT ad at once.
                // isReady then decides readiness from hasShown and the expiry time, not from any
                // callback flag.
                gdtRewardVideoAd.loadAD();
                break;
            case TOUTIAO:
                // The slot built below asks for one ad. Orientation 1 is requested when
                // AppConfig's reward direction is 1, and 2 for any other value.
                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
                //设置广告参数
                AdSlot.Builder builder = new AdSlot.Builder()
                        .setCodeId(dspConfig.getSlotId())
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(imageWidth, imageHeight)
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("")//用户id
                        //rewardVideoAd 是否是横向视频
                        .setOrientation(AppConfig.getRewardVideoScreenDirection() == 1 ? 1 : 2)
                        .setMediaExtra(""); //附加参数

                // The 500x500 express size is added only when dspConfig.isEnabled(), and it must
                // be set before build() below to take effect.
                if (dspConfig.isEnabled()) {
                    builder.setExpressViewAcceptedSize(500, 500);
                }
                AdSlot adSlot = builder.build();

                //请求广告
                ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.i("TT RewardVideo onError: " + code + message);
                        dspConfig.reportRequestAsync(context, false, slotTag, "onError: " + code + message);
                        adView.requestNextDsp("onError: " + code + message);
                    }

                    //视频广告加载后的视频文件资源缓存到本地的回调
                    @Override
                    public void onRewardVideoCached() {
                        // Only forwards onVideoCached. For toutiao, onAdReady is raised in
                        // onRewardVideoAdLoad, so the host may get ready before cached.
                        Log.i("TT RewardVideo onRewardVideoCached");
                        adView.getRewardListener().onVideoCached();
                    }

                    //视频广告素材加载到
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        Log.i("TT RewardVideo onRewardVideoAdLoad");
                        // A null ad is treated like a load error: a failed request is reported and
                        // the next DSP is asked for.
                        if (ad == null) {
                            dspConfig.reportRequestAsync(context, false, slotTag, "onRewardVideoAdLoad ad null");
                            adView.requestNextDsp("onRewardVideoAdLoad ad null");
                            return;
                        }
                        adView.sendResMonitorDefault(true);
                        dspConfig.reportRequestAsync(context, true, slotTag, "");
                        // Stored only for a non-null ad. From then on isReady returns true for
                        // toutiao without further checks.
                        toutiaoRewardVideoAd = ad;
                        toutiaoRewardVideoAd.setShowDownLoadBar(true);
                        toutiaoRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            //视频广告展示
                            @Override
                            public void onAdShow() {
                                dspConfig.reportImpression(context, slotTag);
                                adView.getRewardListener().onAdShow();
                            }

                            //视频播放结束时执行的回调方法
                            @Override
                            public void onVideoComplete() {
                                adView.getRewardListener().onVideoComplete();
                            }

                            //视频关闭时的回调方法
                            @Override
                            public void onAdClose() {
                                // The close here goes only to the host. The dspConfig close report
                                // for toutiao is sent from onSkippedVideo.
                                adView.getRewardListener().onAdClose();
                            }

                            //视频广告的点击回调
                            @Override
                            public void onAdVideoBarClick() {
                                dspConfig.reportClick(context, slotTag);
                                adView.getRewardListener().onAdClick();
                            }

                            //视频奖励回调
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                Log.i("TT RewardVideo onRewardVerify: " + rewardVerify);
                                // The reward is forwarded only when verification passes.
                                // rewardAmount and rewardName are not used.
                                if (rewardVerify) {
                                    adView.getRewardListener().onAdReward();
                                }
                            }

                            //视频播放出错的回调
                            @Override
                            public void onVideoError() {
                                // A playback error goes to the host's onAdFailed. No failed
                                // request is reported and no next DSP is requested, because the
                                // load already succeeded.
                                adView.getRewardListener().onAdFailed("TT RewardVideo onVideoError");
                            }
                            @Override
                            public void onSkippedVideo() {
                                Log.i("TTRewardVideo Ad onSkippedVideo");
                                dspConfig.reportClose(context, slotTag);
                            }
                        });
                        // Every download callback has an empty body, so download progress is not
                        // forwarded to the host.
                        toutiaoRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }
                        });
                        // Raised last, after both listeners are attached, so a host that shows the
                        // ad as soon as it is ready already has its events wired.
                        adView.getRewardListener().onAdReady();
                    }
                });
                break;
            case KUAISHOU:
                // The slot id must be a decimal long. For example "12345" becomes 12345L, while a
                // non-numeric id throws NumberFormatException out of the constructor instead of
                // reaching requestNextDsp.
                long adPositionId = Long.parseLong(dspConfig.getSlotId());
                AdScene scene = new AdScene(adPositionId);
                KsAdSDK.getAdManager().loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        dspConfig.reportRequestAsync(context, false, slotTag, "onError: " + code + msg);
                        adView.requestNextDsp("onError: " + code + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                        // A null list and an empty list are both treated as a failed request.
                        if (adList == null || adList.size() == 0) {
                            dspConfig.reportRequestAsync(context, false, slotTag, "onRewardVideoAdLoad adList null");
                            adView.requestNextDsp("onRewardVideoAdLoad adList null");
                            return;
                        }
                        // Only the first ad is used, and any further ads in the list are ignored.
                        kuaishouRewardVideoAd = adList.get(0);
                        // The list may hold a null element, so the first entry is checked on its
                        // own.
                        if (kuaishouRewardVideoAd == null) {
                            dspConfig.reportRequestAsync(context, false, slotTag, "onRewardVideoAdLoad mKsRewardVideo null");
                            adView.requestNextDsp("onRewardVideoAdLoad mKsRewardVideo null");
                            return;
                        }
                        kuaishouRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                adView.getRewardListener().onAdClick();
                                dspConfig.reportClick(context, slotTag);
                            }
                            @Override
                            public void onPageDismiss() {
                                adView.getRewardListener().onAdClose();
                                dspConfig.reportClose(context, slotTag);
                            }
                            @Override
                            public void onVideoPlayEnd() {
                                Log.i("KsRewardVideo onVideoPlayEnd");
                                adView.getRewardListener().onVideoComplete();
                            }
                            @Override
                            public void onVideoPlayError(int what, int extra) {
                                Log.i("KsRewardVideo onVideoPlayError: " + what + "---" + extra);
                                adView.getRewardListener().onAdFailed("KsRewardVideo onVideoPlayError: " + what + "---" + extra);
                            }
                            @Override
                            public void onVideoPlayStart() {
                                Log.i("KsRewardVideo onVideoPlayStart");
                            }
                            @Override
                            public void onRewardVerify() {
                                Log.i("KsRewardVideo onRewardVerify");
                                adView.getRewardListener().onAdReward();
                            }
                        });
                        // Here ready is raised before the success report, the reverse of the
                        // toutiao order.
                        adView.getRewardListener().onAdReady();
                        adView.sendResMonitorDefault(true);
                        dspConfig.reportRequestAsync(context, true, slotTag, "");
                    }
                });
                break;
            case FENVEZO:
                // No ad is created for FENVEZO until this view exists. isReady then defers to
                // isVideoAdOk().
                fenvezoAdView = new com.fenvezo.union.AdView(context, AdSize.VideoAd, dspConfig.getSlotId());
                // The mapping is the inverse of toutiao's: direction 1 gives 0, and any other
                // value gives 1.
                fenvezoAdView.setRewardVideoOrientation(AppConfig.getRewardVideoScreenDirection() == 1 ? 0 : 1);
                fenvezoAdView.setRewardVideoListener(new RewardVideoListener() {
                    @Override
                    public void onAdReady() {
                        adView.sendResMonitorDefault(true);
                        // Host callbacks from this SDK are posted to the main thread through
                        // AsyncExecutor, while sendResMonitorDefault runs directly on the thread
                        // of the callback.
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getRewardListener().onAdReady();
                            }
                        });
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        // The error text is passed on unchanged and no failed request is reported
                        // to dspConfig.
                        adView.requestNextDsp(errMsg);
                    }

                    @Override
                    public void onAdClick(String adType) {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getRewardListener().onAdClick();
                            }
                        });
                    }

                    @Override
                    public void onAdShow() {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getRewardListener().onAdShow();
                            }
                        });
                    }

                    @Override
                    public void onAdDismiss() {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getRewardListener().onAdClose();
                            }
                        });
                    }

                    @Override
                    public void onAdSkip() {
                        // A skip closes the ad for the host and also sends the close report;
                        // onAdDismiss above only notifies the host.
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getRewardListener().onAdClose();
                            }
                        });
                        dspConfig.reportClose(context, slotTag);
                    }

                    @Override
                    public void onPlayCompleted() {
                        // Completion and reward are raised in one posted runnable, so the host
                        // always gets onVideoComplete just before onAdReward.
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                adView.getRewardListener().onVideoComplete();
                                adView.getRewardListener().onAdReward();
                            }
                        });
                    }
                });
                break;
            case BAIDU:
                loadBaiduAd();
                break;
            case SOUGOU:
                // A null requestConfig counts the same as an empty template list, and both send
                // the request to the next DSP.
                ArrayList adTemplates = requestConfig != null ? requestConfig.getSougouAdTemplates() : null;
                if (adTemplates == null || adTemplates.size() == 0) {
                    String info = "请求搜狗SDK激励视频广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式，addSougouAdTemplate可以调用多次设置接收多个广告样式";
                    Log.e(info);
                    adView.requestNextDsp("请求搜狗SDK激励视频广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式");
                    return;
                }
                // loadSogouAd casts context to Activity, so any other context is rejected here and
                // the next DSP is requested.
                if (context instanceof Activity) {
                    loadSogouAd();
                } else {
                    String info = "请求搜狗SDK激励视频广告必须传入activity类型context";
                    Log.e(info);
                    adView.requestNextDsp(info);
                }
                break;
            default:
                // Any source not handled above goes straight to the next DSP without a request
                // report.
                adView.requestNextDsp("不可用的dsp广告位");
                break;
        }
    }

    /**
     * Set only by the Sogou onAdLoad callback and never reset. isReady returns it for Sogou ads.
     */
    public boolean sogouAdReady;

    /**
     * The caller must already have checked that the templates are non-empty and that context is an
     * Activity. This method repeats neither check.
     */
    private void loadSogouAd() {
        ArrayList adTemplates = requestConfig.getSougouAdTemplates();
        // Unlike the other SDKs, Sogou needs the DSP's app id as well as the slot id.
        sogouRewardVideoAd = new com.sogou.feedads.api.RewardVideoAd(dspConfig.getAppId(), dspConfig.getSlotId(), adTemplates, (Activity) context, new RewardVideoAdViewListener() {
            @Override
            public void onAdLoad() {
                Log.i("SG RewardVideoAd onAdLoad");
                adView.sendResMonitorDefault(true);
                dspConfig.reportRequestAsync(context, true, slotTag, "");
                // Set before onAdReady, so a host that calls isReady from inside onAdReady sees
                // true.
                sogouAdReady = true;
                adView.getRewardListener().onAdReady();
            }

            @Override
            public void onAdClose() {
                Log.i("SG RewardVideoAd onAdClose");
                dspConfig.reportClose(context, slotTag);
                adView.getRewardListener().onAdClose();
            }

            @Override
            public void onReward() {
                Log.i("SG RewardVideoAd onReward");
                adView.getRewardListener().onAdReward();
            }

            @Override
            public void onVideoCached() {
                Log.i("SG RewardVideoAd onVideoCached");
                adView.getRewardListener().onVideoCached();
            }

            @Override
            public void onAdClick() {
                Log.i("SG RewardVideoAd onAdClick");
                dspConfig.reportClick(context, slotTag);
                adView.getRewardListener().onAdClick();
            }

            @Override
            public void onAdClickDownLoad() {
                Log.i("SG RewardVideoAd onAdClickDownLoad");
            }

            @Override
            public void onVideoComplete() {
                Log.i("SG RewardVideoAd onVideoComplete");
                adView.getRewardListener().onVideoComplete();
            }

            @Override
            public void onAdShow() {
                Log.i("SG RewardVideoAd onAdShow");
                dspConfig.reportImpression(context, slotTag);
                adView.getRewardListener().onAdShow();
            }

            @Override
            public void onAdError(SGAdError sgAdError) {
                Log.i("SG RewardVideoAd onAdError");
                dspConfig.reportRequestAsync(context, false, slotTag, "onAdError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                adView.requestNextDsp("onAdError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
            }
        });
        // sogouRewardVideoAd is already non-null while loading, so isReady relies on sogouAdReady
        // until onAdLoad arrives.
        sogouRewardVideoAd.loadAd();
    }

    /**
     * Set by the Baidu download-success callback and combined with the SDK's own isReady check in
     * isReady.
     */
    public boolean baiduVideoCached;

    private void loadBaiduAd() {
        // Cleared before the ad object is created, so a value left from an earlier load cannot
        // make isReady true.
        baiduVideoCached = false;
        RewardVideoAd.RewardVideoAdListener listener = new RewardVideoAd.RewardVideoAdListener() {

            // For Baidu, success is reported only after the video download finishes, so ready here
            // means the file is present.
            public void onVideoDownloadSuccess() {
                Log.i("BaiduSDK RewardAd onVideoDownloadSuccess");
                baiduVideoCached = true;
                adView.getRewardListener().onVideoCached();
                dspConfig.reportRequestAsync(context, true, slotTag, "");
                adView.sendResMonitorDefault(true);
                adView.getRewardListener().onAdReady();
            }

            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK RewardAd onVideoDownloadFailed");
                dspConfig.reportRequestAsync(context, false, slotTag, "onVideoDownloadFailed");
                adView.requestNextDsp("onVideoDownloadFailed");
            }

            // Completion also grants the reward, in the same order as the fenvezo branch: complete
            // first, then reward.
            public void playCompletion() {
                Log.i("BaiduSDK RewardAd playCompletion");
                adView.getRewardListener().onVideoComplete();
                adView.getRewardListener().onAdReward();
            }

            public void onAdShow() {
                Log.i("BaiduSDK RewardAd onAdShow");
                dspConfig.reportImpression(context, slotTag);
                adView.getRewardListener().onAdShow();
            }

            public void onAdClick() {
                Log.i("BaiduSDK RewardAd onAdClick");
                dspConfig.reportClick(context, slotTag);
                adView.getRewardListener().onAdClick();
            }

            // The progress value is only logged and is not passed to the host.
            public void onAdClose(float progress) {
                Log.i("BaiduSDK RewardAd onAdClose: " + progress);
                dspConfig.reportClose(context, slotTag);
                adView.getRewardListener().onAdClose();
            }

            public void onAdFailed(String mesage) {
                  // A null message becomes "onAdFailed null", and otherwise it is prefixed:
                  // "timeout" becomes "onAdFailed: timeout".
                  String msg = mesage == null ? "onAdFailed null" : ("onAdFailed: " + mesage);
                Log.i("BaiduSDK RewardAd onAdFailed: " + msg);
                dspConfig.reportRequestAsync(context, false, slotTag, msg);
                adView.requestNextDsp(msg);
            }
        };
        baiduRewardVideoAd = new RewardVideoAd(context, dspConfig.getSlotId(), listener, true);
        baiduRewardVideoAd.load();
    }

    /**
     * Returns the readiness of whichever ad field is set, checked in the class's fixed order. It
     * returns false when no field is set, for example before any load callback or after a load
     * failure.
     */
    public boolean isReady() {
        if (gdtRewardVideoAd != null) {
            if (!gdtRewardVideoAd.hasShown()) {
                // The ad must be more than one second from expiry: with an expire timestamp of
                // 60000, 58999 passes and 59000 fails.
                if (SystemClock.elapsedRealtime() < (gdtRewardVideoAd.getExpireTimestamp() - 1000)) {
                    return true;
                }
                Log.e("GDT RewardVideo is expire");
            }
            Log.e("RewardVideo has Shown!");
        } else if (fenvezoAdView != null) {
            // For FENVEZO, readiness is decided entirely by the SDK view.
            return fenvezoAdView.isVideoAdOk();
        } else if (toutiaoRewardVideoAd != null) {
            return true;
        } else if (kuaishouRewardVideoAd != null) {
            return kuaishouRewardVideoAd.isAdEnable();
        } else if (sogouRewardVideoAd != null) {
            return sogouAdReady;
        } else if (baiduRewardVideoAd != null) {
            // Both this class's download flag and the SDK's own check must be true.
            return baiduVideoCached && baiduRewardVideoAd.isReady();
        }
        return false;
    }

    /**
     * Showing is refused whenever isReady is false, so a GDT ad that has already been shown cannot
     * be shown again through this method.
     */
    public void show() {
        if (!isReady()) {
            Log.e("RewardVideo is not OK!");
            return;
        }
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd.showAD();
        } else if (fenvezoAdView != null) {
            fenvezoAdView.showVideoAd();
        } else if (toutiaoRewardVideoAd != null) {
            // Toutiao needs an Activity to show; with any other context nothing is shown and no
            // show callback follows.
            if (context instanceof Activity)
                toutiaoRewardVideoAd.showRewardVideoAd((Activity) context);
        } else if (kuaishouRewardVideoAd != null) {
            // The landscape config is passed only when the reward direction is not 1; with
            // direction 1 the SDK receives null.
            VideoPlayConfig config = new VideoPlayConfig.Builder().showLandscape(true).build(); //设置为横屏
            // With a non-Activity context the kuaishou ad is not shown and no callback follows.
            if (!(context instanceof Activity)) return;
            kuaishouRewardVideoAd.showRewardVideoAd((Activity) context, AppConfig.getRewardVideoScreenDirection() == 1 ? null : config);
            // The kuaishou interaction listener has no show callback, so the impression report and
            // the host's onAdShow are raised here, right after the show call.
            if (dspConfig != null)  dspConfig.reportImpression(context, slotTag);
            if (adView != null)  adView.getRewardListener().onAdShow();
        } else if (sogouRewardVideoAd != null) {
            sogouRewardVideoAd.showAd();
        } else if (baiduRewardVideoAd != null) {
            baiduRewardVideoAd.show();
        }
    }

    /**
     * Only the first non-null ad in the chain is handled. Of the SDK objects, only the fenvezo view
     * gets a destroy call, and the others just lose their reference.
     */
    public void release() {
        /* 释放资源 */
        if (mainHandler != null) {
            // Passing null removes every pending callback and message on this handler, not just
            // one token.
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (gdtRewardVideoAd != null) {
            gdtRewardVideoAd = null;
        } else if (fenvezoAdView != null) {
            fenvezoAdView.onDestroyAd();
        } else if (toutiaoRewardVideoAd != null) {
            toutiaoRewardVideoAd = null;
        } else if (kuaishouRewardVideoAd != null) {
            kuaishouRewardVideoAd = null;
        } else if (sogouRewardVideoAd != null) {
            sogouRewardVideoAd = null;
        } else if (baiduRewardVideoAd != null) {
            baiduRewardVideoAd = null;
        }
    }
}
