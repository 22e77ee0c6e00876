/*
 * Binds the recycler view, title bar and pie chart fields of StorageManagementActivity to their
 * layout views by id. Binding throws if a view is missing or has another type. The one-argument
 * constructor searches from the window's decor view. unbind nulls the three fields and refuses a
 * second call with an IllegalStateException.
 */
package com.ixvirex.adocker.ui.main.setting.storage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.PieChartView;

public class StorageManagementActivity_ViewBinding implements Unbinder {
  private StorageManagementActivity target;

  @UiThread
  public StorageManagementActivity_ViewBinding(StorageManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StorageManagementActivity_ViewBinding(StorageManagementActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_storage_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.storage_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mPieChartView = Utils.findRequiredViewAsType(source, R.id.storage_management_pie_chart_view, "field 'mPieChartView'", PieChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageManagementActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mPieChartView = null;
  }
}
