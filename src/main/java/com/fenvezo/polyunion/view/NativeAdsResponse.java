/*
 * Wraps a single native ad from one of several ad SDKs behind one object, so callers can render
 * and track it without knowing which SDK supplied it. Static factories take an SDK ad object and
 * either return null for ads they cannot use or copy its title, description, images, interaction
 * type and media type into shared fields. Template ("express") ads are then rendered with render()
 * and fetched with getExpressAdView(). Self-rendered ads are built from the getters and
 * getVideoView(), and registerNativeClickableView() hooks up their clicks and impressions. Every
 * SDK callback goes to the channel's report methods and to the NativeActionListener, and the
 * exposed flag limits impression reports to one per instance. A lazily created main-looper
 * Handler, shared by all timed steps, runs the simulated render success, the render timeout and
 * the delayed destroy.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.FilterWordUtil;
import com.fenvezo.union.NativeVideoResponse;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.component.FeedNativeView;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.export.config.KSAdVideoPlayConfig;
import com.kwad.sdk.export.i.KsFeedAd;
import com.kwad.sdk.export.i.KsNativeAd;
import com.kwad.sdk.nativead.KsAppDownloadListener;
import com.kwad.sdk.nativead.KsImage;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGFeedAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Each factory sets exactly one of the SDK ad fields below. That non-null field, together with
 * adSource and expressAd, picks the branch taken in every method that follows.
 */
public class NativeAdsResponse implements Serializable {

    /**
     * The three media-type values that getSelfRenderAdMediaType returns.
     */
    public static final int NATIVE_AD_MEDIA_TYPE_IMAGE = 1;
    /**
     * The default from the constructor, and also the GDT factory's result for pattern types it
     * does not handle, which are still returned as a non-null response.
     */
    public static final int NATIVE_AD_MEDIA_TYPE_UNKNOWN = 0;
    public static final int NATIVE_AD_MEDIA_TYPE_VIDEO = 2;
    /**
     * True when the SDK renders the whole ad view. It decides whether getExpressAdView returns a
     * view, whether the render timeout can fire and whether registerNativeClickableView reports
     * the impression itself.
     */
    private boolean expressAd;
    /**
     * 是否上报过展示
     */
    private boolean exposed;
    /**
     * May stay null; getActionListener then hands out a no-op listener, so callback code never
     * checks for null.
     */
    private NativeActionListener actionListener;

    //fenvezo
    private NativeVideoResponse fenvezoVideoResponse;

    //tt
    private TTFeedAd feedAd;
    /**
     * Toutiao template ad; render() attaches its interaction listener and applyDislikeDialog
     * attaches its dislike handling.
     */
    private TTNativeExpressAd toutiaoExpressAd;
    /**
     * Created only for GDT pattern type 2. getVideoView returns this view, and
     * registerGdtClickable binds the video to it.
     */
    private MediaView mediaView;

    //gdt
    private NativeUnifiedADData unifiedAdData;
    /**
     * Video settings passed to bindMediaView for GDT video ads.
     */
    private VideoOption videoOption;
    /**
     * GDT template view; onDestroy destroys it 200 ms after being called.
     */
    private NativeExpressADView gdtExpressView;

    //baidu
    private NativeResponse baiduResponse;
    /**
     * Filled only when the Baidu channel is not enabled, which is the self-rendered case.
     */
    private String baiduLogoUrl;

    //ks
    private KsFeedAd ksFeedAd;

    /**
     * Kuaishou self-rendered ad. Clicks on it are handled by the SDK, but its impression is
     * reported by registerNativeClickableView.
     */
    private KsNativeAd ksNativeAd;
    /**
     * Passed to the SDK every time getVideoView builds a Kuaishou video view.
     */
    private KSAdVideoPlayConfig ksVideoPlayConfig;
    /**
     * Set by the first download progress update, so the "download started" toast appears at most
     * once per instance.
     */
    private boolean downloadStarted;
    /**
     * SDK logo bitmap, filled only by fromKsNative.
     */
    private Bitmap dspSDKLogo;
    /**
     * Download-count text, filled only by fromKsNative.
     */
    private String downloadCountsDes;

    //sogou
    private SGFeedAd sougouFeedAd;

    /**
     * Picks the register* method called in registerNativeClickableView. The constructor sets
     * FENVEZO, and each factory sets its own source.
     */
    private AdSource adSource;
    /**
     * Interaction type on the library's own scale of 0–3, mapped from each SDK's code. Per the GDT
     * factory's comments, 2 means an app download and 1 means opening a browser, and 0 is used
     * when the SDK code is not recognised.
     */
    private int interactionType;

    /**
     * Passed with context to every channel report call.
     */
    private String adSlotId;
    /**
     * Used to report events, create views, show toasts and build the default dislike dialog. For
     * the Toutiao SDK dislike callback it must be an Activity.
     */
    private Context context;
    /**
     * Receives impression, click and close reports. Several callbacks use it without a null check,
     * so only notifyAdClose and onCloseBtnClicked tolerate a null channel.
     */
    private AdSlot2.DspAd channel;

    //render timeout
    private static long renderTimeOut = 5000;
    /**
     * Set by Toutiao render success or failure, by the simulated success in render(), or by
     * setRendered. scheduleRenderTimeout reads it when its delay ends.
     */
    public boolean rendered;
    /**
     * Set by setTTDefaultDislikeDialog and cleared by setTTCustomDislikeDialog. With an Activity
     * context it makes applyDislikeDialog use the SDK's own dislike callback.
     */
    private boolean useDefaultDislike;
    /**
     * Created on the main looper the first time render, scheduleRenderTimeout or onDestroy needs
     * it. The task that onDestroy posts clears every callback still pending on it, including an
     * outstanding render timeout.
     */
    public Handler handler;

    //dislike dialog
    private FenvezoTTDislikeDialogAbstract dislikeDialog;

    /**
     * Display fields copied by the self-rendered factories. They stay null for template ads, and
     * for any SDK that does not supply them.
     */
    private String title;
    private String desc;
    private String brandName;
    private String logoUrl;
    private float appScore;
    private String appName;
    /**
     * Starts empty. getImageUrls returns this list itself, not a copy, and the GDT pattern-3
     * branch replaces it with the SDK's own list.
     */
    private List<String> imageUrls;

    /**
     * 当前广告为自渲染广告,媒体类型：0-不支持的广告类型，1-图片，2-视频
     */
    private int selfRenderAdMediaType;

    /**
     * Defaults apply until a factory overwrites them: source FENVEZO, not express, not shown,
     * interaction type 0, an empty image list and media type UNKNOWN.
     */
    private NativeAdsResponse() {
        adSlotId = "";
        adSource = AdSource.FENVEZO;
        expressAd = false;
        exposed = false;
        interactionType = 0;
        useDefaultDislike = false;
        dislikeDialog = null;
        rendered = false;
        // A fresh list per instance, so factories can add URLs without any null check.
        imageUrls = new ArrayList<>();
        appScore = 0f;
        appName = "";
        selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_UNKNOWN;
    }

    /**
     * Returns null for a null view. As a template ad it copies no display fields, and its
     * interaction type stays at the default 0.
     */
    public static NativeAdsResponse fromGdtExpress(Context context, NativeExpressADView adView, AdSlot2.DspAd channel, String adSlotId) {
        if (adView == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.gdtExpressView = adView;
        response.adSource = AdSource.GDT;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.expressAd = true;
        return response;
    }

    /**
     * Returns null for a null ad. This is a template ad: render() reports its success on a 200 ms
     * delay, and getExpressAdView returns the SDK's feed view.
     */
    public static NativeAdsResponse fromSougouFeed(Context context, SGFeedAd feedAd, AdSlot2.DspAd channel, String adSlotId) {
        if (feedAd == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.context = context;
        response.sougouFeedAd = feedAd;
        response.adSource = AdSource.SOUGOU;
        response.channel = channel;
        response.adSlotId = adSlotId;
        response.expressAd = true;
        return response;
    }

    /**
     * Returns null for a null ad. This is a template ad whose view comes from ksFeedAd.getFeedView
     * in getExpressAdView.
     */
    public static NativeAdsResponse fromKsFeed(Context context, KsFeedAd feedAd, AdSlot2.DspAd channel, String adSlotId) {
        if (feedAd == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.ksFeedAd = feedAd;
        response.adSource = AdSource.KUAISHOU;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.expressAd = true;
        return response;
    }

    /**
     * Whether the ad is a template ad depends only on channel.isEnabled(). When it is enabled,
     * only the SDK response is kept and getExpressAdView later wraps it in a FeedNativeView.
     * Otherwise the fields are copied and the material type decides the result. Calls
     * channel.isEnabled() directly, so channel must not be null here.
     */
    public static NativeAdsResponse fromBaiduNative(Context context, NativeResponse baiduResponse, AdSlot2.DspAd channel, String adSlotId) {
        if (baiduResponse == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.baiduResponse = baiduResponse;
        response.adSource = AdSource.BAIDU;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.expressAd = channel.isEnabled();
        // Download ads map to 2 and all others to 1, matching the scale used by the other
        // factories.
        response.interactionType = baiduResponse.isDownloadApp() ? 2 : 1;

        if (!channel.isEnabled()) {
            response.title = baiduResponse.getTitle();
            response.desc = baiduResponse.getDesc();
            response.logoUrl = baiduResponse.getIconUrl();
            response.baiduLogoUrl = baiduResponse.getBaiduLogoUrl();
            response.brandName = baiduResponse.getBrandName();
            String adMaterialType = baiduResponse.getAdMaterialType();
            //匹配媒体类型
            if (NativeResponse.MaterialType.HTML == NativeResponse.MaterialType.parse(adMaterialType)) {
                return null;
            }
            switch (NativeResponse.MaterialType.parse(adMaterialType)) {
                case VIDEO:
                    response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
                    break;
                case NORMAL:
                    // For image material, the main image comes first and the multi-picture list
                    // follows. URLs that AdUtils.isNotBlank rejects are skipped. For example, a
                    // main image "a" with the list ["a2", ""] gives imageUrls ["a", "a2"].
                    response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
                    //主图
                    String imageUrl = baiduResponse.getImageUrl();
                    if (AdUtils.isNotBlank(imageUrl)) {
                        response.imageUrls.add(imageUrl);
                    }
                    //多图列表
                    List<String> multiPicUrls = baiduResponse.getMultiPicUrls();
                    if (multiPicUrls != null) {
                        for (String multiPicture : multiPicUrls) {
                            if (AdUtils.isNotBlank(multiPicture)) {
                                response.imageUrls.add(multiPicture);
                            }
                        }
                    }

                    break;
                default:
                    //无资源返回
                    return null;
            }
        }

        return response;
    }

    /**
     * Returns null for a null response or a native_type other than 1 or 2. The result is always
     * self-rendered, and clicks on it are handled by this class rather than by an SDK.
     */
    public static NativeAdsResponse fromFenvezoVideo(Context context, NativeVideoResponse fenvezoVideoResponse, AdSlot2.DspAd channel, String adSlotId) {
        if (fenvezoVideoResponse == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.fenvezoVideoResponse = fenvezoVideoResponse;
        response.adSource = AdSource.FENVEZO;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.expressAd = false;

        response.desc = fenvezoVideoResponse.getDesc();
        response.logoUrl = fenvezoVideoResponse.getLogo_url();
        response.title = fenvezoVideoResponse.getTitle();

        // App ads map to 2 and all others to 1.
        response.interactionType = fenvezoVideoResponse.isAppAd() ? 2 : 1;

        int native_type = fenvezoVideoResponse.getNative_type();
        switch (native_type) {
            case 1: //视频
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
                break;
            case 2: //图片
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
                // The main image is added without the blank check, so it is always at index 0.
                // Only the extra JSON entries are filtered.
                response.imageUrls.add(fenvezoVideoResponse.getImg_url());
                JSONArray imgUrls = fenvezoVideoResponse.getImgUrls();
                if (imgUrls != null) {
                    for (int i = 0; i < imgUrls.length(); i++) {
                        String imageUrl = imgUrls.optString(i);
                        if (AdUtils.isNotBlank(imageUrl)) {
                            response.imageUrls.add(imageUrl);
                        }
                    }
                }
                break;
            default:
                return null;
        }

        return response;
    }

    /**
     * nativeAd must be non-null, because its material type is read before any check. Material
     * types 0 and 1 return null before a response is built.
     */
    public static NativeAdsResponse fromKsNative(Context context, KsNativeAd nativeAd, KSAdVideoPlayConfig playConfig, AdSlot2.DspAd channel, String adSlotId) {
        int materialType = nativeAd.getMaterialType();
        if (materialType == 0 || materialType == 1) {
            return null;
        }

        NativeAdsResponse response = new NativeAdsResponse();

        response.ksVideoPlayConfig = playConfig;
        response.ksNativeAd = nativeAd;
        response.adSource = AdSource.KUAISHOU;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        // Title and description are both taken from the action description, so they hold the same
        // text.
        response.desc = nativeAd.getActionDescription();
        response.dspSDKLogo = nativeAd.getSdkLogo();
        response.brandName = nativeAd.getAdSource();
        response.logoUrl = nativeAd.getAppIconUrl();
        response.appName = nativeAd.getAppName();
        response.downloadCountsDes = nativeAd.getAppDownloadCountDes();
        response.appScore = nativeAd.getAppScore();
        response.title = nativeAd.getActionDescription();

        response.expressAd = false;

        int interactionType = nativeAd.getInteractionType();
        // Maps the SDK's interaction code: SDK 1 becomes 2, SDK 2 becomes 1, and anything else
        // becomes 0. registerKuaishouClickable checks the raw SDK code 1 again to decide whether
        // to attach a download listener.
        switch (interactionType) {
            case 1:
                response.interactionType = 2;
                break;
            case 2:
                response.interactionType = 1;
                break;
            default:
                response.interactionType = 0;
                break;
        }

        int materialType1 = nativeAd.getMaterialType();
        switch (materialType1) {
            case 1:
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
                nativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {

                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
                break;
            case 2:
            // Material types 2 and 3 are both treated as images. Every non-blank URL in the SDK
            // image list is kept, in the list's order.
            case 3:
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
                List<KsImage> imageList = nativeAd.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    for (int i = 0; i < imageList.size(); i++) {
                        String imageUrl = imageList.get(i).getImageUrl();
                        if (AdUtils.isNotBlank(imageUrl)) {
                            response.imageUrls.add(imageUrl);
                        }
                    }
                }
                break;
            default:
                // Unknown material types give null rather than a response with media type UNKNOWN.
                return null;
        }

        return response;
    }

    /**
     * Returns null only for null data. Unlike the other self-rendered factories, an unknown
     * pattern type still returns a response, with media type UNKNOWN.
     */
    public static NativeAdsResponse fromGdtUnified(Context context, NativeUnifiedADData adData, VideoOption videoOption, AdSlot2.DspAd channel, String adSlotId) {
        if (adData == null) {
            return null;
        }
        NativeAdsResponse response = new NativeAdsResponse();
        response.unifiedAdData = adData;
        response.videoOption = videoOption;
        response.adSource = AdSource.GDT;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.expressAd = false;
        response.logoUrl = adData.getIconUrl();
        response.desc = adData.getDesc();
        response.title = adData.getTitle();
        response.appScore = adData.getAppScore();
        response.expressAd = false;

        Log.v("GDT_mLogoUrl: " + response.logoUrl);
        Log.v("GDT_mDesc: " + response.desc);
        Log.v("GDT_mTitle: " + response.title);
        Log.v("GDT_AdPatternType: " + adData.getAdPatternType());

        // isAppAd decides between 2 (download) and 1 (browser), as the inline comments mark.
        if (adData.isAppAd()) {//下载类广告
            response.interactionType = 2;
        } else {//浏览器
            response.interactionType = 1;
        }

        switch (adData.getAdPatternType()) {
            case 1:
            // Patterns 1 and 4 use the single main image URL, added without a blank check.
            case 4:
                response.imageUrls.add(adData.getImgUrl());
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
                break;
            case 3:
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
                // Pattern 3 replaces the list with the SDK's image list, unfiltered, instead of
                // adding to the empty default.
                response.imageUrls = adData.getImgList();
                break;
            case 2:
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
                // Pattern 2 gets a new MediaView built from context. registerGdtClickable binds
                // the video to it, and getVideoView hands it to the caller.
                response.mediaView = new MediaView(response.context);
                break;

            default:
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_UNKNOWN;
                break;

        }

        return response;
    }

    /**
     * feedAd must be non-null, because its image mode is read first. Image modes 5, 15 and -1
     * return null before a response is built.
     */
    public static NativeAdsResponse fromToutiaoFeed(Context context, TTFeedAd feedAd, AdSlot2.DspAd channel, String adSlotId) {
        int imageMode = feedAd.getImageMode();
        if (imageMode == 5
                || imageMode == 15
                || imageMode == -1) {
            return null;
        }

        NativeAdsResponse response = new NativeAdsResponse();
        response.feedAd = feedAd;
        response.adSource = AdSource.TOUTIAO;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.desc = feedAd.getDescription();
        response.title = feedAd.getTitle();
        response.brandName = feedAd.getSource();
        response.expressAd = false;

        int interactionType = feedAd.getInteractionType();
        // Maps SDK interaction codes 2 and 3 to 1, 4 to 2, 5 to 3, and anything else to 0.
        // fromToutiaoExpress uses the same mapping.
        switch (interactionType) {
            case 2:
            case 3:
                response.interactionType = 1;
                break;
            case 4:
                response.interactionType = 2;
                break;
            case 5:
                response.interactionType = 3;
                break;
            default:
                response.interactionType = 0;
                break;
        }

        switch (imageMode) {
            case 2:
            case 3:
            case 4:
            case 16:
                // Image modes 2, 3, 4 and 16 keep each non-null image whose URL passes the blank
                // check.
                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_IMAGE;
                List<TTImage> imageList = feedAd.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    for (TTImage ttImage : imageList) {
                        if (ttImage == null) {
                            continue;
                        }
                        String imageUrl = ttImage.getImageUrl();
                        if (AdUtils.isNotBlank(imageUrl)) {
                            response.imageUrls.add(imageUrl);
                        }
                    }
                }
                break;
            case 5:
            case 15:

                response.selfRenderAdMediaType = NATIVE_AD_MEDIA_TYPE_VIDEO;
                break;
            default:
                // Other image modes return null, so the icon step below is reached only for
                // accepted ads.
                return null;
        }

        // logoUrl stays null when the SDK gives no icon.
        TTImage icon = feedAd.getIcon();
        if (icon != null) {
            response.logoUrl = icon.getImageUrl();
        }

        return response;
    }

    /**
     * expressAd must be non-null, because getInteractionType is called on it with no check. It
     * maps interaction codes the same way as fromToutiaoFeed and copies no display fields.
     */
    public static NativeAdsResponse fromToutiaoExpress(Context context, TTNativeExpressAd expressAd, AdSlot2.DspAd channel, String adSlotId) {
        NativeAdsResponse response = new NativeAdsResponse();
        response.toutiaoExpressAd = expressAd;
        response.adSource = AdSource.TOUTIAO;
        response.channel = channel;
        response.context = context;
        response.adSlotId = adSlotId;
        response.expressAd = true;
        int interactionType = expressAd.getInteractionType();

        switch (interactionType) {
            case 2:
            case 3:
                response.interactionType = 1;
                break;
            case 4:
                response.interactionType = 2;
                break;
            case 5:
                response.interactionType = 3;
                break;
            default:
                response.interactionType = 0;
                break;
        }

        return response;
    }

    public int getSelfRenderAdMediaType() {
        return selfRenderAdMediaType;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public Bitmap getDspSDKLogo() {
        return dspSDKLogo;
    }

    public String getDownloadCountsDes() {
        return downloadCountsDes;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public float getAppScore() {
        return appScore;
    }

    public String getAppName() {
        return appName;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * Builds a new ImageView holding the bundled ad-label image, sized in dp at two thirds of its
     * pixel size. For example, a 60×30 px bitmap gives 60/1.5 = 40 and 30/1.5 = 20 dp, which
     * dpToPx then converts to pixels. The image is decoded again on each of the three calls to
     * loadDefaultAdIcon.
     */
    public ImageView getAdIcon(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(loadDefaultAdIcon());
        int iconWidth = AdUtils.dpToPx(context, (float) (loadDefaultAdIcon().getWidth() / 1.5));
        int iconHeight = AdUtils.dpToPx(context, (float) (loadDefaultAdIcon().getHeight() / 1.5));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(iconWidth, iconHeight));
        return imageView;
    }

    /**
     * Reports the close to the channel and frees GDT unified data. Unlike notifyAdClose, it does
     * not call the listener's onAdClose.
     */
    public void onCloseBtnClicked() {
        if (channel != null) {
            channel.reportClose(context, adSlotId);
        }
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
    }

    /**
     * 当前广告是否为模板广告
     *
     * @return true 模板， false 非模板
     */
    public boolean isExpressAd() {
        return expressAd;
    }

    public AdSource getAdSource() {
        return adSource;
    }

    /**
     * Callbacks run from SDK listeners, or from Handler tasks on the main looper. Each is fetched
     * through getActionListener at the moment the event fires.
     */
    public interface NativeActionListener {

        /**
         * 广告点击
         */
        void onAdClick();

        /**
         * 广告展示
         */
        void onAdShow();

        /**
         * 广告错误
         *
         * @param error
         */
        void onError(String error);

        /**
         * 广告渲染失败
         *
         * @param error
         */
        void onExpressRenderFail(String error);

        /**
         * 广告渲染成功
         *
         * @param view
         * @param width
         * @param height
         */
        void onExpressRenderSuccess(View view, float width, float height);

        /**
         * 模板广告渲染超时
         */
        void onExpressRenderTimeout();

        /**
         * @param dislikeReason 关闭原因，可能为空字符串
         */
        void onAdClose(String dislikeReason);
    }

    /**
     * 注册视频View以及点击区域
     *
     * @param view
     */
    public void registerNativeClickableView(final ViewGroup view) {

        // Exactly one branch matches the source. Each branch attaches that SDK's listeners, and
        // some branches wrap or register the given view as well.
        if (adSource == AdSource.FENVEZO) {
            registerFenvezoClickable(view);
        } else if (adSource == AdSource.GDT) {
            registerGdtClickable(view);
        } else if (adSource == AdSource.TOUTIAO) {
            registerToutiaoClickable(view);
        } else if (adSource == AdSource.KUAISHOU) {
            registerKuaishouClickable(view);
        } else if (adSource == AdSource.SOUGOU) {
            registerSougouClickable(view);
        } else if (adSource == AdSource.BAIDU) {
            registerBaiduClickable(view);
        }

        // Baidu views also get a plain click listener that forwards to handleClick. It replaces
        // any OnClickListener the caller had set on the view.
        if (baiduResponse != null) { //NOTE 百度SDK 自渲染与模板都承继NativeResponse类，手动注册点击区域
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (baiduResponse != null) {
                        baiduResponse.handleClick(view);
                    }
                }
            });
        } else if (!isExpressAd() && ksNativeAd == null && feedAd == null && unifiedAdData == null) {
            // NOTE ks、tt、gdt 自渲染广告由各自SDK处理点击，其余自渲染广告手动处理点击
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleAdClick(view);
                    getActionListener().onAdClick();
                }
            });
        }

        //NOTE 自渲染广告,百度、优量汇的自渲染广告曝光直接由各自平台回调，其余方式手动上报展示
        if (!isExpressAd() && !exposed && baiduResponse == null && unifiedAdData == null) {
            exposed = true;
            channel.reportImpression(context, adSlotId);
            getActionListener().onAdShow();
        }
    }

    /**
     * Passes the click to the Fenvezo response when there is one, then reports it to the channel.
     * The empty return value is not read by its caller.
     */
    private String handleAdClick(View clickView) {
        if (adSource == AdSource.FENVEZO && fenvezoVideoResponse != null) {
            fenvezoVideoResponse.setAdClick(context, clickView);
        }
        channel.reportClick(context, adSlotId);
        return "";
    }

    /**
     * Hands the view to the Fenvezo response for its own impression handling. The channel
     * impression for this source is reported separately, in registerNativeClickableView.
     */
    private void registerFenvezoClickable(ViewGroup view) {
        if(fenvezoVideoResponse != null){
            fenvezoVideoResponse.setAdImpression(view);
        }
    }

    //从assets读取默认广告标识图标
    private static Bitmap loadDefaultAdIcon() {
        Bitmap bitmap = null;
        try {
            // Loaded as a classpath resource, not through AssetManager, so the image must be
            // packaged at this path inside the jar or APK.
            InputStream is = NativeAdsResponse.class.getResourceAsStream("/assets/adicon.png");
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The impression is reported from onADExposed, once per instance, and clicks from onADClicked.
     * The view is bound only when it is a NativeSelfRenderAdContainer with at least one child.
     */
    private void registerGdtClickable(ViewGroup view) {
        if (unifiedAdData != null) {
            unifiedAdData.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADExposed() {
                    Log.d("GDT NativeSelfRender onADExposed");
                    if (!exposed) {
                        exposed = true;
                        channel.reportImpression(context, adSlotId);
                        getActionListener().onAdShow();
                    }
                }

                @Override
                public void onADClicked() {
                    Log.d("GDT NativeSelfRender onADClicked");
                    channel.reportClick(context, adSlotId);
                    getActionListener().onAdClick();
                }

                @Override
                public void onADError(AdError adError) {
                    String msg = "GDT NativeSelfRender onADError: " + adError.getErrorCode() + ", " + adError.getErrorMsg();
                    Log.d(msg);
                    getActionListener().onError(msg);
                }

                @Override
                public void onADStatusChanged() {

                }
            });

            //给可点击View添加容器
            if (view instanceof NativeSelfRenderAdContainer) {
                NativeSelfRenderAdContainer container = (NativeSelfRenderAdContainer) view;
                View child = container.getChildAt(0);
                if (child == null) {
                    // With no first child, the listener stays attached but the ad is never bound
                    // to a view.
                    return;
                }
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                NativeAdContainer nativeAdContainer;
                // A child that is already a NativeAdContainer is reused as it is. Otherwise the
                // child is moved into a new NativeAdContainer. An existing LayoutParams is cast to
                // FrameLayout.LayoutParams, so it must be of that type, and a missing one defaults
                // to match_parent × wrap_content.
                if (child instanceof NativeAdContainer) {
                    nativeAdContainer = (NativeAdContainer) child;
                } else {
                    FrameLayout.LayoutParams childLayoutParams = null;
                    if (layoutParams == null) {
                        childLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        childLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                    }
                    nativeAdContainer = new NativeAdContainer(context);
                    container.removeView(child);
                    nativeAdContainer.addView(child, childLayoutParams);
                    container.addView(nativeAdContainer);
                }

                // Every direct child of the NativeAdContainer becomes clickable, so for a wrapped
                // child that is exactly the caller's original view.
                List<View> clickableViews = new ArrayList<>();
                int count = nativeAdContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View childAt = nativeAdContainer.getChildAt(i);
                    clickableViews.add(childAt);
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                unifiedAdData.bindAdToView(context, nativeAdContainer, params, clickableViews);
                // Only pattern type 2 binds video, into the mediaView that the factory created.
                // The caller must already have placed it in the layout via getVideoView.
                if (unifiedAdData.getAdPatternType() == 2) { // 根据实际广告类型，显示视频广告
                    unifiedAdData.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {
                        @Override
                        public void onVideoInit() {

                        }

                        @Override
                        public void onVideoLoading() {

                        }

                        @Override
                        public void onVideoReady() {

                        }

                        @Override
                        public void onVideoLoaded(int i) {

                        }

                        @Override
                        public void onVideoStart() {

                        }

                        @Override
                        public void onVideoPause() {

                        }

                        @Override
                        public void onVideoResume() {

                        }

                        @Override
                        public void onVideoCompleted() {

                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Log.d("GDT NativeSelfRender onVideoError: " + adError.getErrorCode() + ":" + adError.getErrorMsg());
                        }

                        @Override
                        public void onVideoStop() {

                        }

                        @Override
                        public void onVideoClicked() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Releases whichever SDK objects this instance holds and dismisses the dislike dialog. The GDT
     * template view is destroyed 200 ms later on the main thread. That task then clears all
     * pending callbacks on the shared handler, which cancels any render timeout or simulated
     * render success still waiting.
     */
    public void onDestroy() {

        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }

        if (dislikeDialog != null) {
            dislikeDialog.dismiss();
        }

        if (toutiaoExpressAd != null) {
            toutiaoExpressAd.destroy();
        }

        if (sougouFeedAd != null) {
            sougouFeedAd.destroy();
            sougouFeedAd = null;
        }

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        //延迟销毁优量汇模板广告View
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gdtExpressView != null) {
                    gdtExpressView.destroy();
                }
                handler.removeCallbacksAndMessages(null);
            }
        }, 200);
    }

    /**
     * Only GDT unified data needs resuming here; other sources ignore this call.
     */
    public void onResume() {
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }

    }

    /**
     * Returns the video view for self-rendered video ads. The Toutiao view comes from the SDK, GDT
     * returns the MediaView (null unless pattern 2), and Kuaishou builds a new view on each call
     * with the stored config. Other sources return null.
     */
    public View getVideoView() {

        if (feedAd != null) { // tt 自渲染
            return feedAd.getAdView();
        }

        if (unifiedAdData != null) { // gdt 自渲染
            return mediaView;
        }

        if (ksNativeAd != null) { // ks 自渲染
            return ksNativeAd.getVideoView(context, ksVideoPlayConfig);
        }

        return null;
    }

    /**
     * The whole view is passed as both the click list and the creative-click list. Only
     * onAdCreativeClick reports a click, while onAdClicked and onAdShow only log.
     */
    private void registerToutiaoClickable(ViewGroup view) {
        if (feedAd != null) { // tt 自渲染
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view);

            feedAd.registerViewForInteraction(view, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    Log.d("TT NativeAd onAdClick");
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    Log.d("TT NativeAd onAdCreativeClick");
                    channel.reportClick(context, adSlotId);
                    getActionListener().onAdClick();
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    Log.d("TT NativeAd onAdShow");
                }
            });

        }
    }

    /**
     * Kuaishou template ads report clicks and a single impression from SDK callbacks, and a
     * dislike becomes notifyAdClose with an empty reason. Self-rendered Kuaishou ads make the
     * whole container clickable. Their impression is reported by registerNativeClickableView
     * instead of onAdShow.
     */
    private void registerKuaishouClickable(final ViewGroup container) {

        if (ksFeedAd != null) { // ks 模板
            ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Log.i("mKsResponse onAdClicked");
                    channel.reportClick(context, adSlotId);
                    getActionListener().onAdClick();
                }

                @Override
                public void onAdShow() {
                    Log.i("mKsResponse onAdShow");
                    if (!exposed) {
                        exposed = true;
                        channel.reportImpression(context, adSlotId);
                        getActionListener().onAdShow();
                    }
                }

                @Override
                public void onDislikeClicked() {
                    notifyAdClose("");
                }
            });
        } else if (ksNativeAd != null) { // ks 自渲染
            List<View> clickableView = new ArrayList<>();
            clickableView.add(container);

            // The raw SDK code 1, which the factory maps to interaction type 2, is the only case
            // that gets a download listener.
            if (ksNativeAd.getInteractionType() == 1) {
                ksNativeAd.setDownloadListener(new KsAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onProgressUpdate(int i) {
                        // The first progress update shows the toast and sets the flag, and every
                        // later update returns at once. Nothing here clears the flag.
                        if (downloadStarted) {
                            return;
                        }
                        Toast.makeText(context, "开始下载 " + getAppName(), Toast.LENGTH_SHORT).show();
                        downloadStarted = true;
                    }

                    @Override
                    public void onDownloadFinished() {

                    }

                    @Override
                    public void onDownloadFailed() {

                    }

                    @Override
                    public void onInstalled() {

                    }

                });
            }

            ksNativeAd.registerViewForInteraction(container, clickableView, new KsNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, KsNativeAd nativeAds) {
                    Log.i("mKsSelfRenderResponse onAdClicked");
                    channel.reportClick(context, adSlotId);
                    getActionListener().onAdClick();
                }

                @Override
                public void onAdShow(KsNativeAd nativeAds) {
                    Log.i("mKsSelfRenderResponse onAdShow");
                }
            });
        }
    }

    /**
     * Sogou template events are forwarded one by one. Its close reports to the channel and calls
     * onAdClose("") directly, instead of going through notifyAdClose.
     */
    private void registerSougouClickable(ViewGroup view) {
        if (sougouFeedAd != null) { //搜狗 模板
            sougouFeedAd.setSGFeedInteractionListener(new SGFeedAd.AdInteractionListener() {
                public void onAdShow() {
                    Log.i("SG NativeExpressAd onAdShow");

                    if (!exposed) {
                        exposed = true;
                        channel.reportImpression(context, adSlotId);
                        getActionListener().onAdShow();
                    }
                }

                public void onAdClick() {
                    Log.i("SG NativeExpressAd onAdClick");

                    channel.reportClick(context, adSlotId);
                    getActionListener().onAdClick();
                }

                public void onAdClose() {
                    Log.i("SG NativeExpressAd onAdClose");

                    channel.reportClose(context, adSlotId);
                    getActionListener().onAdClose("");

                }

                public void onAdError(SGAdError sgAdError) {
                    Log.i("SG NativeExpressAd onAdError");
                    getActionListener().onError("SG NativeExpressAd onAdError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                }

                public void onAdClickDownLoad() {
                    Log.i("SG NativeExpressAd onAdClickDownLoad");
                }
            });
        }
    }

    /**
     * The impression is reported once, from onADExposed. Clicks are reported here, while
     * registerNativeClickableView also routes view clicks to handleClick.
     */
    private void registerBaiduClickable(ViewGroup view) {
        if (baiduResponse == null) {
            return;
        }
        baiduResponse.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {
            public void onADExposed() {
                Log.i("BaiduSDK NativeAd onADExposed");
                if (!exposed) {
                    exposed = true;
                    channel.reportImpression(context, adSlotId);
                    getActionListener().onAdShow();
                }
            }

            public void onADStatusChanged() {

            }

            public void onAdClick() {
                Log.i("BaiduSDK NativeAd onAdClick");
                channel.reportClick(context, adSlotId);
                getActionListener().onAdClick();
            }
        });
    }

    /**
     * Static, so it changes the delay for every instance whose render() runs afterwards. The value
     * is in milliseconds, because postDelayed uses it directly; the default is 5000.
     */
    public static void setExpressRenderTimeOut(long timeOut) {
        renderTimeOut = timeOut;
    }

    /**
     * 使用默认的dislike：context为Activity时使用穿山甲SDK的dislike回调，否则使用默认对话框
     */
    public void setTTDefaultDislikeDialog() {
        // Drops any existing dialog before reapplying. With an Activity context,
        // applyDislikeDialog then uses the SDK's dislike callback; otherwise it builds a
        // DefaultDislikeDialog.
        useDefaultDislike = true;
        if (dislikeDialog != null) {
            dislikeDialog.dismiss();
            dislikeDialog = null;
        }
        applyDislikeDialog();
    }

    public void setTTCustomDislikeDialog(FenvezoTTDislikeDialogAbstract dialog) {
        setTTCustomDislikeDialog(dialog, false);
    }

    /**
     * @param dialog      穿山甲dislike对话框，为null时使用默认对话框
     * @param useActivity 创建默认对话框时使用的参数
     */
    public void setTTCustomDislikeDialog(FenvezoTTDislikeDialogAbstract dialog, boolean useActivity) {

        // Dismisses any earlier dialog before replacing it, so only one dialog is attached at a
        // time. A null dialog is replaced by a DefaultDislikeDialog built from the Toutiao filter
        // words.
        useDefaultDislike = false;
        if (dislikeDialog != null) {
            dislikeDialog.dismiss();
        }

        if (dialog == null) {
            dislikeDialog = new DefaultDislikeDialog(context, getTTDislikeMenuItemList(), useActivity);
        } else {
            dislikeDialog = dialog;
        }

        applyDislikeDialog();
    }

    /**
     * Has effect only for Toutiao template ads. For example, default mode with an Activity context
     * leaves the dialog null and registers the SDK callback. Default mode with an application
     * context creates a DefaultDislikeDialog, and a custom dialog is always attached with a
     * listener that forwards the reason to notifyAdClose.
     */
    private void applyDislikeDialog() {
        if (toutiaoExpressAd == null) {
            return;
        }
        boolean useActivity = (useDefaultDislike && context instanceof Activity);
        if (!useActivity && dislikeDialog == null) {
            dislikeDialog = new DefaultDislikeDialog(context, getTTDislikeMenuItemList(), false);
        }
        if (dislikeDialog != null) {
            dislikeDialog.setListener(new FenvezoTTDislikeDialogAbstract.OnReasonSelectedListener() {
                @Override
                public void onReasonSelected(String dislikeReason) {
                    notifyAdClose(dislikeReason);
                }
            });

            toutiaoExpressAd.setDislikeDialog(dislikeDialog);
        } else {
            // This is reached only when no dialog exists, and that happens only in default mode
            // with an Activity context, so the cast cannot fail here.
            if (useActivity) {
                toutiaoExpressAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        notifyAdClose(value);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
        }
    }

    /**
     * Shared close path for dislike choices: reports to the channel if one is set, then passes the
     * reason to the listener. The reason may be an empty string.
     */
    public void notifyAdClose(String dislikeReason) {
        if (channel != null) {
            channel.reportClose(context, adSlotId);
        }

        getActionListener().onAdClose(dislikeReason);
    }

    /**
     * False whenever no dialog has been created, as for Activity-context default mode or for
     * non-Toutiao ads.
     */
    public boolean isDislikeDialogShowing() {
        if (dislikeDialog != null) {
            return dislikeDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Starts or simulates rendering of a template ad, then always schedules the timeout. The
     * timeout task does nothing for ads that are not template ads.
     */
    public void render() {
        if (toutiaoExpressAd != null) {
            toutiaoExpressAd.render();
            toutiaoExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.i("mTTExpressResponse onAdClicked");
                    // While the dislike dialog is showing, clicks are logged but neither reported
                    // nor passed on.
                    if (dislikeDialog == null || !dislikeDialog.isShowing()) {
                        channel.reportClick(context, adSlotId);
                        getActionListener().onAdClick();
                    } else {
                        Log.w("Dislike对话框正在展示中...");
                    }

                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.i("mTTExpressResponse onAdShow");

                    if (!exposed) {
                        exposed = true;
                        channel.reportImpression(context, adSlotId);
                        getActionListener().onAdShow();
                    }

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.i("mTTExpressResponse onRenderFail: " + code + msg);
                    // A failure also marks the ad rendered, so the timeout does not fire after a
                    // reported failure.
                    rendered = true;
                    getActionListener().onExpressRenderFail("code: " + code + " msg: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.i("mTTExpressResponse onRenderSuccess--w: " + width + " h: " + height);
                    rendered = true;
                    getActionListener().onExpressRenderSuccess(view, width, height);
                }
            });
        } else if (gdtExpressView != null) {
            // Nothing in this class sets rendered for GDT template ads, so the timeout fires
            // unless setRendered(true) is called.
            gdtExpressView.render();
        } else if (ksFeedAd != null || sougouFeedAd != null || (isExpressAd() && baiduResponse != null)) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rendered = true;
                    getActionListener().onExpressRenderSuccess(null, -1, -1);
                }
            }, 200);
        }

        //设置渲染超时定时器
        scheduleRenderTimeout();
    }

    /**
     * When the delay ends, the timeout is reported only if the ad is a template ad and still not
     * rendered. For example, with the default 5000 ms, a Kuaishou template ad marked rendered at
     * 200 ms gets no timeout.
     */
    private void scheduleRenderTimeout() {

        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!rendered && isExpressAd()) {
                    //渲染超时
                    getActionListener().onExpressRenderTimeout();
                }
            }
        }, renderTimeOut);
    }

    /**
     * Can be set any time before events fire, since every callback looks up the listener when it
     * runs. Events that fire earlier go to a no-op listener and are lost.
     */
    public void setNativeActionListener(NativeActionListener listener) {
        this.actionListener = listener;
    }

    public AdSlot2.DspAd getCurrentChannel() {
        return channel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Returns the flattened filter words of the Toutiao template ad, or a new empty list for any
     * other source.
     */
    public List<FilterWord> getTTDislikeMenuItemList() {
        if (toutiaoExpressAd != null) {
            return FilterWordUtil.flattenFilterWords(toutiaoExpressAd.getFilterWords());
        }
        return new ArrayList<>();
    }

    /**
     * Returns null for ads that are not template ads. Kuaishou and Baidu get a new view on every
     * call, so callers should keep the one they add to the layout. The Baidu response must be an
     * XAdNativeResponse for the cast to succeed.
     */
    public View getExpressAdView() {
        if (!isExpressAd()) {
            return null;
        }

        if (toutiaoExpressAd != null) {
            return toutiaoExpressAd.getExpressAdView();
        }

        if (gdtExpressView != null) {
            return gdtExpressView;
        }

        if (ksFeedAd != null) {
            return ksFeedAd.getFeedView(context);
        }

        if (sougouFeedAd != null) {
            return sougouFeedAd.getSGFeedView();
        }

        if (baiduResponse != null) {
            FeedNativeView v = new FeedNativeView(context);
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            v.setAdData((XAdNativeResponse) baiduResponse);
            return v;
        }
        return null;
    }

    /**
     * Lets callers mark GDT or other renders as complete, which stops a pending timeout from
     * firing.
     */
    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    /**
     * Without a registered listener, each call returns a new listener whose methods do nothing, so
     * events are dropped.
     */
    public NativeActionListener getActionListener() {
        if (actionListener == null) {
            return new NativeActionListener() {
                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onError(String err) {

                }

                @Override
                public void onExpressRenderFail(String msg) {

                }

                @Override
                public void onExpressRenderSuccess(View view, float w, float h) {

                }

                @Override
                public void onExpressRenderTimeout() {

                }

                @Override
                public void onAdClose(String dislikeReason) {

                }
            };
        }
        return actionListener;
    }
}
