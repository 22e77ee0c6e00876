/*
 * Binds the cleanup screen's views. The constructor looks up each required view by id under the
 * given root, casts it and stores it in the activity's fields, and wires the close button to
 * onViewClicked. unbind clears all of this and may run only once per binding.
 */
package com.ixvirex.adocker.ui.main.home.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvirex.adocker.R;

public class CleanupActivity_ViewBinding implements Unbinder {
  private CleanupActivity target;

  private View closeClearView;

  @UiThread
  public CleanupActivity_ViewBinding(CleanupActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanupActivity_ViewBinding(final CleanupActivity target, View source) {
    this.target = target;

    View view;
    target.mVipAnimationView = Utils.findRequiredViewAsType(source, R.id.vip_animation_view, "field 'mVipAnimationView'", LottieAnimationView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
    target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.ll_ads_layout, "field 'mAdsLayout'", LinearLayout.class);
    target.mClearFinsh = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mClearFinsh'", ConstraintLayout.class);
    // The close view is kept so unbind can remove its listener. The debouncing listener forwards
    // clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.im_close_clear, "field 'mCloseClear' and method 'onViewClicked'");
    target.mCloseClear = Utils.castView(view, R.id.im_close_clear, "field 'mCloseClear'", ImageView.class);
    closeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mClearTips = Utils.findRequiredViewAsType(source, R.id.tv_clear_tips, "field 'mClearTips'", TextView.class);
    target.bannerAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_container, "field 'bannerAdContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanupActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipAnimationView = null;
    target.mAnimationView = null;
    target.mAdsLayout = null;
    target.mClearFinsh = null;
    target.mCloseClear = null;
    target.mClearTips = null;
    target.bannerAdContainer = null;

    // Dropping the listener removes the link from the view back to the activity.
    closeClearView.setOnClickListener(null);
    closeClearView = null;
  }
}
