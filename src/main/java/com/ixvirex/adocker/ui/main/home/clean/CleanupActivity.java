/*
 * Runs a cleanup screen. On creation it injects and attaches a presenter, shows either an ad
 * layout or a plain Lottie animation, and asks the presenter to start cleaning. Two flags gate
 * showResult so the result appears only after both have happened, whichever comes last: one is set
 * by the presenter's showCleanedSize callback, the other when the animation ends or is cancelled.
 * showResult turns the presenter's figure into a message. It either toasts the message and leaves,
 * or, with the ad layout, shows it in place and finishes three seconds later. A requested native
 * ad is rendered into the banner container and released in onDestroy.
 */
package com.ixvirex.adocker.ui.main.home.clean;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAd;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.airbnb.lottie.LottieAnimationView;
import com.ixvirex.adocker.R;

import app.ads.AdManager;
import app.config.AdConfig;
import app.helper.DensityUtils;
import app.helper.NavigationUtils;
import app.ui.ad.BaseAdActivity;
import app.ui.cleanup.CleanupContract;
import app.io.FileUtils;
import app.client.core.util.debug.log.Logger;

import java.util.ArrayList;

import javax.inject.Inject;

public class CleanupActivity extends BaseAdActivity implements CleanupContract.CleanupView {

    @BindView(R.id.animation_view)
    public LottieAnimationView mAnimationView;
    @BindView(R.id.ll_ads_layout)
    public LinearLayout mAdsLayout;
    @BindView(R.id.ll_animation)
    public ConstraintLayout mClearFinsh;
    @BindView(R.id.im_close_clear)
    public ImageView mCloseClear;
    @BindView(R.id.tv_clear_tips)
    public TextView mClearTips;
    @BindView(R.id.ad_banner_container)
    public ViewGroup bannerAdContainer;

    @BindView(R.id.vip_animation_view)
    public LottieAnimationView mVipAnimationView;

    @Inject
    public CleanupContract.CleanupPresenterContract<CleanupContract.CleanupView> presenter;
    /**
     * Holds the live ad request; onDestroy and an ad click both release it.
     */
    private NativeAd nativeAd;
    /**
     * Set only in onCreate. showResult reads it to choose between in-place tips with a delayed
     * finish and a toast followed by leaving.
     */
    private boolean useAdLayout = false;
    /**
     * Built with the activity, so it posts to the thread that constructed it. It only ever carries
     * finishTask, which onDestroy removes so no finish fires on a destroyed screen.
     */
    private Handler handler2 = new Handler();
    private Runnable finishTask = CleanupActivity.this::finish;

    /**
     * Starts the screen with no extras, since the activity reads nothing from its intent.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CleanupActivity.class);
        context.startActivity(intent);
    }

    /**
     * The result shows once both the clean pass has reported and the animation has stopped.
     */
    private boolean cleaned, animationDone;

    @Override
    public void showCleanedSize(int size) {
        // The size argument is not used; the figure shown comes from presenter.getResult() inside
        // showResult.
        cleaned = true;
        if (animationDone) showResult();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void showScanAnimation(LottieAnimationView animationView) {
        // Cancelling fires the listener added in showCleanAnimation, which marks the animation as
        // done.
        animationView.cancelAnimation();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_up);
        NavigationUtils.setStatusBar(this, null);
        // Injection and binding must come before onAttach and the layout choice, because both read
        // the injected presenter and the bound views.
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        // VIP users always get the plain animation. Others get the ad layout only when
        // AdConfig.canShowAd allows it for these arguments, the same pair onAdShow later reports
        // against.
        if (presenter.isVip()) {
            showVipAnimation();
        } else {
            useAdLayout = AdConfig.canShowAd(4, 10);
            if (useAdLayout) {
                showAdLayout();
            } else {
                showVipAnimation();
            }
        }
        // Cleaning starts after an animation is already playing, so either the clean callback or
        // the animation end may arrive first.
        presenter.startClean();
    }

    @Override
    public void onDestroy() {
        // Animations are cancelled before the presenter is detached, because a cancel can still
        // reach showResult, which reads the presenter.
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
        if (mVipAnimationView != null && mVipAnimationView.isAnimating()) {
            mVipAnimationView.cancelAnimation();
        }
        if (mAnimationView != null && mAnimationView.isAnimating()) {
            mAnimationView.cancelAnimation();
        }
        handler2.removeCallbacks(finishTask);
        presenter.onDetach();
    }

    @Override
    public void onPause() {
        // Clears the transition so the screen leaves without an animation.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void refreshVipState() {

    }

    @OnClick({R.id.im_close_clear})
    public void onViewClicked() {
        // The close button behaves exactly like the back key.
        onBackPressed();
    }

    /**
     * Shows the ad block in place of the VIP animation, plays the clean animation inside it and
     * requests the native ad at the same time.
     */
    public void showAdLayout() {
        mAdsLayout.setVisibility(View.VISIBLE);
        mVipAnimationView.setVisibility(View.GONE);

        showCleanAnimation(mAnimationView);
        loadAd();
    }

    private void loadAd() {
        // Ad width in dp is the screen width less the padding on both sides, with the padding
        // converted from pixels. For example, a 360 dp screen with 16 dp padding gives 328.
        int screenWidth = AdManager.getScreenWidthDp() - DensityUtils
                .pxToDp(this, getResources().getDimension(R.dimen.clean_ad_padding)) * 2;
        // Asks for one ad with muted autoplay video and a five-second timeout; the pixel height
        // comes from AdManager's banner height.
        AdRequestConfig config = new AdRequestConfig.Builder()
                .slotId("CLEAN_NATIVE_AD_SLOT_ID")
                .widthDp(screenWidth).heightDp(0)
                .widthPX(screenWidth).heightPX(AdManager.getBannerHeight())
                .requestCount(1).isVideoVoiceOn(false).isVideoAutoPlay(true)
                .requestTimeOutMillis(5 * 1000).showConfirmDownloadNoWifi(true)
                .build();
        nativeAd = new NativeAd(this, config);
        nativeAd.setListener(new NativeAdsListener() {
            @Override
            public void onAdFailed(String s) {
                Logger.log("FenvezoAd", "NativeAd onAdFailed: " + s);
            }

            @Override
            public void onAdReady(ArrayList<NativeAdsResponse> arrayList) {
                // A null or empty list adds nothing. Otherwise each ad gets its own action
                // listener, is rendered if it is an express ad, and has its express view appended
                // to the banner container when both exist.
                if (arrayList != null && !arrayList.isEmpty()) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        NativeAdsResponse nativeAdsResponse = arrayList.get(i);
                        nativeAdsResponse.setNativeActionListener(new NativeAdsResponse.NativeActionListener() {
                            @Override
                            public void onAdShow() {
                                Logger.log("FenvezoAd", "NativeAd onAdShow");
                                // Counts the display against the same arguments that canShowAd
                                // checked in onCreate.
                                AdConfig.reportAdShow(4, 10);
                            }

                            @Override
                            public void onAdClick() {
                                // A click releases the whole ad request, not just this response.
                                if (nativeAd != null) {
                                    nativeAd.onDestroy();
                                }
                                Logger.log("FenvezoAd", "NativeAd onAdClick");
                            }

                            @Override
                            public void onError(String s) {
                                Logger.log("FenvezoAd", "NativeAd onError: " + s);
                            }

                            @Override
                            public void onAdClose(String s) {
                                Logger.log("FenvezoAd", "NativeAd onAdClose: " + s);
                            }

                            @Override
                            public void onExpressRenderSuccess(View view, float f, float f1) {
                                Logger.log("FenvezoAd", "RenderSuccess: ");
                            }

                            @Override
                            public void onExpressRenderFail(String errMsg) {
                                Logger.log("FenvezoAd", "RenderFail: " + errMsg);
                            }

                            @Override
                            public void onExpressRenderTimeout() {
                                Logger.log("FenvezoAd", "RenderTimeout: ");
                            }
                        });
                        if (nativeAdsResponse.isExpressAd()) {
                            nativeAdsResponse.render();
                        }
                        // The container field is cleared on unbind, hence the null check before a
                        // view is added.
                        final ViewGroup container = bannerAdContainer;
                        if (container != null) {
                            View adView = nativeAdsResponse.getExpressAdView();
                            if (adView != null) container.addView(adView);
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the ad block and plays the VIP animation, whose end or cancel then drives showResult.
     */
    public void showVipAnimation() {
        mVipAnimationView.setVisibility(View.VISIBLE);
        mAdsLayout.setVisibility(View.GONE);

        showCleanAnimation(mVipAnimationView);
    }

    //清理动画结束或取消后执行
    public void showResult() {
        // The presenter's result is scaled by 1024. Any result of 1 or less gives at most 1024 and
        // reads as already in best state. A result of 3 gives 3072, which is formatted into the
        // clean message.
        final long cleanSize = presenter.getResult() * 1024L;
        String showTips;
        if (cleanSize <= 1024) {
            showTips = getString(R.string.already_best_state);
        } else {
            String sizeStr = FileUtils.SizeFormatter.format(cleanSize);
            showTips = String.format(getString(R.string.clean_result), sizeStr);
        }
        // VIP and non-ad screens toast the message and leave at once. The ad screen puts the
        // message in the tips view, if bound, and finishes three seconds later.
        if (presenter.isVip()) {
            showToast(showTips);
            onBackPressed();
        } else if (useAdLayout) {
            if (mClearTips != null) {
                mClearTips.setText(showTips);
                mClearTips.setVisibility(View.VISIBLE);
            }
            // Removing before posting keeps at most one pending finish, even if showResult runs
            // again.
            handler2.removeCallbacks(finishTask);
            handler2.postDelayed(finishTask, 3000);
        } else {
            showToast(showTips);
            onBackPressed();
        }
    }

    @Override
    public void showCleanAnimation(LottieAnimationView animationView) {
        // End and cancel both mark the animation done and show the result if the clean pass has
        // already reported. Otherwise showCleanedSize shows it when it arrives.
        animationView.playAnimation();
        animationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationDone = true;
                if (cleaned) showResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationDone = true;
                if (cleaned) showResult();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
