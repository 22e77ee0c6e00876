/*
 * Connects AboutActivity's annotated fields and click methods to its layout. The constructor looks
 * up each view by id under a root view, casts it to the field's type and stores it on the
 * activity. For clickable views it installs a debouncing listener that forwards to onAppIconClick
 * or OnClick, and it keeps its own reference to each of them. unbind reverses this by nulling the
 * activity's fields, removing each listener and dropping its references, and it may run only once
 * per binding.
 */
package com.ixvirex.adocker.ui.main.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View useAgreementView;
  private View privacyPolicyView;
  private View appIconView;
  private View developView;
  private View qualificationView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With only the activity given, the search root is the window's decor view, so setContentView
    // must already have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted description if the id is missing or the view
    // has a different type.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.about_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_current_version, "field 'mTvCurrentVersion'", TextView.class);
    View view;
    // The description names both the field and the click method because one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_about_use_agreement, "field 'mTvUseAgreement' and method 'OnClick'");
    target.mTvUseAgreement = Utils.castView(view, R.id.tv_about_use_agreement, "field 'mTvUseAgreement'", SuperTextView.class);
    useAgreementView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click through these
    // listeners is still being handled, so rapid taps can count fewer times than they were made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_privacy_policy, "field 'mTvPrivacyPolicy' and method 'OnClick'");
    target.mTvPrivacyPolicy = Utils.castView(view, R.id.tv_about_privacy_policy, "field 'mTvPrivacyPolicy'", SuperTextView.class);
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_icon, "field 'mAppIcon' and method 'onAppIconClick'");
    target.mAppIcon = Utils.castView(view, R.id.app_icon, "field 'mAppIcon'", ImageView.class);
    appIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppIconClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_develop, "field 'mTvDevelop' and method 'OnClick'");
    target.mTvDevelop = Utils.castView(view, R.id.tv_develop, "field 'mTvDevelop'", SuperTextView.class);
    developView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The qualification row has no field on the activity; only its view reference is kept, so
    // unbind can still remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_operation_qualification, "method 'OnClick'");
    qualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mTitlebar = null;
    target.mTvCurrentVersion = null;
    target.mTvUseAgreement = null;
    target.mTvPrivacyPolicy = null;
    target.mAppIcon = null;
    target.mTvDevelop = null;

    // Removing the listeners cuts the path from the views back to the activity, since each
    // anonymous listener captures target.
    useAgreementView.setOnClickListener(null);
    useAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    appIconView.setOnClickListener(null);
    appIconView = null;
    developView.setOnClickListener(null);
    developView = null;
    qualificationView.setOnClickListener(null);
    qualificationView = null;
  }
}
