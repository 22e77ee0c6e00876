/*
 * Connects SeparationDisguiseActivity's title bar and recycler view fields to views found by id
 * under the given root, which is the window's decor view by default; a missing view or one of the
 * wrong type makes the lookup fail. unbind nulls both fields and clears the target, so a second
 * call throws IllegalStateException.
 */
package com.ixvirex.adocker.ui.main.setting.disguise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class SeparationDisguiseActivity_ViewBinding implements Unbinder {
  private SeparationDisguiseActivity target;

  @UiThread
  public SeparationDisguiseActivity_ViewBinding(SeparationDisguiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparationDisguiseActivity_ViewBinding(SeparationDisguiseActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.separate_disguise_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeparationDisguiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
  }
}
