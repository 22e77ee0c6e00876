/*
 * Finds each view the activity needs inside a root view and stores it in the activity's fields. It
 * also attaches click listeners to the two delete buttons that call the activity's onViewClicked.
 * ButterKnife.bind(activity) in the activity's onCreate creates this object, and the activity
 * keeps it as its unbinder. unbind reverses everything and may run only once.
 */
package com.ixvirex.adocker.ui.main.setting.storage.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class AppStorageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind call throw.
   */
  private AppStorageInfoActivity target;

  /**
   * The button views are kept here only so unbind can remove their listeners later.
   */
  private View deleteDataView;
  private View deleteCacheView;

  @UiThread
  public AppStorageInfoActivity_ViewBinding(AppStorageInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppStorageInfoActivity_ViewBinding(final AppStorageInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the layout lacks the id or
    // the view has the wrong type.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.storage_titlebar, "field 'mTitlebar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.app_storage_delete_data, "field 'mDeleteData' and method 'onViewClicked'");
    target.mDeleteData = Utils.castView(view, R.id.app_storage_delete_data, "field 'mDeleteData'", Button.class);
    deleteDataView = view;
    // A debouncing listener ignores a rapid repeat tap, so one press cannot trigger clearData or
    // clearCache twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_storage_delete_cache, "field 'mDeleteCache' and method 'onViewClicked'");
    target.mDeleteCache = Utils.castView(view, R.id.app_storage_delete_cache, "field 'mDeleteCache'", Button.class);
    deleteCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAppIcon = Utils.findRequiredViewAsType(source, R.id.storage_management_app_icon, "field 'mAppIcon'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.storage_management_app_name, "field 'mAppName'", TextView.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.storage_management_app_version, "field 'mAppVersion'", TextView.class);
    target.mAppCodeSize = Utils.findRequiredViewAsType(source, R.id.app_storage_app_code_size, "field 'mAppCodeSize'", TextView.class);
    target.mAppDataSize = Utils.findRequiredViewAsType(source, R.id.app_storage_app_data_size, "field 'mAppDataSize'", TextView.class);
    target.mAppCacheSize = Utils.findRequiredViewAsType(source, R.id.app_storage_app_cache_size, "field 'mAppCacheSize'", TextView.class);
    target.mAppTotalSize = Utils.findRequiredViewAsType(source, R.id.app_storage_app_total_size, "field 'mAppTotalSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppStorageInfoActivity target = this.target;
    // A second unbind is rejected instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mDeleteData = null;
    target.mDeleteCache = null;
    target.mAppIcon = null;
    target.mAppName = null;
    target.mAppVersion = null;
    target.mAppCodeSize = null;
    target.mAppDataSize = null;
    target.mAppCacheSize = null;
    target.mAppTotalSize = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    deleteDataView.setOnClickListener(null);
    deleteDataView = null;
    deleteCacheView.setOnClickListener(null);
    deleteCacheView = null;
  }
}
