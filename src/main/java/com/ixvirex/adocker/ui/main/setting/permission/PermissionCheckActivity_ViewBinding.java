/*
 * Connects PermissionCheckActivity's annotated fields and click methods to views in its layout.
 * The constructor finds each required view by id, casts it to the field's type and stores it in
 * the activity. For the three preference rows it also installs a click listener that calls the
 * matching activity method. It keeps its own references to those rows so that unbind can remove
 * the listeners later. unbind clears both the activity fields and the listeners, and it may be
 * called only once.
 */
package com.ixvirex.adocker.ui.main.setting.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;

public class PermissionCheckActivity_ViewBinding implements Unbinder {
  private PermissionCheckActivity target;

  private View notificationSettingsView;

  private View batteryOptimizedSettingsView;

  private View autoStartSettingsView;

  @UiThread
  public PermissionCheckActivity_ViewBinding(PermissionCheckActivity target) {
    // Without an explicit root, the search starts from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionCheckActivity_ViewBinding(final PermissionCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.red_packet_titlebar, "field 'mTitleBar'", TitleBar.class);
    // One view feeds both the field and the click listener, so it is looked up once and then cast.
    // A missing id or a wrong type throws instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.notification_settings, "field 'mNotificationSettings' and method 'lunchAppDetailsSettings'");
    target.mNotificationSettings = Utils.castView(view, R.id.notification_settings, "field 'mNotificationSettings'", SettingsPreference.class);
    notificationSettingsView = view;
    // The debouncing listener ignores a further click that arrives before the first one has been
    // handled, so a quick double tap opens the settings screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lunchAppDetailsSettings();
      }
    });
    // The auto-start row calls the same method as the notification row, but it gets its own
    // listener and stored view so that unbind can detach it separately.
    view = Utils.findRequiredView(source, R.id.auto_start_settings, "field 'mAutoStartSettings' and method 'lunchAppDetailsSettings'");
    target.mAutoStartSettings = Utils.castView(view, R.id.auto_start_settings, "field 'mAutoStartSettings'", SettingsPreference.class);
    autoStartSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lunchAppDetailsSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_optimized_settings, "field 'mBatteryOptimizedSettings' and method 'lunchBatterySettings'");
    target.mBatteryOptimizedSettings = Utils.castView(view, R.id.battery_optimized_settings, "field 'mBatteryOptimizedSettings'", SettingsPreference.class);
    batteryOptimizedSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lunchBatterySettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionCheckActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check rather than reach views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNotificationSettings = null;
    target.mAutoStartSettings = null;
    target.mBatteryOptimizedSettings = null;

    notificationSettingsView.setOnClickListener(null);
    notificationSettingsView = null;
    batteryOptimizedSettingsView.setOnClickListener(null);
    batteryOptimizedSettingsView = null;
    autoStartSettingsView.setOnClickListener(null);
    autoStartSettingsView = null;
  }
}
