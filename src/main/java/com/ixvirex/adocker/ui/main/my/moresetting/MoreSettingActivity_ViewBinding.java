/*
 * Binds MoreSettingActivity's fields to the views in its window. Fifteen views are looked up by id
 * and stored on the activity. Three of them, the logout text, the arrow and the feedback row, get
 * debouncing click listeners that forward to the activity's OnClick. Those three views are kept
 * here so unbind can detach the listeners; unbind clears all fields and may run only once.
 */
package com.ixvirex.adocker.ui.main.my.moresetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind sees null and throws.
   */
  private MoreSettingActivity target;

  /**
   * Each of these views is kept only so unbind can remove its listener.
   */
  private View logoutView;

  private View arrowNextView;

  private View feedbackView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run. The
   * activity's onCreate binds right after setting its layout.
   */
  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.more_setting_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvNotificationManager = Utils.findRequiredViewAsType(source, R.id.tv_setting_notification_manager, "field 'mTvNotificationManager'", SuperTextView.class);
    target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_setting_clean, "field 'mTvClean'", SuperTextView.class);
    target.mTvMemoryManagement = Utils.findRequiredViewAsType(source, R.id.tv_setting_memory_management, "field 'mTvMemoryManagement'", SuperTextView.class);
    target.mTvCommonProblems = Utils.findRequiredViewAsType(source, R.id.tv_setting_common_problems, "field 'mTvCommonProblems'", SuperTextView.class);
    target.mTvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_setting_check_update, "field 'mTvCheckUpdate'", SuperTextView.class);
    target.mTvDownloadProVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_download_pro, "field 'mTvDownloadProVersion'", SuperTextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'mTvAbout'", SuperTextView.class);
    target.mTVPermissionCheck = Utils.findRequiredViewAsType(source, R.id.tv_setting_permission_check, "field 'mTVPermissionCheck'", SuperTextView.class);
    // Fetched as a plain View first, so the same instance becomes both the typed field and the
    // holder of the listener.
    view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'mOutLogin' and method 'OnClick'");
    target.mOutLogin = Utils.castView(view, R.id.tv_out_login, "field 'mOutLogin'", TextView.class);
    logoutView = view;
    // Only these three views route to OnClick; rows such as the settings entries get their
    // listeners in initViews instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvSettingBusyDisguiset = Utils.findRequiredViewAsType(source, R.id.tv_setting_busy_disguiset, "field 'tvSettingBusyDisguiset'", SuperTextView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.im_red_dot, "field 'mRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_arrow_next, "field 'mArrowNext' and method 'OnClick'");
    target.mArrowNext = Utils.castView(view, R.id.im_arrow_next, "field 'mArrowNext'", ImageView.class);
    arrowNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "field 'mllFeedback' and method 'OnClick'");
    target.mllFeedback = Utils.castView(view, R.id.ll_setting_feedback, "field 'mllFeedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The delete-account row is bound only as a field; its click handler is set by the activity.
    target.mDeleteAccount = Utils.findRequiredViewAsType(source, R.id.tv_setting_delete_account, "field 'mDeleteAccount'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    // Throws on a repeated unbind because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mTvNotificationManager = null;
    target.mTvClean = null;
    target.mTvMemoryManagement = null;
    target.mTvCommonProblems = null;
    target.mTvCheckUpdate = null;
    target.mTvDownloadProVersion = null;
    target.mTvAbout = null;
    target.mTVPermissionCheck = null;
    target.mOutLogin = null;
    target.tvSettingBusyDisguiset = null;
    target.mRedDot = null;
    target.mArrowNext = null;
    target.mllFeedback = null;
    target.mDeleteAccount = null;

    // Each listener captures the activity, so the listeners are removed before the view references
    // are dropped.
    logoutView.setOnClickListener(null);
    logoutView = null;
    arrowNextView.setOnClickListener(null);
    arrowNextView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
