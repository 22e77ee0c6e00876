/*
 * Loads native ads for one DSP slot from the ad SDK that the slot names, turns each SDK result
 * into a NativeAdsResponse, and hands the list to the owning NativeAd's listener. The constructor
 * copies sizes, counts and video and download options out of AdRequestConfig, then dispatchRequest
 * switches on the slot's ad source. For most sources it then uses feedMode to pick either an
 * express, template or feed call or a self-rendered call. Each SDK callback either reports a
 * failed request on the slot and calls adSession.requestNextDsp, or reports success, fills
 * adResponses and calls onAdReady. adResponses is shared state: after delivery, the GDT express
 * callbacks still look up their response in it by view identity.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.union.NativeVideoAd;
import com.fenvezo.union.NativeVideoAdListener;
import com.fenvezo.union.NativeVideoResponse;
import com.fenvezo.union.VideoLayoutType;
import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.export.config.KSAdVideoPlayConfig;
import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance serves a single request attempt. The constructor fires it, and the SDK listeners it
 * registers keep reading this object's fields after dispatch returns.
 */
public class NativeAdLoader {

    public Context context;
    /**
     * Owner of this attempt. Its listener receives the results, and its requestNextDsp moves on to
     * the next DSP when a request fails.
     */
    private NativeAd adSession;
    /**
     * Set only on the FENVEZO path.
     */
    public NativeVideoAd videoAd;
    /**
     * Set only on the GDT express path.
     */
    public NativeExpressAD gdtExpressAd;
    private NativeUnifiedAD gdtUnifiedAd;
    private VideoOption gdtVideoOption;
    private BaiduNativeManager baiduManager;
    /**
     * Responses handed to onAdReady. FENVEZO, TOUTIAO self-render and KUAISHOU native append to
     * the list created in the constructor. The other success paths first replace it with a new
     * list.
     */
    public List<NativeAdsResponse> adResponses;
    /**
     * The slot being requested. It supplies the slot id, app id, ad source and enabled flag, and
     * it receives the request, impression, click and close reports.
     */
    private AdSlot2.DspAd slotConfig;
    public String codeId;
    private AdRequestConfig requestConfig;
    /**
     * Read only when building the GDT self-render VideoOption.
     */
    private boolean detailPageEnabled = true;
    /**
     * Copied from slotConfig.isEnabled(). When true, GDT, TOUTIAO, KUAISHOU and SOUGOU use their
     * express, template or feed request instead of self-render.
     */
    private boolean feedMode = false;
    /**
     * The dp sizes feed the TOUTIAO express view size and the GDT express ADSize. For GDT, a
     * height of 0 requests automatic height.
     */
    private int heightDp = 0;
    private int widthDp = 0;
    /**
     * The pixel sizes are used only as the accepted image size of the TOUTIAO self-render request.
     */
    private int widthPx;
    private int heightPx;
    private boolean videoAutoPlay;
    /**
     * Number of ads asked of each SDK. The KUAISHOU paths cap it at 5.
     */
    private int requestCount = 1;
    /**
     * Main-looper handler. Only the TOUTIAO self-render callbacks use it, to move their work onto
     * the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public String pkgName = "";
    public boolean videoSoundEnabled = false;
    /**
     * Chooses the download confirmation policy for both GDT requests and for the default Baidu
     * request parameters.
     */
    public boolean confirmDownloadWhenNoWifi;
    /**
     * Set when the first download-start toast is shown. Because the field is shared by every
     * TOUTIAO express ad this loader binds, only one toast appears per loader.
     */
    public boolean downloadToastShown;


    /**
     * All options are copied before dispatchRequest runs, because the SDK listeners read these
     * fields. A null or blank slot id fails the ad at once and returns before any of the fields
     * below are assigned, so no request is made. For example, a slot id of "  " trims to "" and
     * triggers onAdFailed.
     */
    public NativeAdLoader(final Context context, NativeAd ad, final AdSlot2.DspAd dspAd, AdRequestConfig requestConfig) {
        if (dspAd.getSlotId() == null || "".equals(dspAd.getSlotId().trim())) {
            ad.getListener().onAdFailed("adslotid is null");
            return;
        }
        this.requestConfig = requestConfig;
        this.pkgName = requestConfig.getRealPkg();
        this.slotConfig = dspAd;
        this.context = context;
        this.adSession = ad;
        this.widthPx = requestConfig.getWidthPX();
        this.heightPx = requestConfig.getHeightPX();
        this.heightDp = requestConfig.getHeightDp();
        this.widthDp = requestConfig.getWidthDp();
        this.feedMode = slotConfig.isEnabled();
        this.videoAutoPlay = requestConfig.isVideoAutoPlay();
        this.codeId = dspAd.getSlotId();
        this.adResponses = new ArrayList<>();
        this.requestCount = requestConfig.getRequestAdCount();
        this.videoSoundEnabled = requestConfig.isVideoVoiceOn();
        this.confirmDownloadWhenNoWifi = requestConfig.confirmDownloadWhenNoWifi();
        this.detailPageEnabled = requestConfig.isAdDetailPageEnabled();
        // Marks the request start on the slot before dispatch, so the mark comes before any
        // callback the SDK call can trigger.
        this.slotConfig.markRequestStart();

        dispatchRequest();
    }

    /**
     * 各dsp发起请求
     */
    private void dispatchRequest() {
        // Any source without a case here falls to default and moves straight to the next DSP.
        switch (slotConfig.getAdSource()) {
            case FENVEZO:
                // The FENVEZO video ad gets the same autoplay and voice settings as the other SDKs
                // before its listener is attached.
                videoAd = new NativeVideoAd(context, VideoLayoutType.Normal, codeId, pkgName);
                videoAd.setAutoPlay(videoAutoPlay);
                videoAd.setVoiceOn(videoSoundEnabled);
                videoAd.setListener(new NativeVideoAdListener() {
                    @Override
                    public void onAdFailed(String s) {
                        // The SDK's failure message is passed unchanged to requestNextDsp.
                        adSession.requestNextDsp(s);
                    }

                    @Override
                    public void onAdReady(ArrayList<NativeVideoResponse> arrayList) {
                        // Success is reported before conversion. Items that convert to null are
                        // dropped, and the rest are delivered.
                        adSession.reportResult(true);
                        // The null test sits in the loop condition, so a null list skips the loop
                        // and the current list is delivered.
                        for (int i = 0; arrayList != null && i < arrayList.size(); i++) {
                            NativeVideoResponse fromFenvezo = arrayList.get(i);
                            NativeAdsResponse response = NativeAdsResponse.fromFenvezoVideo(context, fromFenvezo, slotConfig, pkgName);
                            if (response != null) {
                                adResponses.add(response);
                            }
                        }
                        // Delivery is posted to the main thread. The other FENVEZO callbacks run on
                        // whatever thread the SDK uses.
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                // The cast to ArrayList holds because every assignment to
                                // adResponses in this class creates an ArrayList.
                                adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
                            }
                        });

                    }
                });
                break;
            case GDT:
                Log.i("gdt request count : " + requestCount);
                // In feed mode, GDT loads NativeExpressAD views. Otherwise it loads self-rendered
                // NativeUnifiedAD data.
                if (feedMode) {
                    requestGdtExpress();
                } else {
                    requestGdtUnified();
                }
                break;
            case TOUTIAO:
                if (feedMode) {
                    requestTouTiaoExpress();
                } else {
                    // Self-rendered TOUTIAO feed request, built inline. The image size uses the
                    // pixel dimensions, while the reward values and orientation are fixed.
                    TTAdNative nativeapi = TTAdSdk.getAdManager().createAdNative(context);
                    AdSlot adslot = new AdSlot.Builder()
                            .setCodeId(slotConfig.getSlotId())
                            .setImageAcceptedSize(widthPx, heightPx)
                            .setSupportDeepLink(true)
                            .setAdCount(requestCount)
                            .setRewardName("金币") //奖励的名称
                            .setRewardAmount(3)  //奖励的数量
                            .setUserID("")//用户id
                            .setOrientation(TTAdConstant.VERTICAL)              //期望视频的播放方向
                            .setMediaExtra("")

                            .build();
                    nativeapi.loadFeedAd(adslot, new TTAdNative.FeedAdListener() {
                        @Override
                        public void onError(final int i, final String s) {
                            // Both TOUTIAO callbacks re-post to mainHandler. The slot reports,
                            // requestNextDsp and onAdReady therefore run on the main thread,
                            // whatever thread the SDK calls from.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    slotConfig.reportRequestAsync(context, false, pkgName, "onError: " + i + s
                                    );
                                    adSession.requestNextDsp("onError: " + i + s);
                                }
                            });
                        }

                        @Override
                        public void onFeedAdLoad(final List<TTFeedAd> list) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty list counts as a failed request and hands
                                    // over to the next DSP instead of delivering nothing.
                                    if (list == null || list.isEmpty()) {
                                        slotConfig.reportRequestAsync(context, false, pkgName, "onFeedAdLoad: ads null"
                                        );
                                        adSession.requestNextDsp("onFeedAdLoad: ads null");
                                        return;
                                    }
                                    adSession.reportResult(true);
                                    // Null items, and items that convert to null, are skipped. One
                                    // success report is sent for each response added, so three
                                    // usable ads give three reports.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i) == null) {
                                            continue;
                                        }
                                        NativeAdsResponse adsResponse = NativeAdsResponse.fromToutiaoFeed(context, list.get(i), slotConfig, pkgName);
                                        if (adsResponse == null) {
                                            continue;
                                        }
                                        // A download-type ad gets the Activity for its download
                                        // flow only when the context is an Activity. With any
                                        // other context, the ad is still added, just without it.
                                        if (list.get(i).getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                            if (context instanceof Activity) {
                                                list.get(i).setActivityForDownloadApp((Activity) context);
                                            }
                                        }
                                        adResponses.add(adsResponse);
                                        slotConfig.reportRequestAsync(context, true, pkgName, ""
                                        );
                                    }
                                    adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
                                }
                            });
                        }
                    });
                }
                ;
                break;
            case KUAISHOU:
                if (feedMode) {
                    requestKuaishouFeed();
                } else {
                    requestKuaishouNative();
                }
                break;
            case SOUGOU:
                // At least one SOUGOU template id must be set in AdRequestConfig. With none, no
                // SOUGOU request is made and the next DSP is tried.
                if (requestConfig.getSougouAdTemplates() == null || requestConfig.getSougouAdTemplates().size() == 0) {
                    Log.e("请求搜狗SDK广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式，addSougouAdTemplate可以调用多次设置接收多个广告样式");
                    adSession.requestNextDsp("请求搜狗SDK广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式");
                    return;
                }
                // This check must come before requestSougouTemplate, which casts context to
                // Activity and would throw ClassCastException otherwise.
                if (!(context instanceof Activity)) {
                    Log.e("请求搜狗SDK模板广告必须传入Activity类型Context");
                    adSession.requestNextDsp("请求搜狗SDK模板广告必须传入Activity类型Context");
                    return;
                }
                if (feedMode) {
                    requestSougouTemplate();
                } else {
                    requestSougouNative();
                }
                break;
            case BAIDU:
                requestBaidu();
                break;
            default:
                // Unknown sources end here with a fixed message and no slot report.
                adSession.requestNextDsp("不可用的dsp广告位");
                break;
        }
    }

    /**
     * Builds an AdClient from the slot's app id, the slot id and every configured template, then
     * fetches feed ads through the Activity context checked in dispatchRequest.
     */
    private void requestSougouTemplate() {
        AdClient.Builder builder = AdClient
                .newClient(context.getApplicationContext())
                .pid(slotConfig.getAppId())
                .mid(slotConfig.getSlotId());

        ArrayList<Integer> sougouAdTemplates = requestConfig.getSougouAdTemplates();
        // Template ids are added in list order. A null list adds none.
        for (int i = 0; sougouAdTemplates != null && i < sougouAdTemplates.size(); i++) {
            builder = builder.addAdTemplate(sougouAdTemplates.get(i));
        }
        AdClient adClient = builder
                .create();

        // Both mute flags are the inverse of isVideoVoiceOn, and autoplay maps to ALWAYS or NEVER.
        // For example, voice on with autoplay off gives unmuted playback and policy NEVER.
        com.sogou.feedads.api.opensdk.VideoOption videoOption = new com.sogou.feedads.api.opensdk.VideoOption.Builder()
                .setDetailPageMuted(!requestConfig.isVideoVoiceOn())
                .setAutoPlayMuted(!requestConfig.isVideoVoiceOn())
                .setAutoPlayPolicy(requestConfig.isVideoAutoPlay() ? com.sogou.feedads.api.opensdk.VideoOption.AutoPlayPolicy.ALWAYS : com.sogou.feedads.api.opensdk.VideoOption.AutoPlayPolicy.NEVER)
                .build();

        // Whether download status notifications are shown comes from the global AppConfig, not
        // from the request config.
        adClient.with((Activity) context).setExtraData(requestConfig.getSougouExtraDatas())
                .setVideoOption(videoOption)
                .isShowNotifyDownLoadStatus(AppConfig.isShowSgNotifyDownloadStatus())
                .fetchSGFeedAd(new SGAdNative.SGFeedAdListener() {
                    @Override
                    public void onSGFeedLoad(List<SGFeedAd> sgFeedAdList) {
                        if (sgFeedAdList == null || sgFeedAdList.size() == 0) {
                            slotConfig.reportRequestAsync(context, false, pkgName, "onSGFeedLoad sgFeedAdList null");
                            adSession.requestNextDsp("onSGFeedLoad sgFeedAdList null");
                            return;
                        }
                        Log.i("SG NativeExpressAd onSGFeedLoad");
                        // A fresh list is created, so only this load's ads are delivered.
                        adResponses = new ArrayList<>();
                        adSession.reportResult(true);
                        // Null items, and items that convert to null, are skipped. A success
                        // report is sent for each response kept.
                        for (SGFeedAd sgFeedAd : sgFeedAdList) {
                            if (sgFeedAd == null) {
                                continue;
                            }
                            NativeAdsResponse response = NativeAdsResponse.fromSougouFeed(context, sgFeedAd, slotConfig, pkgName);
                            if (response == null) {
                                continue;
                            }
                            adResponses.add(response);
                            slotConfig.reportRequestAsync(context, true, pkgName, "");
                        }
                        adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
                    }

                    @Override
                    public void onError(SGAdError sgAdError) {
                        Log.i("SG NativeExpressAd onError");
                        slotConfig.reportRequestAsync(context, false, pkgName, "onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                        adSession.requestNextDsp("onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                    }
                });
    }

    private void requestSougouNative() {
    }

    /**
     * Self-rendered KUAISHOU load. The slot id is parsed as a long, so a non-numeric id throws
     * NumberFormatException here instead of reaching a callback.
     */
    private void requestKuaishouNative() {
        AdScene adScene = new AdScene(Long.parseLong(slotConfig.getSlotId()));
        // Caps the count at 5: a requestCount of 8 asks for 5, while 3 stays 3.
        adScene.adNum = requestCount >= 5 ? 5 : requestCount;
        KsAdSDK.getAdManager().loadNativeAd(adScene,
                new IAdRequestManager.NativeAdListener() {
                    @Override
                    public void onError(final int i, final String s) {
                        slotConfig.reportRequestAsync(context, false, pkgName, "onError: " + i + s
                        );
                        adSession.requestNextDsp("onError: " + i + s);
                    }

                    @Override
                    public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                        if (list == null || list.size() == 0) {
                            slotConfig.reportRequestAsync(context, false, pkgName, "onNativeAdLoad adList null"

                            );
                            adSession.requestNextDsp("onNativeAdLoad adList null");
                            return;
                        }

                        adSession.reportResult(true);
                        for (int i = 0; i < list.size(); i++) {
                            // A play config is built for each ad, with sound taken from
                            // videoSoundEnabled and setDataFlowAutoStart(false). It is passed into
                            // that ad's response.
                            KSAdVideoPlayConfig playConfig = new KSAdVideoPlayConfig.Builder()
                                    .setVideoSoundEnable(videoSoundEnabled)
                                    .setDataFlowAutoStart(false).build();

                            NativeAdsResponse response = NativeAdsResponse.fromKsNative(context, list.get(i), playConfig, slotConfig, pkgName);
                            if (response != null) {
                                adResponses.add(response);
                                slotConfig.reportRequestAsync(context, true, pkgName, "");
                            }
                        }
                        adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);


                    }
                });
    }

    /**
     * Feed variant of the KUAISHOU load. It uses the same slot id parsing and the same cap of 5 as
     * the native request.
     */
    private void requestKuaishouFeed() {
        AdScene adScene = new AdScene(Long.parseLong(slotConfig.getSlotId()));
        adScene.adNum = requestCount >= 5 ? 5 : requestCount;
        KsAdSDK.getAdManager().loadFeedAd(adScene, new IAdRequestManager.FeedAdListener() {
            @Override
            public void onError(final int i, final String s) {
                slotConfig.reportRequestAsync(context, false, pkgName, "onError: " + i + s
                );
                adSession.requestNextDsp("onError: " + i + s);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {

                if (list == null || list.size() == 0) {
                    slotConfig.reportRequestAsync(context, false, pkgName, "onFeedAdLoad adList null"

                    );
                    adSession.requestNextDsp("onFeedAdLoad adList null");
                    return;
                }
                // A fresh list is created, so only this load's ads are delivered.
                adResponses = new ArrayList<>();
                adSession.reportResult(true);
                for (KsFeedAd ksFeedAd : list) {
                    // Sound is set on the SDK ad object itself before it is wrapped in a response.
                    ksFeedAd.setVideoSoundEnable(videoSoundEnabled);
                    NativeAdsResponse response = NativeAdsResponse.fromKsFeed(context, ksFeedAd, slotConfig, pkgName);
                    if (response == null) {
                        continue;
                    }
                    slotConfig.reportRequestAsync(context, true, pkgName, "");
                    adResponses.add(response);
                }
                adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);

            }
        });
    }

    private void requestBaidu() {
        // Request parameters from AdRequestConfig take precedence. Only when none are given is a
        // default built, with download confirmation policy 1 when confirmDownloadWhenNoWifi is set
        // and 3 otherwise.
        baiduManager = new BaiduNativeManager(context, slotConfig.getSlotId());
        RequestParameters requestParameters = requestConfig.getBaiduNativeRequestParameters();
        if (requestParameters == null) {
            requestParameters = new RequestParameters.Builder()
                    .downloadAppConfirmPolicy(confirmDownloadWhenNoWifi ? 1 : 3)
                    .build();
        }
        // Of this listener's methods, only onNativeLoad and onLoadFail report to the slot and move
        // the session on. The rest only log or do nothing.
        baiduManager.loadFeedAd(requestParameters, new BaiduNativeManager.NativeLoadListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                if (list == null || list.size() == 0) {
                    slotConfig.reportRequestAsync(context, false, pkgName, "BaiduSDK FeedAd onNativeLoad null"
                    );
                    adSession.requestNextDsp("BaiduSDK FeedAd onNativeLoad null");
                    return;
                }
                Log.i("BaiduSDK FeedAd onNativeLoad");
                adSession.reportResult(true);
                // A fresh list is created after success is reported. Null items and null
                // conversions are skipped.
                adResponses = new ArrayList<>();
                for (NativeResponse fromBaidu : list) {
                    if (fromBaidu == null) {
                        continue;
                    }
                    NativeAdsResponse response = NativeAdsResponse.fromBaiduNative(context, fromBaidu, slotConfig, pkgName);
                    if (response == null) {
                        continue;
                    }
                    adResponses.add(response);
                    slotConfig.reportRequestAsync(context, true, pkgName, "");
                }
                adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
            }

            @Override
            public void onNativeFail(NativeErrorCode nativeErrorCode) {
                Log.i("BaiduSDK FeedAd onNativeFail: " + (nativeErrorCode == null ? "" : nativeErrorCode.name()));
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onLpClosed() {
                Log.i("BaiduSDK FeedAd onLpClosed");
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i("BaiduSDK FeedAd onVideoDownloadFailed");
            }

            @Override
            public void onLoadFail(String errMsg) {
                // A null message still yields a non-null text, "onLoadFail: null". That text is
                // used for the log, the slot report and requestNextDsp.
                String contentMessage = errMsg == null ? "onLoadFail: null" : ("onLoadFail: " + errMsg);
                Log.i("BaiduSDK FeedAd onLoadFail: " + contentMessage);
                slotConfig.reportRequestAsync(context, false, pkgName, contentMessage
                );
                adSession.requestNextDsp(contentMessage);
            }
        });
    }

    /**
     * Express TOUTIAO load, sized in dp from the request config. The accepted image size is fixed
     * at 640 by 320, independent of widthPx and heightPx.
     */
    private void requestTouTiaoExpress() {
        TTAdNative nativeapi = TTAdSdk.getAdManager().createAdNative(context);

        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(slotConfig.getSlotId())
                .setSupportDeepLink(true)
                .setIsAutoPlay(videoAutoPlay)
                .setAdCount(requestCount)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(640, 320)
                .build();

        Log.i("TT NativeExpressAd setExpressViewAcceptedSize width: " + widthDp + "--height: " + heightDp);

        nativeapi.loadNativeExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.i("TT NativeExpressAd onError: " + i + s);
                slotConfig.reportRequestAsync(context, false, pkgName, "onError: " + i + s);
                adSession.requestNextDsp("onError: " + i + s);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    slotConfig.reportRequestAsync(context, false, pkgName, "onNativeExpressAdLoad: ads null"

                    );
                    adSession.requestNextDsp("onNativeExpressAdLoad: ads null");
                    return;
                }
                Log.i("TT NativeExpressAd onNativeExpressAdLoad");
                // A fresh list is created before success is reported, so only this load's ads are
                // delivered.
                adResponses = new ArrayList<>();
                adSession.reportResult(true);
                for (int i = 0; i < list.size(); i++) {
                    TTNativeExpressAd itemAd = list.get(i);
                    if (itemAd == null) {
                        continue;
                    }
                    // Landscape and vertical video ads are allowed to have their playback
                    // interrupted. Ads in other image modes are left unchanged.
                    if (itemAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || itemAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
                        itemAd.setCanInterruptVideoPlay(true);
                    }
                    // The download listener is attached to the SDK ad before it is wrapped, so the
                    // response holds an ad that already has it.
                    bindDownloadListener(itemAd);
                    NativeAdsResponse response = NativeAdsResponse.fromToutiaoExpress(context, itemAd, slotConfig, pkgName);
                    if (response != null) {
                        adResponses.add(response);
                        slotConfig.reportRequestAsync(context, true, pkgName, ""
                        );
                    }

                }
                adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
            }
        });
    }

    /**
     * Self-rendered GDT load. The listener is built first because NativeUnifiedAD takes it in its
     * constructor. loadData comes last, after the policies and gdtVideoOption are set, because
     * handleGdtUnifiedAds reads gdtVideoOption when ads arrive.
     */
    private void requestGdtUnified() {
        NativeADUnifiedListener adUnifiedListener = new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                Log.i("GDT NativeSelfRenderAD onADLoaded");
                // A null or empty list is rejected here. A non-empty list whose items all drop out
                // during conversion is caught again in handleGdtUnifiedAds.
                if (list == null || list.size() == 0) {
                    slotConfig.reportRequestAsync(context, false, pkgName, "onADLoaded: list null");
                    adSession.requestNextDsp("onADLoaded: list null");
                    return;
                }
                handleGdtUnifiedAds(list);

            }

            @Override
            public void onNoAD(AdError error) {
                Log.i("GDT SelfRender onNoAD");
                slotConfig.reportRequestAsync(context, false, pkgName, "onNoAD: " + error.getErrorCode() + error.getErrorMsg()
                );
                adSession.requestNextDsp("onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }

        };


        gdtUnifiedAd = new NativeUnifiedAD(context, slotConfig.getSlotId(), adUnifiedListener);
        // Autoplay maps this play policy to 1, otherwise 2. The VideoOption below maps the same
        // flag to 0 or 2, so the two settings use different numbers.
        gdtUnifiedAd.setVideoPlayPolicy(videoAutoPlay ? 1 : 2);
        // With confirmDownloadWhenNoWifi set, the Default policy is used. Otherwise NOConfirm is
        // used.
        gdtUnifiedAd.setDownAPPConfirmPolicy(confirmDownloadWhenNoWifi ? DownAPPConfirmPolicy.Default : DownAPPConfirmPolicy.NOConfirm);
        int  videoPlayPolicy = videoAutoPlay ? 0 : 2;
        // gdtVideoOption is not applied to gdtUnifiedAd here. It is stored and passed into each
        // response by handleGdtUnifiedAds.
        gdtVideoOption = new VideoOption.Builder()
                .setAutoPlayMuted(!videoSoundEnabled)
                .setAutoPlayPolicy(videoPlayPolicy)
                .setNeedProgressBar(false)
                .setEnableUserControl(false)
                .setEnableDetailPage(detailPageEnabled)
                .build();
        gdtUnifiedAd.setVideoADContainerRender(0x1);
        gdtUnifiedAd.loadData(requestCount);
    }

    /**
     * Express GDT load. After delivery, this listener keeps serving render, exposure, click and
     * close events, finding the matching response in adResponses by view identity.
     */
    private void requestGdtExpress() {
        NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                Log.i("GDT NativeExpressAD onNoAD");
                slotConfig.reportRequestAsync(context, false, pkgName, "onNoAD: " + error.getErrorCode() + error.getErrorMsg()
                );
                adSession.requestNextDsp("onNoAD: " + error.getErrorCode() + error.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.size() == 0) {
                    slotConfig.reportRequestAsync(context, false, pkgName, "onADLoaded: list null"

                    );
                    adSession.requestNextDsp("onADLoaded: list null");
                    return;
                }
                Log.i("GDT NativeExpressAD onADLoaded");
                // A fresh list is created before success is reported. The render and event
                // callbacks below search this list.
                adResponses = new ArrayList<>();
                adSession.reportResult(true);
                for (NativeExpressADView nativeExpressADView : list) {
                    if (nativeExpressADView == null) {
                        continue;
                    }
                    // The bound data, when present, is read only to log its eCPM level.
                    AdData ad = nativeExpressADView.getBoundData();
                    if (ad != null) {
                        Log.i("GDT ExpressNativeAd ecpm: " + ad.getECPMLevel());
                    }
                    NativeAdsResponse nativeAdsResponse = NativeAdsResponse.fromGdtExpress(context, nativeExpressADView, slotConfig, pkgName);
                    if (nativeAdsResponse == null) {
                        continue;
                    }
                    adResponses.add(nativeAdsResponse);
                    slotConfig.reportRequestAsync(context, true, pkgName, "");
                }
                adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onRenderFail");
                // Matching uses ==, so only the exact view object a response holds is found, and
                // the loop stops at the first match. Both render failure and render success set
                // rendered to true.
                for (NativeAdsResponse response : adResponses) {
                    if (response.getExpressAdView() == nativeExpressADView) {
                        response.setRendered(true);
                        response.getActionListener().onExpressRenderFail("GDT NativeExpressAd onRenderFail");
                        break;
                    }
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onRenderSuccess");
                for (NativeAdsResponse response : adResponses) {
                    if (response.getExpressAdView() == nativeExpressADView) {
                        response.setRendered(true);
                        // The width and height arguments are passed as -1 and -1.
                        response.getActionListener().onExpressRenderSuccess(nativeExpressADView, -1, -1);
                        break;
                    }
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onADExposure");
                // Exposure, click and close each report to the slot before notifying the
                // response's listener. An event for a view that is not in adResponses reports
                // nothing.
                for (NativeAdsResponse response : adResponses) {
                    if (response.getExpressAdView() == nativeExpressADView) {
                        slotConfig.reportImpression(context, pkgName);
                        response.getActionListener().onAdShow();
                        break;
                    }
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onADClicked");
                for (NativeAdsResponse response : adResponses) {
                    if (response.getExpressAdView() == nativeExpressADView) {
                        slotConfig.reportClick(context, pkgName);
                        response.getActionListener().onAdClick();
                        break;
                    }
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

                Log.i("GDT NativeExpressAD onADClosed");
                for (NativeAdsResponse response : adResponses) {
                    if (response.getExpressAdView() == nativeExpressADView) {
                        slotConfig.reportClose(context, pkgName);
                        response.getActionListener().onAdClose("");
                        break;
                    }
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.i("GDT NativeExpressAD onADCloseOverlay");
            }
        };


        // A height of 0 becomes ADSize.AUTO_HEIGHT. For example, widthDp 360 with heightDp 0
        // requests ADSize(360, AUTO_HEIGHT), while heightDp 250 requests 360 by 250.
        gdtExpressAd = new NativeExpressAD(context, new ADSize(widthDp, heightDp == 0 ? ADSize.AUTO_HEIGHT : heightDp), slotConfig.getSlotId(), listener);
        gdtExpressAd.setVideoPlayPolicy(videoAutoPlay ? 1 : 2);
        gdtExpressAd.setDownAPPConfirmPolicy(confirmDownloadWhenNoWifi ? DownAPPConfirmPolicy.Default : DownAPPConfirmPolicy.NOConfirm);
        // Same 0 or 2 autoplay mapping as the self-render path. Here, though, the option is set
        // directly on gdtExpressAd.
        int videoAutoplayPolicy = videoAutoPlay ? 0 : 2;
        gdtExpressAd.setVideoOption(
                new VideoOption.Builder()
                        .setAutoPlayPolicy(videoAutoplayPolicy)
                        .setAutoPlayMuted(!videoSoundEnabled)
                        .build());
        // loadAD comes last, after the size, the policies and the video option are set.
        gdtExpressAd.loadAD(requestCount);
    }

    /**
     * Only download-type ads get a listener, and onDownloadActive is the only callback that acts.
     * The other callbacks are empty.
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        if (ad == null) {
            return;
        }
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // The flag is tested and set before the toast. Later onDownloadActive calls,
                    // from this ad or any other ad bound by this loader, then show nothing.
                    if (!downloadToastShown) {
                        downloadToastShown = true;
                        Toast.makeText(context, "开始下载 " + appName, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                }


                @Override
                public void onInstalled(String fileName, String appName) {
                }

                @Override
                public void onIdle() {
                }
            });
        }
    }

    /**
     * Converts GDT self-render data, skipping null items and null conversions. Success is judged
     * on the converted list, not the raw one.
     */
    private void handleGdtUnifiedAds(List<NativeUnifiedADData> list) {
        adResponses = new ArrayList<>();
        if (list != null) {
            for (NativeUnifiedADData ad : list) {
                if (ad == null) {
                    continue;
                }
                Log.i("GDT NativeSelfRenderAd ECPM: " + ad.getECPMLevel());
                NativeAdsResponse response = NativeAdsResponse.fromGdtUnified(context, ad, gdtVideoOption, slotConfig, pkgName);
                if (response == null) {
                    continue;
                }
                adResponses.add(response);
                slotConfig.reportRequestAsync(context, true, pkgName, ""
                );
            }
        }
        // For example, if two items arrive and both convert to null, the list is empty. The slot
        // then gets a failure with "onADLoaded: list null" and the next DSP is tried.
        if (adResponses.isEmpty()) {
            slotConfig.reportRequestAsync(context, false, pkgName, "onADLoaded: list null"

            );
            adSession.requestNextDsp("onADLoaded: list null");
        } else {
            // Here reportResult(true) is reached only when at least one response was built.
            adSession.reportResult(true);
            adSession.getListener().onAdReady((ArrayList<NativeAdsResponse>) adResponses);
        }
    }

}
