/*
 * Looks up the dialog's views by id and stores them in the fragment's fields. Clicks on the close
 * button, the code button and the flash login link are routed to onViewClicked. Every lookup is
 * required, so the view tree must contain each id. unbind reverses the binding once, clearing the
 * fields and removing the three click listeners.
 */
package com.ixvirex.adocker.ui.main.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class LoginDialogFragment_ViewBinding implements Unbinder {
  private LoginDialogFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the fragment's
   * fields are set to null.
   */
  private View mBtnDialogCloseView;

  private View mGetVerifiedCodeView;

  private View mTvFlashLoginView;

  @UiThread
  public LoginDialogFragment_ViewBinding(final LoginDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    target.viewContainer = Utils.findRequiredView(source, R.id.activity_main, "field 'viewContainer'");
    target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNumEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_icon_close, "field 'mBtnDialogClose' and method 'onViewClicked'");
    target.mBtnDialogClose = Utils.castView(view, R.id.btn_dialog_icon_close, "field 'mBtnDialogClose'", ImageView.class);
    mBtnDialogCloseView = view;
    // Repeat clicks are debounced before they reach the fragment's shared onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mVerityCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerityCodeEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.get_verified_code, "field 'mGetVerifiedCodeText' and method 'onViewClicked'");
    target.mGetVerifiedCodeText = Utils.castView(view, R.id.get_verified_code, "field 'mGetVerifiedCodeText'", TextView.class);
    mGetVerifiedCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvSLAs = Utils.findRequiredViewAsType(source, R.id.tv_SLAs, "field 'mTvSLAs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flash_login, "field 'mTvFlashLogin' and method 'onViewClicked'");
    target.mTvFlashLogin = Utils.castView(view, R.id.tv_flash_login, "field 'mTvFlashLogin'", TextView.class);
    mTvFlashLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialogFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.mPhoneNumEditText = null;
    target.mBtnDialogClose = null;
    target.mVerityCodeEditText = null;
    target.mGetVerifiedCodeText = null;
    target.mTvSLAs = null;
    target.mTvFlashLogin = null;

    mBtnDialogCloseView.setOnClickListener(null);
    mBtnDialogCloseView = null;
    mGetVerifiedCodeView.setOnClickListener(null);
    mGetVerifiedCodeView = null;
    mTvFlashLoginView.setOnClickListener(null);
    mTvFlashLoginView = null;
  }
}
