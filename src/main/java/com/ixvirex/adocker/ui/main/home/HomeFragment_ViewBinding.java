/*
 * Binds HomeFragment's views from its inflated root. The constructor finds each required view,
 * assigns the fragment's fields, and attaches debounced click listeners that call onViewClicked.
 * unbind reverses all of it: it clears the fields, detaches the listeners, and drops the target so
 * a second call throws.
 */
package com.ixvirex.adocker.ui.main.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.custom.TwoGearsView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind can detach their listeners even for views with no
   * matching fragment field.
   */
  private View viewHomeClean;

  private View viewHomeShare;

  private View viewQualifications;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_home_clean, "field 'mHomeClean' and method 'onViewClicked'");
    target.mHomeClean = Utils.castView(view, R.id.iv_home_clean, "field 'mHomeClean'", ImageView.class);
    viewHomeClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLauncherView = Utils.findRequiredViewAsType(source, R.id.home_launcher, "field 'mLauncherView'", RecyclerView.class);
    target.pbLoadingApp = Utils.findRequiredViewAsType(source, R.id.pb_loading_app, "field 'pbLoadingApp'", TwoGearsView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_share, "method 'onViewClicked'");
    viewHomeShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qualifications, "method 'onViewClicked'");
    viewQualifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a second unbind fails at the check
    // above and never reaches the views.
    this.target = null;

    target.mHomeClean = null;
    target.mLauncherView = null;
    target.pbLoadingApp = null;

    viewHomeClean.setOnClickListener(null);
    viewHomeClean = null;
    viewHomeShare.setOnClickListener(null);
    viewHomeShare = null;
    viewQualifications.setOnClickListener(null);
    viewQualifications = null;
  }
}
