/*
 * Runs a settings screen whose rows open other screens, web pages, the feedback activity or
 * confirmation dialogs, and whose logout and delete-account rows are shown only for a logged-in
 * user. An injected presenter supplies login, VIP and user data and carries out logout and account
 * deletion. It must be injected and attached in onCreate before initViews reads it. While the
 * activity is started it is registered on the event bus: User events refresh the login rows, and a
 * new-version string opens the upgrade screen. The feedback unread count and whether a separate
 * package is installed drive two status indicators.
 */
package com.ixvirex.adocker.ui.main.my.moresetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.tencent.bugly.beta.Beta;

import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.moresetting.mvp.MoreSettingContract;
import app.upgrade.UpgradeHelper;
import app.helper.AppLauncher;
import app.helper.ApkInstaller;
import app.helper.ToastUtils;
import app.common.EventBus;
import app.config.FeatureConfig;
import app.shell.core.virtual.client.env.PackageConstants;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's view side: updateLoginState and refreshVipState are its callbacks,
 * while the activity calls into the presenter for state and actions.
 */
public class MoreSettingActivity extends BaseAdActivity implements MoreSettingContract.View {

    /**
     * The view fields below stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.more_setting_titlebar)
    public TitleBar mTitlebar;

    @BindView(R.id.tv_setting_notification_manager)
    public SuperTextView mTvNotificationManager;

    @BindView(R.id.tv_setting_clean)
    public SuperTextView mTvClean;

    @BindView(R.id.tv_setting_memory_management)
    public SuperTextView mTvMemoryManagement;

    @BindView(R.id.tv_setting_common_problems)
    public SuperTextView mTvCommonProblems;

    @BindView(R.id.tv_setting_check_update)
    public SuperTextView mTvCheckUpdate;

    @BindView(R.id.tv_setting_download_pro)
    public SuperTextView mTvDownloadProVersion;

    @BindView(R.id.tv_setting_about)
    public SuperTextView mTvAbout;

    @BindView(R.id.tv_setting_permission_check)
    public SuperTextView mTVPermissionCheck;

    @BindView(R.id.tv_out_login)
    public TextView mOutLogin;

    @BindView(R.id.tv_setting_busy_disguiset)
    public SuperTextView tvSettingBusyDisguiset;

    @BindView(R.id.im_red_dot)
    public ImageView mRedDot;

    @BindView(R.id.im_arrow_next)
    public ImageView mArrowNext;

    @BindView(R.id.ll_setting_feedback)
    public LinearLayout mllFeedback;

    @BindView(R.id.tv_setting_delete_account)
    public SuperTextView mDeleteAccount;

    /**
     * Injected by getComponent().inject in onCreate. Every method that reads login or VIP state
     * depends on that call having run first.
     */
    @Inject
    public MoreSettingContract.Presenter<MoreSettingContract.View> presenter;

    /**
     * Builds an explicit intent for this screen with no extras; the caller is responsible for
     * starting it.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, MoreSettingActivity.class);
    }

    /**
     * Asks the feedback SDK for the unread reply count and shows the red dot only when the count
     * is above zero. INVISIBLE rather than GONE keeps the row's layout fixed. On error the
     * callback does nothing, so the dot keeps its previous state.
     */
    private void refreshFeedbackRedDot()
    {
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback()
        {
            @Override
            public void onSuccess(int i)
            {
                if (i > 0)
                {
                    mRedDot.setVisibility(View.VISIBLE);
                }
                else
                {
                    mRedDot.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(int i, String s){}
        });
    }

    private void onBackClicked(View v)
    {
        finish();
    }

    /**
     * A row click only opens the confirmation dialog; the deletion itself waits for
     * onDeleteAccountConfirmed.
     */
    private void onDeleteAccountClicked(SuperTextView v)
    {
        showDeleteAccountDialog();
    }

    private void onDeleteAccountConfirmed(DialogBuilder dialog, int which)
    {
        presenter.deleteAccount();
    }

    private void onNotificationManagerClicked(SuperTextView v)
    {
        openNotificationManager();
    }

    private void onCleanClicked(SuperTextView v)
    {
        openCleanWhiteList();
    }

    private void onMemoryManagementClicked(SuperTextView v)
    {
        openStorageManagement();
    }

    private void onCommonProblemsClicked(SuperTextView v)
    {
        openCommonProblems();
    }

    /**
     * Shows the toast first and then starts the Bugly Beta upgrade check. Any result is reported
     * by that library, not returned here.
     */
    private void onCheckUpdateClicked(SuperTextView v)
    {
        ToastUtils.showToast(this, R.string.check_upgrade);
        Beta.checkUpgrade(true, true);
    }

    private void onDownloadProClicked(SuperTextView v)
    {
        AppLauncher.openWebPage(this, WebActivity.class, 5);
    }

    private void onAboutClicked(SuperTextView v)
    {
        openAboutPage();
    }

    private void onPermissionCheckClicked(SuperTextView v)
    {
        openPermissionCheck();
    }

    private void onLogoutConfirmed(DialogBuilder dialog, int which)
    {
        presenter.logout();
    }

    /**
     * Receives clicks from the three views the binding class wires up. The feedback row and its
     * arrow both open feedback, the logout text opens a confirmation dialog, and any other id
     * falls through unhandled.
     */
    @OnClick({R.id.tv_out_login, R.id.im_arrow_next, R.id.ll_setting_feedback})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_setting_feedback:
            case R.id.im_arrow_next:
                openFeedback();
                break;
            case R.id.tv_out_login:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public String getPageName()
    {
        // Returns the simple class name, so the page name is MoreSettingActivity.
        return getClass().getSimpleName();
    }

    /**
     * Setting an empty string clears the right-hand label when no newer version is known.
     */
    public void updateCheckUpdateText()
    {
        if (UpgradeHelper.hasNewVersion())
        {
            mTvCheckUpdate.setRightText(getString(R.string.have_new_version));
        }
        else
        {
            mTvCheckUpdate.setRightText("");
        }
    }

    public void showDeleteAccountDialog()
    {
        // The message depends on VIP status. deleteAccount runs only from the delete button, while
        // the keep-account button has no listener of its own.
        DialogBuilder.Builder builder = DialogBuilder.create(this,
                R.string.delete_account_warning,
                (presenter.isVip() ? R.string.delete_account_vip_tips : R.string.delete_account_tips),
                R.string.delete_account, (dialog, which) -> {
                    onDeleteAccountConfirmed(dialog, which);
                },
                R.string.withhold_account, null);
        builder.setPositiveColor(R.color.default_theme_color);
        builder.setNegativeColor(R.color.warning_color);
        builder.setCancelable(true);
        // Shown through the support fragment manager under the tag cancel_account.
        builder.buildAndShow(getSupportFragmentManager(), "cancel_account");
    }

    public void showLogoutDialog()
    {
        // Follows the same confirm pattern as delete: logout runs only from the positive button,
        // and cancel has no listener.
        DialogBuilder.Builder builder = DialogBuilder.create(this, 0, R.string.login_out_vip_tips,
                R.string.login_out, (dialog, which) -> {
                    onLogoutConfirmed(dialog, which);
                },
                android.R.string.cancel, null);
        builder.setNegativeColor(R.color.color_FF4F38);
        builder.setCancelable(true);
        // Unlike the delete dialog, this one is built first and then handed to the base class
        // helper under the tag logout.
        showDialogFragmentWithTag(builder.build(), "logout");
    }

    public void openAboutPage()
    {
        AppLauncher.startActivityByClass(this, AboutActivity.class);
    }

    public void openCleanWhiteList()
    {
        AppLauncher.startActivityByClass(this, CleanWhiteListActivity.class);
    }

    public void openCommonProblems()
    {
        AppLauncher.openWebPage(this, WebActivity.class, 2);
    }

    public void openFeedback()
    {
        // The back icon and user nick are configured before the feedback screen opens. The nick is
        // the user's phone number and is set only when logged in, so a guest opens feedback
        // without one.
        FeedbackAPI.setBackIcon(R.mipmap.ic_back);
        if (presenter.isLoggedIn()) {
            FeedbackAPI.setUserNick(presenter.getUser().getPhoneNum());
        }
        FeedbackAPI.openFeedbackActivity();
    }

    public void openNotificationManager()
    {
        NotificationManagerActivity.start(this);
    }

    public void openPermissionCheck()
    {
        AppLauncher.startActivityByClass(this, PermissionCheckActivity.class);
    }

    public void openStorageManagement()
    {
        AppLauncher.startActivityByClass(this, StorageManagementActivity.class);
    }

    public void openUpgrade()
    {
        AppLauncher.startActivityByClass(this, UpgradeActivity.class);
    }

    /**
     * When the pro package is installed, the label shows the installed text in grey; otherwise it
     * shows the favorite text in the accent color. It is checked only from initViews, so it
     * reflects the state at creation.
     */
    public void updateDownloadProStatus()
    {
        if (ApkInstaller.isPackageInstalled(this, PackageConstants.PRO_PACKAGE))
        {
            mTvDownloadProVersion.setRightTextColor(getResources().getColor(R.color.color_CCCCCC));
            mTvDownloadProVersion.setRightText(getString(R.string.installed));
        }
        else
        {
            mTvDownloadProVersion.setRightTextColor(getResources().getColor(R.color.color_FF4F38));
            mTvDownloadProVersion.setRightText(getString(R.string.favorite));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Order matters here. The layout must be set before bind looks up views, and injection
        // must come before attachView and initViews, which read the presenter. Binding must also
        // precede refreshFeedbackRedDot, whose callback touches mRedDot.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        getComponent().inject(this);
        // The Unbinder is handed to the base activity rather than kept in this class.
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        initViews();
        refreshFeedbackRedDot();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the attachView call made in onCreate.
        presenter.onDetach();
    }

    /**
     * Receives every String posted on the bus while the activity is started, on the main thread.
     * Only the value new_version does anything: it opens the upgrade screen and refreshes the
     * check-update label. Null or any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVersionEvent(String event)
    {
        if(event == null){
            return;
        }
        if(event.equals("new_version")){
            openUpgrade();
            updateCheckUpdateText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lives in onStart and onStop, so non-sticky events posted while the activity
        // is stopped are missed.
        EventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.unregister(this);
    }

    /**
     * Because this subscriber is sticky, the most recent sticky User event is delivered as soon as
     * onStart registers. That lets the login rows catch up with changes made while the screen was
     * stopped. POSTING runs it on the poster's thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onUserChangedEvent(User user)
    {
        updateLoginState();
    }

    @Override
    public void refreshVipState()
    {
    }

    @Override
    public void updateLoginState()
    {
        // Applies the same rule initViews uses at creation, repeated whenever a User event
        // arrives.
        if (presenter.isLoggedIn())
        {
            mOutLogin.setVisibility(View.VISIBLE);
            mDeleteAccount.setVisibility(View.VISIBLE);
        }
        else
        {
            mOutLogin.setVisibility(View.INVISIBLE);
            mDeleteAccount.setVisibility(View.INVISIBLE);
        }
    }

    public void initViews()
    {
        // Wires the title bar's back image to finish, then gives each row its listener.
        mTitlebar.setTitleTextSize(18);
        mTitlebar.setLeftImageOnClickListener(v -> onBackClicked(v));
        // The logout and delete-account rows are shown only for a logged-in user; INVISIBLE keeps
        // their space in the layout.
        if (presenter.isLoggedIn())
        {
            mOutLogin.setVisibility(View.VISIBLE);
            mDeleteAccount.setVisibility(View.VISIBLE);
        }
        else
        {
            mOutLogin.setVisibility(View.INVISIBLE);
            mDeleteAccount.setVisibility(View.INVISIBLE);
        }

        mDeleteAccount.setOnSuperTextViewClickListener(v -> onDeleteAccountClicked(v));

        mTvNotificationManager.setOnSuperTextViewClickListener(v -> onNotificationManagerClicked(v));

        mTvClean.setOnSuperTextViewClickListener(v -> onCleanClicked(v));

        mTvMemoryManagement.setOnSuperTextViewClickListener(v -> onMemoryManagementClicked(v));

        mTvCommonProblems.setOnSuperTextViewClickListener(v -> onCommonProblemsClicked(v));

        mTvCheckUpdate.setOnSuperTextViewClickListener(v -> onCheckUpdateClicked(v));

        mTvDownloadProVersion.setOnSuperTextViewClickListener(v -> onDownloadProClicked(v));


        // When the feature is off the row is removed with GONE, yet its label is still updated
        // below.
        mTvDownloadProVersion.setVisibility(FeatureConfig.isDownloadAppEnabled() ? View.VISIBLE : View.GONE);

        mTvAbout.setOnSuperTextViewClickListener(v -> onAboutClicked(v));

        mTVPermissionCheck.setOnSuperTextViewClickListener(v -> onPermissionCheckClicked(v));

        // The labels are filled last, after all listeners are set.
        updateCheckUpdateText();

        updateDownloadProStatus();
    }
}
