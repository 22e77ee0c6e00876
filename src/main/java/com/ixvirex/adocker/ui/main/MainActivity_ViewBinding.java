/*
 * Connects MainActivity's annotated fields and its OnClick method to views in the layout. The
 * constructor looks up each view by id, casts it into the matching field, and installs a
 * debouncing listener that forwards clicks to target.OnClick. The clickable views are also kept
 * here, so unbind can remove their listeners and clear the fields. unbind may be called once; a
 * second call throws.
 */
package com.ixvirex.adocker.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewBtnNavHome;

  private View viewBtnNavAdd;

  private View viewBtnNavMy;

  private View viewBtnClose;

  private View viewBtnRenew;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent, and the description text goes into the
    // error message.
    target.mTvExpireVipTips = Utils.findRequiredViewAsType(source, R.id.tv_expire_vip_tips, "field 'mTvExpireVipTips'", TextView.class);
    target.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_nav_home, "field 'mBtnNavHome' and method 'OnClick'");
    target.mBtnNavHome = Utils.castView(view, R.id.btn_nav_home, "field 'mBtnNavHome'", TextView.class);
    viewBtnNavHome = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_add, "field 'mBtnNavAdd' and method 'OnClick'");
    target.mBtnNavAdd = Utils.castView(view, R.id.btn_nav_add, "field 'mBtnNavAdd'", ImageView.class);
    viewBtnNavAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nav_my, "field 'mBtnNavMy' and method 'OnClick'");
    target.mBtnNavMy = Utils.castView(view, R.id.btn_nav_my, "field 'mBtnNavMy'", TextView.class);
    viewBtnNavMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // The close and renew buttons have no fields on the activity, only the shared click handler.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'OnClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renew, "method 'OnClick'");
    viewBtnRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first marks the binding as released, so a repeated unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExpireVipTips = null;
    target.coordinatorlayout = null;
    target.mBtnNavHome = null;
    target.mBtnNavAdd = null;
    target.mBtnNavMy = null;

    // Removing the listeners drops the anonymous-class references back to the activity.
    viewBtnNavHome.setOnClickListener(null);
    viewBtnNavHome = null;
    viewBtnNavAdd.setOnClickListener(null);
    viewBtnNavAdd = null;
    viewBtnNavMy.setOnClickListener(null);
    viewBtnNavMy = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewBtnRenew.setOnClickListener(null);
    viewBtnRenew = null;
  }
}
