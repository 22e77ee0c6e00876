/*
 * Wires DevelopActivity to its layout. The constructor looks up each bound view by id under the
 * source view, stores the title bar and text views in the activity's fields, and gives the two
 * action views click listeners that call the activity's onClick. unbind undoes all of this and may
 * run only once.
 */
package com.ixvirex.adocker.ui.develop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class DevelopActivity_ViewBinding implements Unbinder {
  private DevelopActivity target;

  /**
   * The action views are kept so unbind can remove their listeners.
   */
  private View resetLoggableView;

  private View copyDataView;

  @UiThread
  public DevelopActivity_ViewBinding(DevelopActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopActivity_ViewBinding(final DevelopActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws here, and the quoted description names the
    // field in the error message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mVersionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'mVersionInfo'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", TextView.class);
    target.mPhoneInfo = Utils.findRequiredViewAsType(source, R.id.phone_info, "field 'mPhoneInfo'", TextView.class);
    target.mUmengDeviceInfo = Utils.findRequiredViewAsType(source, R.id.umeng_test_info, "field 'mUmengDeviceInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reset_loggable, "method 'onClick'");
    resetLoggableView = view;
    // The debouncing listener ignores taps that arrive before the main thread has re-enabled it
    // after the previous tap, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_data, "method 'onClick'");
    copyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVersionInfo = null;
    target.mUserInfo = null;
    target.mPhoneInfo = null;
    target.mUmengDeviceInfo = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    resetLoggableView.setOnClickListener(null);
    resetLoggableView = null;
    copyDataView.setOnClickListener(null);
    copyDataView = null;
  }
}
