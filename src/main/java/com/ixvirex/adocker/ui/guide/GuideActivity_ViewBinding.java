/*
 * Wires GuideActivity to its layout. The constructor finds the pager, button, dot row and focus
 * dot by id under the source view and stores them in the activity's fields. It also gives the
 * button a debounced click listener that calls OnClick. unbind clears the fields and the listener
 * and may run only once.
 */
package com.ixvirex.adocker.ui.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View guideButtonView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the mButton field and its click handler; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_guide, "field 'mButton' and method 'OnClick'");
    target.mButton = Utils.castView(view, R.id.bt_guide, "field 'mButton'", Button.class);
    guideButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'mLinearLayout'", LinearLayout.class);
    target.mIvFoucs = Utils.findRequiredViewAsType(source, R.id.iv_foucs, "field 'mIvFoucs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because target was already cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mButton = null;
    target.mLinearLayout = null;
    target.mIvFoucs = null;

    // Removing the listener drops the button's path back to the activity.
    guideButtonView.setOnClickListener(null);
    guideButtonView = null;
  }
}
