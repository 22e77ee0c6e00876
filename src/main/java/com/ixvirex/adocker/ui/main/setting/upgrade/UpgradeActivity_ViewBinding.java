/*
 * Binds the upgrade screen's three text views and two buttons to the activity's fields by id. Both
 * buttons get debouncing click listeners that call the activity's onViewClicked. unbind clears the
 * fields and removes the listeners, and it may run only once.
 */
package com.ixvirex.adocker.ui.main.setting.upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  private View cancelView;
  private View upgradeView;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // Lookups start at the window's decor view, so the platform ids title, button1 and button3 are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the layout lacks android.R.id.title or the view
    // is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTitle'", TextView.class);
    target.mApkInfoText = Utils.findRequiredViewAsType(source, R.id.apk_info, "field 'mApkInfoText'", TextView.class);
    target.mUpgradeFeature = Utils.findRequiredViewAsType(source, R.id.upgrade_feature, "field 'mUpgradeFeature'", TextView.class);
    view = Utils.findRequiredView(source, android.R.id.button1, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, android.R.id.button1, "field 'mCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, android.R.id.button3, "field 'mUpgrade' and method 'onViewClicked'");
    target.mUpgrade = Utils.castView(view, android.R.id.button3, "field 'mUpgrade'", Button.class);
    upgradeView = view;
    // Debouncing drops a rapid repeat tap, so one press cannot call startDownload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    // Once target is null, a further unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mApkInfoText = null;
    target.mUpgradeFeature = null;
    target.mCancel = null;
    target.mUpgrade = null;

    // Removing the listeners lets the buttons stop referencing the activity through the anonymous
    // classes.
    cancelView.setOnClickListener(null);
    cancelView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
