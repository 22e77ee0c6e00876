/*
 * Binds ConfirmLockPatternActivity's annotated view fields to their layout views, routes clicks on
 * the forgot-password text to onViewClicked, and clears all of it again on unbind. The
 * one-argument constructor looks up views under the activity's decor view, so it must run after
 * setContentView. Every lookup is required, so a missing or mistyped id fails when binding rather
 * than later.
 */
package com.ixvirex.adocker.ui.main.setting.lock.confirmlock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

public class ConfirmLockPatternActivity_ViewBinding implements Unbinder {
  private ConfirmLockPatternActivity target;

  /**
   * Held so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewForgetPwd;

  @UiThread
  public ConfirmLockPatternActivity_ViewBinding(ConfirmLockPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmLockPatternActivity_ViewBinding(final ConfirmLockPatternActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mTvPleaseInputPwd = Utils.findRequiredViewAsType(source, R.id.tv_please_input_pwd, "field 'mTvPleaseInputPwd'", TextView.class);
    target.mTvLeastConnection = Utils.findRequiredViewAsType(source, R.id.tv_least_connection, "field 'mTvLeastConnection'", TextView.class);
    target.mPatternView = Utils.findRequiredViewAsType(source, R.id.pattern_view, "field 'mPatternView'", PatternView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onViewClicked'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewForgetPwd = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmLockPatternActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTvPleaseInputPwd = null;
    target.mTvLeastConnection = null;
    target.mPatternView = null;
    target.mTvForgetPwd = null;

    // The view itself outlives the nulled field, so its listener is removed here to drop the
    // reference back to the activity.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
