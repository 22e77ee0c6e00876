package com.ixvirex.adocker.ui.main.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.model.my.GlideImageLoader;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;
import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;
import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;
import com.youth.banner.Banner;

import app.data.DataManager;
import app.ui.ad.BaseAdActivity;
import app.ui.base.BaseFragment;
import app.ui.remind.DialogBuilder;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.personalcenter.mvp.PersonalCenterContract;
import app.upgrade.UpgradeHelper;
import app.common.CommonUtils;
import app.analytics.AppEventTracker;
import app.config.FeatureConfig;
import app.common.EventBus;
import app.helper.AppLauncher;
import app.helper.NavigationUtils;
import app.helper.ToastUtils;
import h.x.a.f.b_2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseFragment implements PersonalCenterContract.View {
    @BindView(R.id.im_start_login_cover)
    public ImageView mLoginCover;
    @BindView(R.id.tv_user_name_login)
    public TextView mUserName;
    @BindView(R.id.tv_personal_double_lock)
    public SuperTextView mTvDoubleLock;
    @BindView(R.id.tv_personal_center_red_assistant)
    public SuperTextView mTvRedAssistant;
    @BindView(R.id.tv_personal_center_brand_experience)
    public SuperTextView mTvBrandExperience;
    @BindView(R.id.tv_personal_center_time_travel)
    public SuperTextView mTvTimeTravel;
    @BindView(R.id.tv_personal_busy_in_disguise)
    public SuperTextView mTvDisguise;
    @BindView(R.id.tv_personal_center_bind_invite_code)
    public SuperTextView mTvBindInviteCode;
    @BindView(R.id.ll_more_setting)
    public LinearLayout mllMoreSetting;
    @BindView(R.id.im_arrow_next)
    public ImageView mArrowNext;
    @BindView(R.id.im_medal_icon)
    public ImageView mMedalIcon;
    @BindView(R.id.tv_vip_center_buyvip)
    public ImageView mBuyVip;
    @BindView(R.id.tv_vip_center_isvip)
    public TextView mVpiDescText;
    @BindView(R.id.im_bind_device_flag)
    public ImageView mBindDeviceFlag;
    @BindView(R.id.im_more_icon_setting)
    public ImageView mMoreIconSetting;
    @BindView(R.id.preferential_info_banner)
    public Banner mBanner;
    @BindView(R.id.im_red_dot)
    public ImageView mImRedDot;


    public List bannerImages;

    /**
     * Passed to startActivityForResult when choosing a pattern and checked again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_LOCK = 1;

    @Inject
    public PersonalCenterContract.Presenter<PersonalCenterContract.View> presenter3;

    private VipState vipState;

    private DialogBuilder securityDialog;

    private int unreadFeedbackCount = 0;

    private long remainingVipMillis;

    private void loadFeedbackUnreadCount() {
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(int count) {
                unreadFeedbackCount = count;
                updateRedDot();
            }

            // On error the previous count and dot are kept.
            @Override
            public void onError(int code, String message) {
            }
        });
    }

    private void initBanner() {
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.img_banner_me_00);
        bannerImages.add(R.mipmap.img_banner_me_01);

        mBanner.y(new GlideImageLoader());

        mBanner.t(1);
        mBanner.z(bannerImages);
        mBanner.s(h.x.a.d_2.a);
        mBanner.q(true);
        mBanner.x(3000);
        mBanner.A(6);
        mBanner.H();
        // Positions match the two images added above: 0 opens share, 1 opens praise, and any other
        // position is ignored.
        mBanner.D((b_2) position -> {
            switch (position) {
                case 0:
                    AppEventTracker.reportWelfareShare();
                    AppLauncher.startActivityByClass(getContext(), ShareActivity.class);
                    break;
                case 1:
                    AppEventTracker.reportWelfarePraise();
                    AppLauncher.startActivityByClass(getContext(), PraiseActivity.class);
                    break;
            }
        });
    }

    private void initFeatureVisibility() {
        NavigationUtils.updateStatusBar(getActivity());
        // GONE also removes the row's space, so hidden features leave no gap.
        mTvRedAssistant.setVisibility(FeatureConfig.isRedPacketEnabled() ? View.VISIBLE : View.GONE);
        mTvTimeTravel.setVisibility(FeatureConfig.isVirtualLocationEnabled() ? View.VISIBLE : View.GONE);
    }


    private void onRedPacketClick(SuperTextView view) {
        openRedPacket();

    }


    private void onBrandExperienceClick(SuperTextView view) {
        startBrandExperience();
    }

    private void onTimeTravelClick(SuperTextView view) {
        openTimeTravel();
    }

    private void onDisguiseClick(SuperTextView view) {
        openDisguise();
    }

    private void onBindInviteCodeClick(SuperTextView view) {
        showBindInviteCodeDialog();
    }

    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    private void showBindInviteCodeDialog() {
        if (!presenter3.isLoggedIn()) {
            hideKeyboard();
            return;
        }
        // requireActivity() is cast, so the host must be a BaseAdActivity or this throws.
        BindInviteCodeDialogFragment.showDialog((BaseAdActivity) requireActivity());
    }

    @Override
    public String getPageName() {
        // Every instance gets the same tag, the simple class name.
        return getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center_layout;
    }

    @Override
    public void setupViews(View view) {
        mTvRedAssistant.setOnSuperTextViewClickListener(view12 -> onRedPacketClick(view12));
        mTvBrandExperience.setOnSuperTextViewClickListener(view1 -> onBrandExperienceClick(view1));
        mTvTimeTravel.setOnSuperTextViewClickListener(view13 -> onTimeTravelClick(view13));
        mTvDisguise.setOnSuperTextViewClickListener(view14 -> onDisguiseClick(view14));
        mTvBindInviteCode.setOnSuperTextViewClickListener(view15 -> onBindInviteCodeClick(view15));
    }

    @OnClick({R.id.im_arrow_next, R.id.tv_personal_double_lock,
            R.id.tv_vip_center_buyvip,
            R.id.tv_vip_center_isvip,
            R.id.im_bind_device_flag,
            R.id.im_medal_icon,
            R.id.im_start_login_cover,
            R.id.tv_user_name_login,
            R.id.ll_more_setting
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            // The arrow and the whole row open the same page and report the same event.
            case R.id.im_arrow_next:
            case R.id.ll_more_setting:
                AppEventTracker.reportOpenMoreSettingCenter();
                openMoreSetting();
                break;
            case R.id.tv_personal_double_lock:
                startLockVerify(true);
                break;
            case R.id.tv_vip_center_buyvip:
                // Supreme VIPs get no purchase prompt here.
                if (!presenter3.getUser().isSupremeVip()) {
                    presenter3.showMessage("PersonalCenterBuyvip");
                }
                break;
            case R.id.im_bind_device_flag:
                if (!presenter3.getUser().isVipDevicesId()) {
                    showSecurityDialog();
                }
                break;
            case R.id.tv_vip_center_isvip:
            case R.id.tv_user_name_login:
            case R.id.im_start_login_cover:
                if (!presenter3.isLoggedIn()) {
                    hideKeyboard();
                }
                break;
            case R.id.im_medal_icon:
                showProgress("PersonalCenter");
                break;

            default: {
                //do nothing
            }
        }
    }

    public void startBrandExperience() {
        startActivityIfPermitted(getContext(), BrandExperienceActivity.class, "PersonalCenterBrandexperience");
    }

    public void startActivityIfPermitted(Context context, Class activityClass, String reportCode) {
        // When the presenter denies the permission for this report code, nothing is started.
        if (!presenter3.checkPermission(reportCode)) {
            return;
        }
        AppLauncher.startActivityByClass(context, activityClass);
    }


    /**
     * If no pattern is set yet, the chooser is opened for a result, and onActivityResult calls
     * back here with false. If a pattern exists, true means confirm the pattern and false means
     * open LockActivity directly.
     */
    public void startLockVerify(boolean hasLockPatten) {
        if (SecurityStore.isLockPatternSet()) {
            if (hasLockPatten) {
                getActivity().startActivity(ConfirmLockPatternActivity.createIntent(getContext(), "dst_verify_pwd"));
            } else {
                getActivity().startActivity(LockActivity.newIntent(getContext()));
            }
        } else {
            getActivity().startActivityForResult(ChooseLockPatternActivity.getStartIntent(getContext()), REQUEST_CODE_CHOOSE_LOCK);
        }
    }

    public void openMoreSetting() {
        AppLauncher.startActivityByClass(getContext(), MoreSettingActivity.class);
    }

    public void openRedPacket() {
        startActivityIfPermitted(getContext(), RedPacketAcitivity.class, "PersonalCenterRedpacket");
    }

    public void openDisguise() {
        startActivityIfPermitted(getContext(), SeparationDisguiseActivity.class, "personalCenterDisguise");
    }

    public void openTimeTravel() {
        startActivityIfPermitted(getContext(), LocationSettingActivity.class, "personalCenterTimetravel");
    }

    public void updateRedDot() {
        // The dot stays visible while either source has something pending. It hides only when both
        // are clear.
        if (unreadFeedbackCount > 0 || UpgradeHelper.hasNewVersion()) {
            mImRedDot.setVisibility(View.VISIBLE);
        } else {
            mImRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The lock page is only opened after a pattern was actually chosen. A cancelled chooser
        // does nothing.
        if (requestCode == REQUEST_CODE_CHOOSE_LOCK && resultCode == Activity.RESULT_OK) {
            startLockVerify(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before the init calls below touch them, and the presenter injected
        // before onAttach.
        setUnbinder(ButterKnife.bind(this, view));
        getComponent().inject(this);
        presenter3.attachView(this);
        initFeatureVisibility();
        initBanner();
        // The unread count arrives asynchronously. The direct updateRedDot call below shows the
        // upgrade state meanwhile, using the count already held (0 on first creation).
        loadFeedbackUnreadCount();
        updateRedDot();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the onAttach in onCreateView.
        presenter3.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs both when hidden and when shown again, so the status bar matches whichever fragment
        // is now visible.
        NavigationUtils.updateStatusBar(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        switch (event.getCode()) {
            // Code 3 marks the phone as bound on the cached user, so the next
            // refreshInviteCodeText in onResume keeps the bound text. For codes 3 and 4 the
            // payload is cast to String, so any other type throws.
            case 3:
                mTvBindInviteCode.setStatusText(getString(R.string.is_binding));
                ToastUtils.showToast(getContext(), (String) event.getData());
                presenter3.getUser().setPhoneBound(true);
                break;
            case 4:
                ToastUtils.showToast(getContext(), (String) event.getData());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVersionEvent(String eventData) {
        // Only the exact "new_version" string triggers a refresh. Other String events posted on
        // the bus are ignored.
        if (eventData != null
                && eventData.equals("new_version")) {
            updateRedDot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshInviteCodeText();
    }

    @Override
    public void onStart() {
        super.onStart();
        mBanner.I();
        // The VIP header is rebuilt on every start, because time-based states such as hours left
        // go stale while the fragment is off screen.
        showLoading();
        // Registration happens in onStart and is undone in onStop, so events posted while the
        // fragment is stopped are not received here. The sticky User is the exception and is
        // replayed on the next start.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.J();
        EventBus.unregister(this);
    }

    /**
     * Because the subscription is sticky, the most recent User is delivered on registration as
     * well as on later posts. POSTING runs this on the poster's thread, not necessarily the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onUserChangedEvent(User user) {
        showLoading();
        refreshInviteCodeText();
    }

    @Override
    public void showLoading() {
        if (presenter3.isLoggedIn()) {
            User user = presenter3.getUser();
            if (presenter3.isWelfareVip()) {
                ToastUtils.showToast(ADockerApp.getApp(), R.string.got_free_vip);
                presenter3.clearSession();
            }

            DataManager.VipMode vipMode = presenter3.getUser().getVipMode();
            if (vipMode == DataManager.VipMode.NO_VIP) {
                if (user.noVipForever())
                    updateVipView(VipState.NO_VIP);
                else
                    updateVipView(VipState.EXPIRE_VIP);
            } else if (vipMode == DataManager.VipMode.SUPREME_VIP) {
                updateVipView(VipState.SUPREME_VIP);
            } else if (vipMode == DataManager.VipMode.PERMANENT_VIP) {
                updateVipView(VipState.PERMANENT_VIP);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                // These are 24*60*60*1000, 60*60*1000 and 60*1000 milliseconds.
                long dValue = 86400000L;
                long value = 3600000L;
                long serviceTime = 60000L;

                // An end time that is not after the start time counts as never having VIP.
                // Otherwise the remaining time picks the state, with strict thresholds: more than
                // 1 day, more than 1 hour, more than 1 minute, else expired.
                if (user.getVipEndTime() > user.getVipStartTime()) {
                    // This field must be set before updateVipView runs, because the REMAIN_FEW_*
                    // texts divide it. Other branches leave the last value in place.
                    remainingVipMillis = user.getVipEndTime() - currentTimeMillis;
                    if (remainingVipMillis > dValue) {
                        // The cast truncates. For example, 7.9 days left (682,560,000 ms) gives
                        // day = 7 and a few-days warning, while exactly 8 days gives day = 8 and
                        // the end-date text.
                        int day = (int) (remainingVipMillis / dValue);
                        if (day > 7) {
                            updateVipView(VipState.REMAIN_ENOUGH_VIP);
                        } else {
                            updateVipView(VipState.REMAIN_FEW_DAYS_VIP);
                        }

                    } else if (remainingVipMillis > value) {
                        updateVipView(VipState.REMAIN_FEW_HOURS_VIP);
                    } else if (remainingVipMillis > serviceTime) {
                        updateVipView(VipState.REMAIN_FEW_MINUTES_VIP);
                    } else {
                        updateVipView(VipState.EXPIRE_VIP);
                    }
                } else {
                    updateVipView(VipState.NO_VIP);
                }
            }
            mUserName.setText(presenter3.getUser().getPhoneNum());
        } else {
            updateVipView(VipState.LOGIN_OUT);
            mUserName.setText(getResources().getString(R.string.please_login));
        }
    }

    @Override
    public void updateLoginState() {
        showLoading();
    }

    @Override
    public void refreshView() {
        showLoading();
        refreshInviteCodeText();
    }

    public void showSecurityDialog() {
        // Not hideLoading, which BaseFragment.onDestroy calls to close its progress dialog.
        // The dialog is built once and reused. Its feedback span captures the user that was
        // current on the first call.
        if (securityDialog == null) {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(getContext());
            builder.setTitle(R.string.security_alert_title);
            builder.setMessage(CommonUtils.createFeedbackSpan(R.string.security_alert_message, presenter3.getUser()));
            builder.setPositiveButton(R.string.permanent_vip_known, (dialog, which) -> dialog.dismiss());
            // With a zero label and no listener, the positive button is the only way to close this
            // non-cancelable dialog.
            builder.setNegativeButton(0, null);
            builder.setCancelable(false);
            securityDialog = builder.build();

        }
        showDialogWithTag(securityDialog, "security_account");
    }


    /**
     * Constructor order is head picture, medal picture, buy-button picture, description string,
     * description color. The REMAIN_* descriptions are format strings with one argument.
     */
    public enum VipState {
        LOGIN_OUT(R.mipmap.user_pic_default, R.mipmap.img_user_xunzhang_hui, R.mipmap.button_me_kaitong, R.string.no_login_suer, R.color.color_E63B3B),//user head, level, shopping button,vip tips,
        NO_VIP(R.mipmap.user_pic_signed, R.mipmap.img_user_xunzhang_hui, R.mipmap.button_me_kaitong, R.string.no_vip_service, R.color.color_A0A0A0),
        EXPIRE_VIP(R.mipmap.user_pic_signed, R.mipmap.img_user_xunzhang_hui, R.mipmap.button_me_xufei, R.string.already_expire_time, R.color.color_FF4F38),
        PERMANENT_VIP(R.mipmap.user_pic_vip, R.mipmap.img_user_xunzhang_yongjiu, R.mipmap.button_me_xufei, R.string.permanent_vip, R.color.vip_default_theme_text_color),
        SUPREME_VIP(R.mipmap.user_pic_vip, R.mipmap.img_user_xunzhang_zhizun, R.mipmap.button_me_disabled, R.string.supreme_vip, R.color.tips_text_color),
        REMAIN_ENOUGH_VIP(R.mipmap.user_pic_vip, R.mipmap.img_user_xunzhang_zungui, R.mipmap.button_me_xufei, R.string.expire_time, R.color.color_A0A0A0),
        REMAIN_FEW_DAYS_VIP(R.mipmap.user_pic_vip, R.mipmap.img_user_xunzhang_zungui, R.mipmap.button_me_xufei, R.string.expire_day, R.color.color_FF4F38),
        REMAIN_FEW_HOURS_VIP(R.mipmap.user_pic_vip, R.mipmap.img_user_xunzhang_zungui, R.mipmap.button_me_xufei, R.string.expire_hour, R.color.color_FF4F38),
        REMAIN_FEW_MINUTES_VIP(R.mipmap.user_pic_vip, R.mipmap.img_user_xunzhang_zungui, R.mipmap.button_me_xufei, R.string.expire_minutes, R.color.color_FF4F38);

        public final int headPicId;
        public final int medalPicId;
        public final int buyTextPicId;
        public final int descId;
        public final int descColorId;

        VipState(int headPicId, int medalPicId, int buyTextPicId, int descId, int descColorId) {
            this.headPicId = headPicId;
            this.medalPicId = medalPicId;
            this.buyTextPicId = buyTextPicId;
            this.descId = descId;
            this.descColorId = descColorId;
        }
    }

    private void refreshInviteCodeText() {
        // An empty status text clears a previously shown bound label.
        if (presenter3.getUser().isPhoneBound())
            mTvBindInviteCode.setStatusText(getString(R.string.is_binding));
        else
            mTvBindInviteCode.setStatusText("");
    }

    private void updateVipView(VipState vipState2) {
        vipState = vipState2;
        String vipDesc;
        switch (vipState2) {
            case LOGIN_OUT:
            case NO_VIP:
            case EXPIRE_VIP:
                vipDesc = getString(vipState2.descId);
                break;
            case PERMANENT_VIP:
                vipDesc = getString(vipState2.descId);
                break;
            case SUPREME_VIP:
                vipDesc = getString(vipState2.descId);
                break;
            case REMAIN_ENOUGH_VIP: {
                // The expire_time string is a format with one slot, filled with the end date
                // formatted by the vip_time_date_format pattern.
                vipDesc = String.format(getResources().getString(vipState2.descId), DateFormat.format(getString(R.string.vip_time_date_format), presenter3.getUser().getVipEndTime()).toString());
                break;
            }
            case REMAIN_FEW_DAYS_VIP: {
                // Integer division rounds down. For example, 302,400,000 ms (3.5 days) shows 3,
                // and 5,400,000 ms (90 minutes) shows 1 hour in the next case.
                vipDesc = String.format(getResources().getString(vipState2.descId), remainingVipMillis / (24 * 60 * 60 * 1000L));
                break;
            }
            case REMAIN_FEW_HOURS_VIP: {
                vipDesc = String.format(getResources().getString(vipState2.descId), remainingVipMillis / (60 * 60 * 1000L));
                break;
            }
            case REMAIN_FEW_MINUTES_VIP: {
                vipDesc = String.format(getResources().getString(vipState2.descId), remainingVipMillis / (60 * 1000L));
                break;
            }
            default:
                vipDesc = null;
        }
        // Logged-out, never-VIP and expired users get the plain icon set. Every paying state gets
        // the _vip variants.
        if (vipState2 == VipState.LOGIN_OUT
                || vipState2 == VipState.NO_VIP
                || vipState2 == VipState.EXPIRE_VIP
        ) {
            mTvRedAssistant.setIcon(R.mipmap.hongbao_icon_setting);
            mTvBrandExperience.setIcon(R.mipmap.pinpai_icon_setting);
            mTvTimeTravel.setIcon(R.mipmap.shikong_icon_setting);
            mTvDisguise.setIcon(R.mipmap.weizhuang_icon_setting);
            mTvDoubleLock.setIcon(R.mipmap.lock_icon_setting);
            mTvBindInviteCode.setIcon(R.mipmap.yaoqing_icon_setting);
            mMoreIconSetting.setImageResource(R.mipmap.more_icon_setting);

        } else {
            mTvRedAssistant.setIcon(R.mipmap.hongbao_icon_setting_vip);
            mTvBrandExperience.setIcon(R.mipmap.pinpai_icon_setting_vip);
            mTvTimeTravel.setIcon(R.mipmap.shikong_icon_setting_vip);
            mTvDisguise.setIcon(R.mipmap.weizhuang_icon_setting_vip);
            mTvDoubleLock.setIcon(R.mipmap.lock_icon_setting_vip);
            mTvBindInviteCode.setIcon(R.mipmap.yaoqing_icon_setting_vip);
            mMoreIconSetting.setImageResource(R.mipmap.more_icon_setting_vip);
        }
        mLoginCover.setImageResource(vipState2.headPicId);
        mMedalIcon.setImageResource(vipState2.medalPicId);
        mBuyVip.setImageResource(vipState2.buyTextPicId);
        mVpiDescText.setTextColor(ContextCompat.getColor(getContext(), vipState2.descColorId));
        mVpiDescText.setText(vipDesc);
        mBindDeviceFlag.setImageResource(presenter3.getUser().isVipDevicesId() ? R.mipmap.ic_success_banding : R.mipmap.ic_unbound);
        // getUser() is dereferenced here even for LOGIN_OUT, so it must return a user object while
        // logged out too.
        mBindDeviceFlag.setVisibility(presenter3.isLoggedIn() && presenter3.getUser().isShowBindingDeviceId() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the parent's drawing (such as link color) and only removes the underline. Subclasses
     * still supply onClick.
     */
    public static abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

}
