/*
 * Connects BindInviteCodeDialogFragment's annotated fields and its click method to the views in
 * the dialog's inflated layout. The constructor looks up each required view under the given root
 * and stores it on the fragment. It wires the bind and close buttons to onViewClicked through
 * debouncing listeners and keeps its own references to those two buttons. unbind clears the
 * fragment's fields and both listeners, and it throws if called twice.
 */
package com.ixvirex.adocker.ui.main.setting.bindcode;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class BindInviteCodeDialogFragment_ViewBinding implements Unbinder {
  private BindInviteCodeDialogFragment target;

  private View btnBindView;
  private View btnDialogCloseView;

  /**
   * The search root is the view passed in, the dialog's inflated layout, not a window.
   */
  @UiThread
  public BindInviteCodeDialogFragment_ViewBinding(final BindInviteCodeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id or the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnYes' and method 'onViewClicked'");
    target.mBtnYes = Utils.castView(view, R.id.btn_bind, "field 'mBtnYes'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input, the progress bar and the success text get fields but no listeners.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_close, "field 'btnDialogClose' and method 'onViewClicked'");
    target.btnDialogClose = Utils.castView(view, R.id.btn_dialog_close, "field 'btnDialogClose'", ImageView.class);
    btnDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pgbBindCode = Utils.findRequiredViewAsType(source, R.id.pgb_bind_code, "field 'pgbBindCode'", ProgressBar.class);
    target.mTvBindSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_success, "field 'mTvBindSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindInviteCodeDialogFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnYes = null;
    target.mEditText = null;
    target.btnDialogClose = null;
    target.pgbBindCode = null;
    target.mTvBindSuccess = null;

    // Clearing the listeners removes the path from the buttons back to the fragment, which each
    // anonymous listener captures.
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    btnDialogCloseView.setOnClickListener(null);
    btnDialogCloseView = null;
  }
}
