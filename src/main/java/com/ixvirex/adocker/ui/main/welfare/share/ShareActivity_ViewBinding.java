/*
 * Wires ShareActivity's views and click handling for ButterKnife. The constructor finds each
 * required view under the decor view or a given root, stores it in the activity's fields, and
 * routes taps on three views to OnClick through debouncing listeners. unbind undoes this once,
 * clearing the fields and listeners; a second call throws.
 */
package com.ixvirex.adocker.ui.main.welfare.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private ShareActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View viewInviteCode;

  private View viewCopyInvite;

  private View viewShare;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when binding, as
    // onCreate does by calling setContentView first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type; the string describes
    // the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.share_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    target.mTvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mTvInviteNum'", TextView.class);
    target.mTvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'mTvDayTime'", TextView.class);
    // tv_invite_code is both a field and a click source, so it is found once, then cast and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'OnClick'");
    target.mTvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    viewInviteCode = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run its re-enable post after the current click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_invite, "field 'mBtnCopyInviteCode' and method 'OnClick'");
    target.mBtnCopyInviteCode = Utils.castView(view, R.id.tv_copy_invite, "field 'mBtnCopyInviteCode'", TextView.class);
    viewCopyInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // btn_share has no field, only a click route.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'OnClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.llInviteCode = null;
    target.mTvInviteNum = null;
    target.mTvDayTime = null;
    target.mTvInviteCode = null;
    target.mBtnCopyInviteCode = null;

    // The saved views are needed here, since the activity's fields are already null.
    viewInviteCode.setOnClickListener(null);
    viewInviteCode = null;
    viewCopyInvite.setOnClickListener(null);
    viewCopyInvite = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
