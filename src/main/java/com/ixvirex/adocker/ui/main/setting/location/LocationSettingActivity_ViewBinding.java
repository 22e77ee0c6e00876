/*
 * Assigns the location setting activity's title bar and list, found in its window's decor view by
 * the framework title and list ids. unbind clears them again and throws if called a second time.
 */
package com.ixvirex.adocker.ui.main.setting.location;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class LocationSettingActivity_ViewBinding implements Unbinder {
  private LocationSettingActivity target;

  @UiThread
  public LocationSettingActivity_ViewBinding(LocationSettingActivity target) {
    // An activity binds against its decor view, so the lookups cover the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationSettingActivity_ViewBinding(LocationSettingActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
