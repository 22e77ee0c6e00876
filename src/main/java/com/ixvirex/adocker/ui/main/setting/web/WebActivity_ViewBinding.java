/*
 * Binds WebActivity's title bar, WebView, error icon and error text to their layout views, and
 * wires a tap on the error text to onViewClicked; unbind clears all of it.
 */
package com.ixvirex.adocker.ui.main.setting.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View loadErrorTextView;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Views are found under the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.storage_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.mLoadErrorIcon = Utils.findRequiredViewAsType(source, R.id.web_load_error_icon, "field 'mLoadErrorIcon'", ImageView.class);
    // The error text is fetched as a plain View first, so the same reference is cast into the
    // field and also kept for removing its click listener in unbind.
    view = Utils.findRequiredView(source, R.id.web_load_error_text, "field 'mLoadErrorText' and method 'onViewClicked'");
    target.mLoadErrorText = Utils.castView(view, R.id.web_load_error_text, "field 'mLoadErrorText'", TextView.class);
    loadErrorTextView = view;
    // DebouncingOnClickListener drops rapid repeat taps before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mWebView = null;
    target.mLoadErrorIcon = null;
    target.mLoadErrorText = null;

    loadErrorTextView.setOnClickListener(null);
    loadErrorTextView = null;
  }
}
