/*
 * Runs one banner ad request against a single ad source, picked by the tracker's getAdSource. It
 * builds that source's SDK view or request in the constructor, then turns the SDK callbacks into
 * tracker reports and calls on the shared AdView's listener. When a source fails, the controller
 * calls adView.requestNextDsp so the AdView can move on to another source. While a request is
 * pending, showLoadingView fills the AdView with a placeholder and a loading layout; show
 * callbacks take the loading layout down and either add a close button (FENVEZO, BAIDU) or remove
 * it (GDT, TOUTIAO). loadAd re-requests through whichever SDK object exists, destroy2 releases
 * them, and UI work is posted to the main looper.
 */
package com.fenvezo.polyunion.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.polyunion.util.FilterWordUtil;
import com.fenvezo.union.AdSize;
import com.fenvezo.union.AdViewListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.SGBannerAd;

import java.util.List;

import org.json.JSONObject;

public class BannerAdController {
    /**
     * Filled from the constructor's last argument and passed as the position to every tracker
     * report and to the FENVEZO view.
     */
    public String positionId = "";
    /**
     * Set on the first onDownloadActive so the download toast appears at most once for this
     * controller; nothing in this class resets it.
     */
    public boolean downloadToastShown;
    public Context context;
    /**
     * Built only for the FENVEZO source; destroy2 sets it back to null after destroying it.
     */
    public com.fenvezo.union.AdView fenvezoBannerView;
    public BannerView bannerView;
    public UnifiedBannerView gdtBannerView;
    public AdView adView;
    /**
     * Created by each showLoadingView call and detached by removeLoadingView or by any
     * removeAllViews on the AdView.
     */
    public LinearLayout loadingView;
    /**
     * Only compared against 20151018 when the FENVEZO view is built, to choose between
     * AdSize.Banner and AdSize.NativeBanner.
     */
    private int adType = -1;
    /**
     * Created lazily by showCloseButton. The GDT and TOUTIAO exposure callbacks remove it, but
     * only when it is a direct child of the AdView.
     */
    private ImageView closeButton;
    /**
     * Supplies the source, slot id and app id, and receives every request, impression, click and
     * close report.
     */
    private AdSlot2.DspAd tracker;
    private DefaultDislikeDialog dislikeDialog;
    /**
     * When true, removeAdView takes the AdView out of the WindowManager, and the TOUTIAO path uses
     * DefaultDislikeDialog instead of the SDK dislike callback.
     */
    private boolean showInWindow;
    /**
     * Created once and then reused, so repeated loadToutiaoBanner calls from loadAd all report
     * through the same callbacks.
     */
    private TTAdNative.NativeExpressAdListener toutiaoAdListener;
    /**
     * Pixel size derived from expressWidth and expressHeight and clipped to the screen;
     * showLoadingView uses it to size the loading layout.
     */
    private int widthPx;
    private int heightPx;
    /**
     * Kept in the caller's units, because the TOUTIAO slot takes them unscaled in
     * setExpressViewAcceptedSize.
     */
    private int expressWidth;
    private int expressHeight;
    private AdRequestConfig requestConfig;
    private int refreshInterval;
    /**
     * Checked before forwarding FENVEZO onAdReady to the listener. It starts as true and no code
     * in this class changes it.
     */
    private boolean readyNotifyEnabled = true;
    /**
     * Bound to the main looper so that view changes requested from SDK callback threads run on the
     * UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private TTAdNative toutiaoAdNative;
    private AdSlot toutiaoAdSlot;
    private SGBannerAd sougouBannerAd;
    private TTNativeExpressAd toutiaoAd;
    private com.baidu.mobads.AdView baiduBannerView;

    /**
     * The order matters: sizes and fields are stored first, then markRequestStart, then the
     * source-specific request, and last the loading view. The early returns in the GDT and SOUGOU
     * checks skip showLoadingView, but the default case only breaks, so the loading layout still
     * appears after requestNextDsp is called.
     */
    public BannerAdController(Context context, AdView adView, AdRequestConfig requestConfig, AdSlot2.DspAd tracker, boolean showInWindow, int adType, int expressWidth, int expressHeight, int refreshInterval, String next) {
        float density = AdUtils.getDisplayMetrics2(context).density;
        int widthPixels = AdUtils.getDisplayMetrics2(context).widthPixels;
        int heightPixels = AdUtils.getDisplayMetrics2(context).heightPixels;
        this.tracker = tracker;
        positionId = next;
        this.showInWindow = showInWindow;
        this.adType = adType;
        // Converts the caller's size to pixels and clamps it to the screen. Example: 320 × 50 with
        // density 3 on a 1080 × 1920 screen gives widthPx 960 and heightPx 150; with width 400,
        // 1200 is clipped to 1080.
        widthPx = (int) (expressWidth * density);
        widthPx = Math.min(widthPx, widthPixels);
        heightPx = (int) (expressHeight * density);
        heightPx = Math.min(heightPx, heightPixels);
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
        this.refreshInterval = refreshInterval;

        this.adView = adView;
        this.context = context;
        this.requestConfig = requestConfig;

        // Called before any SDK call, so the request timing the tracker records covers the whole
        // load for every source.
        this.tracker.markRequestStart();
        switch (this.tracker.getAdSource()) {
            case TOUTIAO:
                loadToutiaoBanner();
                break;
            case GDT:
                // UnifiedBannerView is built from an Activity, so any other Context hands over to
                // the next source at once, with no loading view.
                if (!(this.context instanceof Activity)) {
                    adView.requestNextDsp("BannerAd 需要传入activity类型context");
                    return;
                }
                gdtBannerView = new UnifiedBannerView((Activity) this.context, this.tracker.getSlotId(), new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.i("UnifiedBannerView onNoAD");
                        // The failure is reported to the tracker before requestNextDsp, so the
                        // report belongs to this source even if the AdView starts another
                        // controller right away.
                        BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, "onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                        BannerAdController.this.adView.requestNextDsp("onNoAD: " + adError.getErrorCode() + adError.getErrorMsg());
                    }

                    @Override
                    public void onADReceive() {
                        Log.i("UnifiedBannerView onADReceive");
                        // On success the monitor flag, the success report and onAdReady run in
                        // that order, all on the callback's thread.
                        BannerAdController.this.adView.sendResMonitorDefault(true);
                        BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, true, BannerAdController.this.positionId, "");
                        BannerAdController.this.adView.getListener().onAdReady();
                    }

                    @Override
                    public void onADExposure() {
                        Log.i("UnifiedBannerView onADExposure");
                        //关闭loading
                        BannerAdController.this.removeLoadingView();
                        //移除关闭按钮
                        if (BannerAdController.this.closeButton != null && BannerAdController.this.closeButton.getParent() == BannerAdController.this.adView) {
                            BannerAdController.this.adView.removeView(BannerAdController.this.closeButton);
                        }
                        BannerAdController.this.getTracker().reportImpression(BannerAdController.this.context, BannerAdController.this.positionId);
                        BannerAdController.this.adView.getListener().onAdShow();
                    }

                    @Override
                    public void onADClosed() {
                        Log.i("UnifiedBannerView onADClosed");
                        // The AdView is detached and emptied before the close is reported and the
                        // listener is told.
                        BannerAdController.this.removeAdView();
                        BannerAdController.this.getTracker().reportClose(BannerAdController.this.context, BannerAdController.this.positionId);
                        BannerAdController.this.adView.getListener().onAdDismissed("");
                    }

                    @Override
                    public void onADClicked() {
                        Log.i("UnifiedBannerView onADClicked");
                        BannerAdController.this.getTracker().reportClick(BannerAdController.this.context, BannerAdController.this.positionId);
                        BannerAdController.this.adView.getListener().onAdClick("");
                    }

                    @Override
                    public void onADLeftApplication() {
                        Log.i("UnifiedBannerView onADLeftApplication");
                    }

                    @Override
                    public void onADOpenOverlay() {
                        Log.i("UnifiedBannerView onADOpenOverlay");
                    }

                    @Override
                    public void onADCloseOverlay() {
                        Log.i("UnifiedBannerView onADCloseOverlay");
                    }
                });
                // The GDT view is created without calling loadAD here; the request starts when
                // loadAd calls gdtBannerView.loadAD.
                gdtBannerView.setRefresh(this.refreshInterval);
                break;

            case FENVEZO:
                // A 20151018 adType picks AdSize.Banner, and any other value, including the
                // default -1, picks AdSize.NativeBanner.
                fenvezoBannerView = new com.fenvezo.union.AdView(this.context, this.adType == 20151018 ? AdSize.Banner : AdSize.NativeBanner, this.tracker.getSlotId(), this.positionId);
                fenvezoBannerView.setBannerInterval(this.refreshInterval);
                fenvezoBannerView.setListener(new AdViewListener() {
                    @Override
                    public void onAdSwitch() {
                        // Each FENVEZO callback is posted to the main thread before it reaches the
                        // AdView listener, so the listener always runs on the UI thread for this
                        // source.
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                BannerAdController.this.adView.getListener().onAdSwitch();
                            }
                        });
                    }

                    @Override
                    public void onAdShow() {
                        //关闭loading
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                removeLoadingView();
                            }
                        });
                        //创建并添加关闭按钮
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                showCloseButton();
                                BannerAdController.this.adView.getListener().onAdShow();
                            }
                        });
                    }

                    @Override
                    public void onAdClick(final String id) {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                BannerAdController.this.adView.getListener().onAdClick(id);
                            }
                        });

                    }

                    @Override
                    public void onAdFailed(String reason) {
                        // The reason is handed to requestNextDsp directly, with no tracker report
                        // and no thread switch.
                        BannerAdController.this.adView.requestNextDsp(reason);
                    }

                    @Override
                    public void onAdReady() {
                        // The monitor flag is sent on the callback's thread, while onAdReady is
                        // posted and sent only if readyNotifyEnabled is true when the post runs.
                        adView.sendResMonitorDefault(true);
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (BannerAdController.this.isReadyNotifyEnabled()) {
                                    BannerAdController.this.adView.getListener().onAdReady();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdDismissed() {
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                // Detaching the AdView runs before onAdDismissed, inside the same
                                // posted runnable.
                                removeAdView();
                                BannerAdController.this.adView.getListener().onAdDismissed("");
                            }
                        });
                    }

                    @Override
                    public void onAdSkip() {
                    }

                    @Override
                    public void onPlayCompleted() {
                    }
                });
                break;

            case SOUGOU:
                // The template list is checked before the Context type, so a missing template is
                // reported even when an Activity was passed. A null list and an empty list are
                // treated the same way.
                if (this.requestConfig.getSougouAdTemplates() == null || this.requestConfig.getSougouAdTemplates().size() == 0) {
                    Log.e("请求搜狗SDK横幅广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式，addSougouAdTemplate可以调用多次设置接收多个广告样式");
                    adView.requestNextDsp("请求搜狗SDK横幅广告必须调用new AdRequestConfig.Builder().addSougouAdTemplate设置广告样式");
                    return;
                } else if (!(this.context instanceof Activity)) {
                    Log.e("请求搜狗SDK横幅广告必须传入Activity类型Context");
                    adView.requestNextDsp("请求搜狗SDK横幅广告必须传入Activity类型Context");
                    return;
                }
                loadSougouBanner();
                break;
            case BAIDU:
                loadBaiduBanner();
                break;
            default:
                // An unknown source ends the attempt, but the break still lets showLoadingView run
                // below.
                adView.requestNextDsp("不可用的dsp广告位");
                break;
        }
        // For GDT and FENVEZO the SDK view becomes the placeholder. For TOUTIAO and SOUGOU nothing
        // has been built yet, so only the loading layout is shown until their load callbacks
        // replace it.
        showLoadingView(getPlaceholderView());
    }

    /**
     * Only the GDT view and an already loaded Toutiao ad take a new interval here. The FENVEZO view
     * keeps the interval given in the constructor. If no Toutiao ad has arrived yet, it is skipped
     * silently.
     */
    public void setRefreshInterval(int seconds) {
        if (gdtBannerView != null) {
            gdtBannerView.setRefresh(seconds);
        }
        if (this.toutiaoAd != null) {
            this.toutiaoAd.setSlideIntervalTime(seconds);
        }
    }

    // The base class supplies no placeholder view.
    public View getPlaceholderView() {
        // The lookup order is FENVEZO, then GDT, then BAIDU. It returns null when none of these
        // has been built.
        return fenvezoBannerView != null ? fenvezoBannerView : gdtBannerView != null ? gdtBannerView : baiduBannerView;
    }

    /**
     * In window mode the AdView's whole window root is removed through removeFromWindow. Otherwise
     * only its direct parent lets go of it. In both cases the AdView is emptied afterwards, and
     * any exception is logged, not thrown.
     */
    public void removeAdView() {
        try {
            if (this.adView != null) {
                if (this.showInWindow) {
                    removeFromWindow(this.adView);
                } else if (this.adView.getParent() != null) {
                    ((ViewGroup) this.adView.getParent()).removeView(this.adView);
                }
                this.adView.removeAllViews();
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * A new button is created both when none exists and when the previous one was detached, so
     * each show after a removal adds a fresh instance. Size is 16 times density: at density 2.75
     * that is 44 px, with top and right margins of 16 px (6 × 2.75 = 16.5, truncated).
     */
    public void showCloseButton() {
        if (closeButton == null || closeButton.getParent() == null) {
            float density = AdUtils.getDisplayMetrics2(this.context).density;
            Bitmap b = AdUtils.loadResourceBitmap("icon_cancel2.png");
            closeButton = new ImageView(this.adView.getContext());
            closeButton.setClickable(true);
            closeButton.setFocusable(false);
            closeButton.setImageBitmap(b);
            RelativeLayout.LayoutParams adButtonLayoutParams = new RelativeLayout.LayoutParams((int) (AdUtils.getDisplayMetrics2(context).density * 16), (int) (AdUtils.getDisplayMetrics2(context).density * 16));
            adButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adButtonLayoutParams.setMargins(0, (int) (6.0f * density), (int) (6.0f * density), 0);
            this.adView.addView(closeButton, adButtonLayoutParams);
            // Clicking removes the AdView, sends a close with the flag true and then dispatches
            // onAdDismissed with an empty reason. An exception at any step is logged and stops the
            // remaining steps.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        removeAdView();
                        getTracker().sendClose(BannerAdController.this.context, BannerAdController.this.positionId, true);
                        BannerAdController.this.adView.getListener().onAdDismissed("");
                    } catch (Exception e) {
                        Log.e(e);
                    }
                }
            });
        }
    }

    /**
     * The AdView is cleared first, so calling this again replaces the earlier placeholder and
     * loading layout rather than stacking them.
     */
    private void showLoadingView(View view) {
        this.adView.removeAllViews();
        float density = AdUtils.getDisplayMetrics2(context).density;
        loadingView = new LinearLayout(this.context);
        loadingView.setBackgroundColor(Color.parseColor("#e9f1fb"));
        loadingView.setOrientation(LinearLayout.VERTICAL);
        int viewHeight = heightPx;
        // Example: with heightPx 0 and widthPx 960, the loading layout is 960 × 144 (960 × 0.15).
        if (viewHeight == 0) {//未设置高度时按宽度的15%计算
            viewHeight = (int) (widthPx * 0.15);
        }
        RelativeLayout.LayoutParams linearLayoutLayoutParams = new RelativeLayout.LayoutParams(widthPx, viewHeight);
        linearLayoutLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setGravity(1);
        loadingView.setLayoutParams(linearLayoutLayoutParams);

        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(AdUtils.loadResourceBitmap("banner_default.png"));
        LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(((int) (39.0f * density)), ((int) (39.0f * density)));
        imageViewLayoutParams.setMargins(0, 0, 0, ((int) (7.0f * density)));
        loadingView.addView(imageView, imageViewLayoutParams);

        TextView textView = new TextView(context);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setText("努力加载中...");
        // The size is given in pixels, already scaled by density: 8 × 3 = 24 px at density 3.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((int) (8.0f * density)));
        textView.setTextColor(Color.parseColor("#7caae7"));
        loadingView.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The placeholder view is added to the ad view here, at wrap_content size, with the
        // loading layout on top of it. A null placeholder leaves only the loading layout.
        if (view != null) {
            adView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adView.addView(loadingView);
    }

    /**
     * Posting to mainHandler lets SDK callbacks on any thread call this. If the layout is already
     * detached, the post does nothing.
     */
    private void removeLoadingView() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //关闭loading
                if (BannerAdController.this.loadingView != null) {
                    if (BannerAdController.this.loadingView.getParent() != null) {
                        ((ViewGroup) BannerAdController.this.loadingView.getParent()).removeView(loadingView);
                    }
                }
            }
        });
    }

    /**
     * The loop climbs while the current node has a parent, so view ends as the highest View that
     * still has one. In a window-attached hierarchy that is the root added to the WindowManager,
     * and that root is what gets removed. If the AdView has no parent, view stays null and only
     * the last step runs.
     */
    private void removeFromWindow(ViewGroup adView) {
        try {
            View view = null;
            ViewParent parent = adView;
            while (parent.getParent() != null) {
                view = (View) parent;
                parent = parent.getParent();
            }
            if (view != null) {
                // The WindowManager is taken from the application context, and any failure, such
                // as the view not being attached to it, is caught and logged below.
                WindowManager windowManager = (WindowManager) adView.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.removeView(view);
            }

            // After the window root is removed, the AdView is also detached from its direct parent
            // so it can be added elsewhere.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * The native client, the slot and the listener are each created only on the first call. Later
     * calls, made through loadAd, issue a new loadBannerExpressAd with the same objects.
     */
    private void loadToutiaoBanner() {
        if (this.toutiaoAdNative == null) {
            this.toutiaoAdNative = TTAdSdk.getAdManager().createAdNative(context);
        }
        if (this.toutiaoAdSlot == null) {
            // The slot asks for one ad, accepts express views at expressWidth × expressHeight in
            // the caller's units, and accepts images of 640 × 320.
            this.toutiaoAdSlot = new AdSlot.Builder()
                    .setCodeId(this.tracker.getSlotId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(expressWidth, expressHeight)
                    .setImageAcceptedSize(640, 320)
                    .build();
        }

        if (this.toutiaoAdListener == null) {
            this.toutiaoAdListener = (new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.i("TT ExpressBanner onError: " + i + s);
                    BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, "onError: " + i + s);
                    BannerAdController.this.adView.requestNextDsp("onError: " + i + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null list and an empty list both count as a failed request, which is
                    // reported and then handed to the next source.
                    if (list == null || list.size() == 0) {
                        BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, "onNativeExpressAdLoad: ads null");
                        BannerAdController.this.adView.requestNextDsp("onNativeExpressAdLoad: ads null");
                        return;
                    }
                    // A previous ad is destroyed only when it is a different object from the new
                    // one, so receiving the same instance again does not destroy the ad about to
                    // be used.
                    if (BannerAdController.this.getToutiaoAd() != null && BannerAdController.this.getToutiaoAd() != list.get(0)) {
                        BannerAdController.this.getToutiaoAd().destroy();
                    }
                    BannerAdController.this.setToutiaoAd(list.get(0));
                    // The list may hold a null first entry, and this check catches that case after
                    // the stored ad has already been replaced.
                    if (BannerAdController.this.getToutiaoAd() == null) {
                        BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, "onNativeExpressAdLoad: ads null");
                        BannerAdController.this.adView.requestNextDsp("onNativeExpressAdLoad: ads null");
                        return;
                    }
                    Log.i("TT ExpressBanner onNativeExpressAdLoad");
                    BannerAdController.this.adView.sendResMonitorDefault(true);
                    BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, true, BannerAdController.this.positionId, "");
                    // The download listener and the interaction listener are attached before
                    // render is called, so render callbacks and download events find them in
                    // place.
                    BannerAdController.this.bindDownloadListener(BannerAdController.this.getToutiaoAd());
                    //设置广告的交互回调监听
                    BannerAdController.this.getToutiaoAd().setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.i("TT ExpressBanner onAdClicked");
                            BannerAdController.this.getTracker().reportClick(BannerAdController.this.context, BannerAdController.this.positionId);
                            BannerAdController.this.adView.getListener().onAdClick("");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            //移除关闭按钮
                            if (BannerAdController.this.closeButton != null && BannerAdController.this.closeButton.getParent() == BannerAdController.this.adView) {
                                BannerAdController.this.adView.removeView(BannerAdController.this.closeButton);
                            }
                            Log.i("TT ExpressBanner onAdShow");
                            BannerAdController.this.getTracker().reportImpression(BannerAdController.this.context, BannerAdController.this.positionId);
                            BannerAdController.this.adView.getListener().onAdShow();
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                            Log.i("TT ExpressBanner onRenderFail: " + i + s);
                            BannerAdController.this.adView.requestNextDsp("TT ExpressBanner onRenderFail: " + i + s);
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                            Log.i("TT ExpressBanner onRenderSuccess");
                            // A successful render clears every child of the AdView, including the
                            // loading layout, before adding the rendered view.
                            if (BannerAdController.this.adView != null) {
                                BannerAdController.this.adView.removeAllViews();
                                BannerAdController.this.adView.addView(view);
                            }
                        }
                    });
                    //dislike设置
                    if (BannerAdController.this.getToutiaoAd() != null) {
                        // A dialog left over from an earlier ad is dismissed before a new one is
                        // built for this ad.
                        if (getDislikeDialog() != null) {
                            if (getDislikeDialog().isShowing()) {
                                getDislikeDialog().dismiss();
                            }
                        }
                        // Window mode uses DefaultDislikeDialog built from the flattened filter
                        // words. Otherwise the SDK dislike callback is used, which needs an
                        // Activity; with any other Context no dislike handling is attached and
                        // only an error is logged.
                        if (isWindowMode()) {
                            List<FilterWord> words = FilterWordUtil.flattenFilterWords(BannerAdController.this.getToutiaoAd().getFilterWords());
                            BannerAdController.this.setDislikeDialog(new DefaultDislikeDialog(BannerAdController.this.context, words, isWindowMode()));
                            BannerAdController.this.getDislikeDialog().setListener(new FenvezoTTDislikeDialogAbstract.OnReasonSelectedListener() {
                                @Override
                                public void onReasonSelected(String s) {
                                    try {
                                        // Picking a reason removes the AdView, reports a close and
                                        // passes the chosen reason text to onAdDismissed.
                                        removeAdView();
                                        getTracker().reportClose(BannerAdController.this.context, BannerAdController.this.positionId);
                                        BannerAdController.this.adView.getListener().onAdDismissed(s);
                                    } catch (Exception e) {
                                        Log.e(e);
                                    }
                                }
                            });
                            BannerAdController.this.getToutiaoAd().setDislikeDialog(getDislikeDialog());
                        } else {
                            if (BannerAdController.this.context instanceof Activity) {
                                BannerAdController.this.getToutiaoAd().setDislikeCallback((Activity) BannerAdController.this.context, new TTAdDislike.DislikeInteractionCallback() {
                                    @Override
                                    public void onSelected(int i, String s) {
                                        try {
                                            removeAdView();
                                            getTracker().reportClose(BannerAdController.this.context, BannerAdController.this.positionId);
                                            BannerAdController.this.adView.getListener().onAdDismissed(s);
                                        } catch (Exception e) {
                                            Log.e(e);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onRefuse() {
                                    }
                                });
                            } else {
                                Log.e("Banner广告需要传入Activity类型参数");
                            }
                        }

                    }
                    // Render runs last, once every listener and the dislike handling are attached;
                    // its outcome arrives in onRenderSuccess or onRenderFail.
                    BannerAdController.this.getToutiaoAd().render();
                }
            });
        }
        this.toutiaoAdNative.loadBannerExpressAd(this.toutiaoAdSlot, this.toutiaoAdListener);

    }

    /**
     * Only ads whose interaction type is a download get a listener. A null ad or any other type is
     * left untouched.
     */
    private void bindDownloadListener(TTNativeExpressAd ad) {
        if (ad != null && ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // The flag is set before the toast is shown, so later progress callbacks skip
                    // it; the toast uses the app name the SDK supplies.
                    if (!BannerAdController.this.downloadToastShown) {
                        BannerAdController.this.downloadToastShown = true;
                        Toast.makeText(BannerAdController.this.context, "开始下载 " + appName, Toast.LENGTH_SHORT).show();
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
            });
        }
    }

    private void loadBaiduBanner() {
        // The BAIDU view is built with the tracker's slot id and becomes the placeholder that
        // getPlaceholderView returns.
        this.baiduBannerView = new com.baidu.mobads.AdView(context, tracker.getSlotId());
        this.baiduBannerView.setListener(new com.baidu.mobads.AdViewListener() {
            @Override
            public void onAdSwitch() {
                Log.i("BaiduSDK BannerAd onAdSwitch");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                Log.i("BaiduSDK BannerAd onAdShow: " + (jsonObject == null ? "" : jsonObject.toString()));
                //关闭loading
                removeLoadingView();
                //创建并添加关闭按钮
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showCloseButton();
                        BannerAdController.this.getTracker().reportImpression(BannerAdController.this.context, BannerAdController.this.positionId);
                        BannerAdController.this.adView.getListener().onAdShow();
                    }
                });

            }

            @Override
            public void onAdReady(com.baidu.mobads.AdView adView) {
                Log.i("BaiduSDK BannerAd onAdReady");
                // Unlike the GDT and TOUTIAO paths, the success report comes before the monitor
                // flag; onAdReady is called last.
                BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, true, BannerAdController.this.positionId, "");
                BannerAdController.this.adView.sendResMonitorDefault(true);
                BannerAdController.this.adView.getListener().onAdReady();

            }

            @Override
            public void onAdFailed(String s) {
                // Example: null becomes "onAdFailed: null", and "no fill" becomes "onAdFailed: no
                // fill". The same text goes to the tracker and to requestNextDsp.
                s = s == null ? "onAdFailed: null" : "onAdFailed: " + s;
                Log.i("BaiduSDK BannerAd onAdFailed: " + s);
                BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, s);
                BannerAdController.this.adView.requestNextDsp(s);
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                Log.i("BaiduSDK BannerAd onAdClick: " + (jsonObject == null ? "" : jsonObject.toString()));
                BannerAdController.this.getTracker().reportClick(BannerAdController.this.context, BannerAdController.this.positionId);
                BannerAdController.this.adView.getListener().onAdClick("");
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                // The close is only logged; the tracker and the listener are not told.
                Log.i("BaiduSDK BannerAd onAdClose: " + (jsonObject == null ? "" : jsonObject.toString()));
            }
        });

    }

    /**
     * The client is built with the application context, the tracker's app id as pid and its slot
     * id as mid, plus every template from the config. The Activity cast is safe only because the
     * constructor checks the Context type before calling this.
     */
    private void loadSougouBanner() {
        AdClient.Builder builder = AdClient.newClient(this.context.getApplicationContext())
                .pid(tracker.getAppId())
                .mid(tracker.getSlotId());
        for (Integer template : this.requestConfig.getSougouAdTemplates()) {
            builder = builder.addAdTemplate(template);
        }

        builder.create().with((Activity) this.context)
                .setExtraData(this.requestConfig.getSougouExtraDatas())
                .isShowNotifyDownLoadStatus(AppConfig.isShowSgNotifyDownloadStatus())
                .fetchSGBannerAd(new SGAdNative.SGBannerAdListener() {


                    @Override
                    public void onSGBannerLoad(SGBannerAd sgBannerAd) {
                        // A null ad counts as a failed request, which is reported and then handed
                        // to the next source.
                        if (sgBannerAd == null) {
                            BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, "onSGBannerLoad sgBannerAd null");
                            BannerAdController.this.adView.requestNextDsp("onSGBannerLoad sgBannerAd null");
                            return;
                        }
                        Log.i("SG BannerAd onSGBannerLoad");
                        BannerAdController.this.adView.sendResMonitorDefault(true);
                        BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, true, BannerAdController.this.positionId, "");
                        //允许用户关闭广告
                        sgBannerAd.setCanClose(true);
                        sgBannerAd.setSGBannerInteractionListener(new SGBannerAd.AdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                Log.i("SG BannerAd onAdClick");
                                BannerAdController.this.getTracker().reportClick(BannerAdController.this.context, BannerAdController.this.positionId);
                                BannerAdController.this.adView.getListener().onAdClick("");
                            }

                            @Override
                            public void onAdClickDownLoad() {
                                Log.i("SG BannerAd onAdClickDownLoad");
                            }

                            @Override
                            public void onAdClose() {
                                Log.i("SG BannerAd onAdClose");
                                BannerAdController.this.getTracker().reportClose(BannerAdController.this.context, BannerAdController.this.positionId);
                                BannerAdController.this.adView.getListener().onAdDismissed("");
                            }

                            @Override
                            public void onAdError(SGAdError sgAdError) {
                                Log.i("SG BannerAd onAdError");
                                // Errors after loading go to the listener's onAdFailed instead of
                                // requestNextDsp, so no other source is tried from here.
                                BannerAdController.this.adView.getListener().onAdFailed("SG BannerAd onAdError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                            }

                            @Override
                            public void onAdShow() {
                                Log.i("SG BannerAd onAdShow");
                                BannerAdController.this.getTracker().reportImpression(BannerAdController.this.context, BannerAdController.this.positionId);
                                BannerAdController.this.adView.getListener().onAdShow();
                            }
                        });
                        // A previously stored ad is destroyed before the new one replaces it, so a
                        // reload through loadAd does not keep two ads alive.
                        if (BannerAdController.this.getSougouBannerAd() != null) {
                            BannerAdController.this.getSougouBannerAd().destroy();
                        }
                        BannerAdController.this.setSougouBannerAd(sgBannerAd);
                        if (BannerAdController.this.adView != null) {
                            float density = AdUtils.getDisplayMetrics2(context).density;
                            BannerAdController.this.adView.removeAllViews();
                            // Clears the loading layout and adds the SDK view at full width and 50
                            // units high scaled by density: 50 × 3 = 150 px at density 3.
                            BannerAdController.this.adView.addView(BannerAdController.this.getSougouBannerAd().getSGBannerView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
                        }
                    }

                    @Override
                    public void onError(SGAdError sgAdError) {
                        // A request-level error is reported to the tracker, then handed to the
                        // next source.
                        Log.i("SG BannerAd onError");
                        BannerAdController.this.getTracker().reportRequestAsync(BannerAdController.this.context, false, BannerAdController.this.positionId, "onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                        BannerAdController.this.adView.requestNextDsp("onError: " + sgAdError.getErrorCode() + sgAdError.getErrorMessage());
                    }
                });
    }

    /**
     * Only the first non-null object in this order is reloaded. Sources whose object is still
     * null, such as TOUTIAO before its first ad arrives, are not re-requested from here.
     */
    public void loadAd() {
        if (fenvezoBannerView != null) {
            fenvezoBannerView.refreshBannerNow();
        } else if (gdtBannerView != null) {
            gdtBannerView.loadAD();
        } else if (bannerView != null) {
            bannerView.loadAD();
        } else if (toutiaoAd != null) {
            loadToutiaoBanner();
        } else if (sougouBannerAd != null) {
            loadSougouBanner();
        }
    }

    /**
     * The FENVEZO, BannerView and GDT references are cleared after being destroyed, so loadAd skips
     * them afterwards. Errors from dismissing the dislike dialog are ignored.
     */
    public void destroy2() {
        if (this.fenvezoBannerView != null) {
            this.fenvezoBannerView.onDestroyAd();
            this.fenvezoBannerView = null;
        }
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
        if (this.gdtBannerView != null) {
            this.gdtBannerView.destroy();
            this.gdtBannerView = null;
        }
        // The TOUTIAO, SOUGOU and BAIDU objects are destroyed, but their references are left in
        // place.
        if (this.toutiaoAd != null) {
            this.toutiaoAd.destroy();
        }
        if (this.sougouBannerAd != null) {
            this.sougouBannerAd.destroy();
        }
        if (this.baiduBannerView != null) {
            baiduBannerView.destroy();
        }
        try {
            if (this.dislikeDialog != null) {
                this.dislikeDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void setSougouBannerAd(SGBannerAd sgBannerAd) {
        this.sougouBannerAd = sgBannerAd;
    }

    /**
     * The TOUTIAO load callback reads and replaces the current ad through this getter and the
     * matching setter.
     */
    public TTNativeExpressAd getToutiaoAd() {
        return this.toutiaoAd;
    }

    public void setToutiaoAd(TTNativeExpressAd ttNativeExpressAd) {
        this.toutiaoAd = ttNativeExpressAd;
    }

    public Handler getMainHandler() {
        return this.mainHandler;
    }

    /**
     * Read inside the posted FENVEZO onAdReady runnable, so the value at the time of posting is
     * what counts.
     */
    public boolean isReadyNotifyEnabled() {
        return this.readyNotifyEnabled;
    }

    public SGBannerAd getSougouBannerAd() {
        return this.sougouBannerAd;
    }

    public DefaultDislikeDialog getDislikeDialog() {
        return this.dislikeDialog;
    }

    public void setDislikeDialog(DefaultDislikeDialog defaultDislikeDialog) {
        this.dislikeDialog = defaultDislikeDialog;
    }

    public AdSlot2.DspAd getTracker() {
        return this.tracker;
    }

    /**
     * The TOUTIAO load callback reads this to choose between DefaultDislikeDialog and the SDK
     * dislike callback.
     */
    public boolean isWindowMode() {
        return this.showInWindow;
    }

    /**
     * Exposed so callers can inspect the close button that showCloseButton added. It is null until
     * the first FENVEZO or BAIDU show.
     */
    public ImageView getCloseButton() {
        return this.closeButton;
    }
}
