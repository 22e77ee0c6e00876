/*
 * Connects a PersonalCenterFragment to the views under a given root. It looks up seventeen views
 * by resource id and stores each one in a field of the fragment. Nine of them get a debouncing
 * click listener that passes the tapped view to the fragment's OnClick method. Those nine views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run only once: it clears the fragment's view fields and every listener.
 */
package com.ixvirex.adocker.ui.main.my;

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
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.youth.banner.Banner;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PersonalCenterFragment target;

  /**
   * Each of these View fields keeps one clickable view, so unbind can detach its listener without
   * looking the view up again.
   */
  private View doubleLockView;

  private View moreSettingView;

  private View loginCoverView;

  private View userNameView;

  private View vipDescView;

  private View buyVipView;

  private View bindDeviceFlagView;

  private View medalIconView;

  private View arrowNextView;

  /**
   * Must run on the main thread with source being the fragment's inflated root. Each lookup throws
   * an exception that names the field when the id is missing or the view has the wrong type. A
   * layout change that drops or retypes one of these views therefore fails at binding time instead
   * of leaving a null field.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // Reused for every clickable view. It holds the raw View just long enough to cast it into the
    // fragment field, remember it for unbind and attach the listener.
    View view;
    target.mTvRedAssistant = Utils.findRequiredViewAsType(source, R.id.tv_personal_center_red_assistant, "field 'mTvRedAssistant'", SuperTextView.class);
    target.mTvBrandExperience = Utils.findRequiredViewAsType(source, R.id.tv_personal_center_brand_experience, "field 'mTvBrandExperience'", SuperTextView.class);
    target.mTvTimeTravel = Utils.findRequiredViewAsType(source, R.id.tv_personal_center_time_travel, "field 'mTvTimeTravel'", SuperTextView.class);
    target.mTvDisguise = Utils.findRequiredViewAsType(source, R.id.tv_personal_busy_in_disguise, "field 'mTvDisguise'", SuperTextView.class);
    // Clickable views are fetched untyped first because the same instance is needed twice: as the
    // typed fragment field and as the plain View that carries the listener.
    view = Utils.findRequiredView(source, R.id.tv_personal_double_lock, "field 'mTvDoubleLock' and method 'OnClick'");
    target.mTvDoubleLock = Utils.castView(view, R.id.tv_personal_double_lock, "field 'mTvDoubleLock'", SuperTextView.class);
    doubleLockView = view;
    // All nine listeners call the same OnClick with the tapped view, so the fragment tells them
    // apart by the view's id. The debouncing base class drops repeated taps that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvBindInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_personal_center_bind_invite_code, "field 'mTvBindInviteCode'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_setting, "field 'mllMoreSetting' and method 'OnClick'");
    target.mllMoreSetting = Utils.castView(view, R.id.ll_more_setting, "field 'mllMoreSetting'", LinearLayout.class);
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_start_login_cover, "field 'mLoginCover' and method 'OnClick'");
    target.mLoginCover = Utils.castView(view, R.id.im_start_login_cover, "field 'mLoginCover'", ImageView.class);
    loginCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name_login, "field 'mUserName' and method 'OnClick'");
    target.mUserName = Utils.castView(view, R.id.tv_user_name_login, "field 'mUserName'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center_isvip, "field 'mVpiDescText' and method 'OnClick'");
    target.mVpiDescText = Utils.castView(view, R.id.tv_vip_center_isvip, "field 'mVpiDescText'", TextView.class);
    vipDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center_buyvip, "field 'mBuyVip' and method 'OnClick'");
    target.mBuyVip = Utils.castView(view, R.id.tv_vip_center_buyvip, "field 'mBuyVip'", ImageView.class);
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_bind_device_flag, "field 'mBindDeviceFlag' and method 'OnClick'");
    target.mBindDeviceFlag = Utils.castView(view, R.id.im_bind_device_flag, "field 'mBindDeviceFlag'", ImageView.class);
    bindDeviceFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_medal_icon, "field 'mMedalIcon' and method 'OnClick'");
    target.mMedalIcon = Utils.castView(view, R.id.im_medal_icon, "field 'mMedalIcon'", ImageView.class);
    medalIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The banner, the settings icon and the red dot are looked up only as fields; taps on them are
    // not routed to OnClick here.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.preferential_info_banner, "field 'mBanner'", Banner.class);
    target.mMoreIconSetting = Utils.findRequiredViewAsType(source, R.id.im_more_icon_setting, "field 'mMoreIconSetting'", ImageView.class);
    target.mImRedDot = Utils.findRequiredViewAsType(source, R.id.im_red_dot, "field 'mImRedDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.im_arrow_next, "field 'mArrowNext' and method 'OnClick'");
    target.mArrowNext = Utils.castView(view, R.id.im_arrow_next, "field 'mArrowNext'", ImageView.class);
    arrowNextView = view;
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
    // Copying the target to a local and nulling the field first makes any later unbind call throw
    // instead of running again on cleared state.
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the view hierarchy be released while the
    // fragment object itself may live on.
    target.mTvRedAssistant = null;
    target.mTvBrandExperience = null;
    target.mTvTimeTravel = null;
    target.mTvDisguise = null;
    target.mTvDoubleLock = null;
    target.mTvBindInviteCode = null;
    target.mllMoreSetting = null;
    target.mLoginCover = null;
    target.mUserName = null;
    target.mVpiDescText = null;
    target.mBuyVip = null;
    target.mBindDeviceFlag = null;
    target.mMedalIcon = null;
    target.mBanner = null;
    target.mMoreIconSetting = null;
    target.mImRedDot = null;
    target.mArrowNext = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the fragment. A view that outlived the binding would otherwise keep routing taps to
    // it.
    doubleLockView.setOnClickListener(null);
    doubleLockView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
    loginCoverView.setOnClickListener(null);
    loginCoverView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    vipDescView.setOnClickListener(null);
    vipDescView = null;
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    bindDeviceFlagView.setOnClickListener(null);
    bindDeviceFlagView = null;
    medalIconView.setOnClickListener(null);
    medalIconView = null;
    arrowNextView.setOnClickListener(null);
    arrowNextView = null;
  }
}
