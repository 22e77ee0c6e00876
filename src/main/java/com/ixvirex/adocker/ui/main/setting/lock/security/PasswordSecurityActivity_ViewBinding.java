/*
 * Binds PasswordSecurityActivity's annotated view fields to their layout views, sends clicks on
 * the OK button and the answer field to onViewClicked with the clicked view, and undoes all of it
 * in unbind. The single-argument constructor looks up views under the activity's decor view, so it
 * needs the content view to be set already. Every lookup is required and throws when an id is
 * missing or has the wrong type. Both click targets share one handler, which tells them apart by
 * view id.
 */
package com.ixvirex.adocker.ui.main.setting.lock.security;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class PasswordSecurityActivity_ViewBinding implements Unbinder {
  private PasswordSecurityActivity target;

  /**
   * Both clickable views are held so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View viewSettingSecurityOk;

  private View viewPwdSecurity;

  @UiThread
  public PasswordSecurityActivity_ViewBinding(PasswordSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSecurityActivity_ViewBinding(final PasswordSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_security_ok, "field 'mBtnSettingSecurityOk' and method 'onViewClicked'");
    target.mBtnSettingSecurityOk = Utils.castView(view, R.id.btn_setting_security_ok, "field 'mBtnSettingSecurityOk'", Button.class);
    viewSettingSecurityOk = view;
    // Passing the clicked view lets onViewClicked switch on its id; the debouncing listener
    // collapses quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pwdsecurityview, "field 'mPwdSecurityEt' and method 'onViewClicked'");
    target.mPwdSecurityEt = Utils.castView(view, R.id.pwdsecurityview, "field 'mPwdSecurityEt'", EditText.class);
    viewPwdSecurity = view;
    // Taps on the answer field go to the same handler, whose branch for this id opens the date
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPleaseSettingPwd = Utils.findRequiredViewAsType(source, R.id.tv_please_setting_pwd, "field 'mTvPleaseSettingPwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSecurityActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtnSettingSecurityOk = null;
    target.mTvAnswer = null;
    target.mPwdSecurityEt = null;
    target.mTvPleaseSettingPwd = null;

    // The held views remain in the layout after the fields are nulled, so their listeners are
    // removed to drop the references back to the activity.
    viewSettingSecurityOk.setOnClickListener(null);
    viewSettingSecurityOk = null;
    viewPwdSecurity.setOnClickListener(null);
    viewPwdSecurity = null;
  }
}
