/*
 * Binds the three ListAppActivity views by id into its fields and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view. unbind works once, and a second
 * call throws IllegalStateException.
 */
package com.ixvirex.adocker.ui.main.home.selectapp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.SlideBar;

public class ListAppActivity_ViewBinding implements Unbinder {
  private ListAppActivity target;

  @UiThread
  public ListAppActivity_ViewBinding(ListAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListAppActivity_ViewBinding(ListAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, and the quoted
    // field name identifies the culprit in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.list_app_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.slide_bar, "field 'mSlideBar'", SlideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, which lets the null check above catch a repeated unbind.
    this.target = null;

    target.mTitleBar = null;
    target.mSlideBar = null;
    target.mRecyclerView = null;
  }
}
