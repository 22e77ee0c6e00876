/*
 * Hosts the app's two main tabs, a home fragment and a personal fragment, switching between them
 * with fragment hide and show transactions and restyling the bottom navigation to match. onCreate
 * binds the views, wires the injected presenter and builds the fragments; the presenter's answers
 * then decide whether the welfare dialog and the VIP-expiry banner appear, and a launch intent
 * extra can preselect a tab. The add button starts an app picker whose OK result is forwarded to
 * the home fragment. The event bus is registered only while the activity is resumed, and two back
 * presses within two seconds are needed to leave.
 */
package com.ixvirex.adocker.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.ui.dialog.AdDialog;
import app.main.MainContract;
import app.helper.AppLauncher;
import app.helper.NavigationUtils;
import app.helper.ToastUtils;
import app.analytics.AppEventTracker;
import app.common.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAdActivity implements MainContract.MainContractView {


    /**
     * Request code for the app picker. onActivityResult does not check it and forwards any OK
     * result that carries data.
     */
    private static final int REQUEST_CODE_ADD_APP = 1;
    private final String tag = "ADockerMainActivity";

    @BindView(R.id.btn_nav_home)
    public TextView mBtnNavHome;
    @BindView(R.id.btn_nav_add)
    public ImageView mBtnNavAdd;
    @BindView(R.id.btn_nav_my)
    public TextView mBtnNavMy;
    @BindView(R.id.tv_expire_vip_tips)
    public TextView mTvExpireVipTips;
    @BindView(R.id.coordinatorlayout)
    public LinearLayout coordinatorlayout;

    /**
     * Index of the tab shown at startup and after a picker result; 0 is the home fragment.
     */
    private final int initialTab = 0;
    /**
     * Time of the last back press that showed the quit toast. It starts at 0, so the first press
     * always toasts.
     */
    private long lastBackPressMillis = 0;
    /**
     * The fragment now shown. switchFragment compares against it to skip redundant transactions,
     * and hides it when another tab is chosen.
     */
    private Fragment currentFragment;
    private AdDialog welfareDialog;
    private AdDialog preferentialDialog;

    @Inject
    public MainContract.MainContractPresenter<MainContract.MainContractView> presenter;

    /**
     * Holds the home fragment at index 0 and the personal fragment at index 1; switchTab indexes
     * into it directly.
     */
    private List<Fragment> fragments;


    /**
     * Negative action of the update dialog: closes the dialog and finishes the main screen.
     */
    private void exitOnDeclineCancel(DialogBuilder b, int which) {
        b.dismiss();
        finish();
    }


    private void closeWelfareDialog(View view) {
        if (welfareDialog != null) {
            welfareDialog.dismiss();
        }
    }

    /**
     * Reports the claim, shows an error if the user is not logged in, and dismisses the dialog in
     * both cases.
     */
    private void onWelfareClaimed(View view) {
        AppEventTracker.reportNewUserWelfare();
        if (!presenter.isLoggedIn()) {
            showUnknownError();
        }
        if (welfareDialog != null) {
            welfareDialog.dismiss();
        }

    }


    /**
     * Only indexes 0 and 1 change the icons and colours; any other value leaves the bar as it is.
     */
    private void updateNavIcons(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                //首页
                mBtnNavHome.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.mipmap.home_icon_tab_selected),
                        null,
                        null);
                mBtnNavHome.setTextColor(getResources().getColor(R.color.color_2C2F32));
                mBtnNavMy.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.mipmap.me_icon_tab_unselected),
                        null,
                        null);
                mBtnNavMy.setTextColor(getResources().getColor(R.color.color_A9ABAC));
                break;
            case 1:
                //我的
                mBtnNavHome.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.mipmap.home_icon_tab_unselected),
                        null,
                        null);
                mBtnNavHome.setTextColor(getResources().getColor(R.color.color_A9ABAC));
                mBtnNavMy.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        getResources().getDrawable(R.mipmap.me_icon_tab_selected),
                        null,
                        null);
                mBtnNavMy.setTextColor(getResources().getColor(R.color.color_2C2F32));
                break;
            default:
                break;
        }
    }

    /**
     * Null dialogs and dialogs that are not showing are skipped, so this can be called for a
     * dialog that was never created.
     */
    private void dismissDialog(AdDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The intent carries no tab extra, so handleLaunchIntent keeps the initial tab.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            //main页面跳转判断
            int index = intent.getIntExtra("extra_fragment_item", -1);

            if (index > -1) {
                switchTab(index);
            }

        }
    }


    private void hideCoordinatorLayout() {
        if (coordinatorlayout != null) {
            coordinatorlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after the presenter is attached, because it queries the presenter. Only the initial
     * fragment is added here; the other is added by switchFragment the first time it is selected.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(PersonalCenterFragment.newInstance());
        AppLauncher.addFragment(getSupportFragmentManager(), fragments.get(initialTab), R.id.main_fragment);
        currentFragment = fragments.get(initialTab);
        updateNavIcons(initialTab);
        if (presenter.shouldShowGuide()) {
            showWelfareDialog();
        }

        if (presenter.shouldShowVipReminder()) {
            showExpireVipTips();
        }

        presenter.fetchPrivacyVersion();
    }


    private void closePreferentialDialog(View view) {
        if (preferentialDialog != null) {
            preferentialDialog.dismiss();
        }
    }

    /**
     * Reports the tap, opens the VIP purchase flow tagged with this dialog as the source, then
     * dismisses the dialog.
     */
    private void onPreferentialClicked(View view) {
        AppEventTracker.reportPreferentialInfo();
        openBuyVip("PreferentialDialog");
        if (preferentialDialog != null) {
            preferentialDialog.dismiss();
        }

    }


    
    /**
     * Stores the privacy version through the presenter, then opens the web page with argument 4;
     * unlike the cancel handler, it does not call dismiss.
     */
    private void onUpdateConfirmed(DialogBuilder b, int which) {
        presenter.saveLastPrivacyVersion();
        AppLauncher.openWebPage(this, WebActivity.class, 4);
    }

    public void showPreferentialDialog() {

        // The reference is kept so the click handlers and onDestroy can dismiss this dialog.
        preferentialDialog = new AdDialog.Builder(this, R.style.AppDialogStyle)
                .setLayout(R.layout.dialog_preferential)
                .setFullWidth()
                .setCancelable(false)
                .setOnClickListener(R.id.btn_dialog_close, (view) -> closePreferentialDialog(view))
                .setOnClickListener(R.id.ll_preferential, (view) -> onPreferentialClicked(view))
                .show();

        presenter.clearFlag();
    }

    
    public void showExpireVipTips() {

        // Days left on the VIP. For example, 1 shows the expires-today text, -2 shows the expired
        // text, and 0 or 5 keep the default tips string.
        int vipTime = presenter.getUser().getVipSurplusDays();

        String vipTipStr = ADockerApp.getApp().getResources().getString(R.string.expire_vip_tips);


        if (vipTime == 1) {
            vipTipStr = ADockerApp.getApp().getResources().getString(R.string.vip_expires_today);
        } else if (vipTime < 0) {
            vipTipStr = ADockerApp.getApp().getResources().getString(R.string.vip_expires);
        }

        mTvExpireVipTips.setText(vipTipStr);
        // Shows the banner. The renew and close buttons both hide it again through
        // hideCoordinatorLayout.
        coordinatorlayout.setVisibility(View.VISIBLE);
    }
    
    public void showWelfareDialog() {

        welfareDialog = new AdDialog.Builder(this, R.style.AppDialogStyle)
                .setLayout(R.layout.dialog_welfare)
                .setFullWidth()
                .setCancelable(false)
                .setOnClickListener(R.id.btn_dialog_close, (view) -> closeWelfareDialog(view))
                .setOnClickListener(R.id.ll_get_welfare, (view) -> onWelfareClaimed(view))
                .show();

        presenter.resetState();
    }

    /**
     * Swaps the shown fragment, then restyles the navigation bar for the new index.
     */
    public void switchTab(int index) {
        switchFragment(currentFragment, fragments.get(index));
        updateNavIcons(index);

    }

    /**
     * Does nothing when the target is already current. Otherwise it hides the old fragment and
     * either adds the target on first use or shows it again, so both fragments stay alive.
     * commitAllowingStateLoss avoids an exception when this runs after the state was saved, for
     * example from onNewIntent or onActivityResult.
     */
    public void switchFragment(Fragment from, Fragment to) {

        if (currentFragment != to) {
            currentFragment = to;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction
                        .hide(from)
                        .add(R.id.main_fragment, to)
                        .commitAllowingStateLoss();
            } else {
                transaction
                        .hide(from)
                        .show(to)
                        .commitAllowingStateLoss();
            }
        }
    }


    /**
     * One handler for all five bound buttons, dispatched by view id; the generated binding routes
     * every click here.
     */
    @OnClick({R.id.btn_nav_home, R.id.btn_nav_add, R.id.btn_nav_my, R.id.btn_renew, R.id.btn_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nav_home:
                //首页统计
                AppEventTracker.reportOpenHomeCenter();
                switchTab(0);
                break;
            case R.id.btn_nav_my:
                //我的统计
                AppEventTracker.reportOpenMineCenter();
                switchTab(1);
                break;
            case R.id.btn_nav_add:
                //+号选择分身
                startActivityForResult(ListAppActivity.createIntent(this), REQUEST_CODE_ADD_APP);
                break;
            case R.id.btn_renew:
                //续费按钮，跳转会员页面,并且隐藏提示框

                //续费tips统计
                AppEventTracker.reportRenewTips();
                openBuyVip("RenewRemind");
                hideCoordinatorLayout();
                break;
            case R.id.btn_close:
                //提示框消失
                hideCoordinatorLayout();

                break;
            default:
                break;

        }
    }


    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setupWindow() {
        NavigationUtils.setStatusBar(this, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with an OK result and data is passed straight to the home fragment, and
        // then the home tab is shown.
        if (resultCode == Activity.RESULT_OK && data != null) {
            fragments.get(initialTab).onActivityResult(requestCode, resultCode, data);
            switchTab(initialTab);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Fills currentFragment only while it is still null, so the first home or personal
        // fragment to attach is kept. initFragments also assigns it, without this check.
        if (currentFragment == null && fragment instanceof HomeFragment) {
            currentFragment = fragment;
        } else if (currentFragment == null && fragment instanceof PersonalCenterFragment) {
            currentFragment = fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // For example, a press at 10,000 ms shows the toast. A press at 11,500 ms is 1,500 ms
        // later and exits. A press at 12,500 ms would instead show the toast again and restart the
        // window.
        long now = System.currentTimeMillis();
        //双击退出应用
        if (now - this.lastBackPressMillis > 2000) {
            ToastUtils.showToast(this, R.string.quit_app);
            this.lastBackPressMillis = now;
        } else {
            super.onBackPressed();
            AppEventTracker.reportExitMode("BACK", "AppExit");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife binds views, injection
        // must come before any presenter use, and the fragments must exist before
        // handleLaunchIntent can switch tabs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getComponent().inject(this);
        Unbinder unbinder = ButterKnife.bind(this);
        setUnbinder(unbinder);
        presenter.attachView(this);
        presenter.setFirstOpen(true);
        initFragments();
        setupWindow();
        AppEventTracker.reportDeviceInfo();
        handleLaunchIntent();
        presenter.fetchConfig();
    }

    @Override
    public void onDestroy() {
        // Dismissing both dialogs here keeps their windows from outliving the activity; then the
        // presenter drops its view.
        super.onDestroy();
        dismissDialog(preferentialDialog);
        dismissDialog(welfareDialog);
        this.presenter.onDetach();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which handleLaunchIntent then reads.
        setIntent(intent);
        handleLaunchIntent();
    }


    /**
     * Runs on the main thread and only while the activity is resumed, since registration happens
     * in onResume and is undone in onPause. Only the exact string new_version opens the upgrade
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVersionEvent(String event) {
        if (event != null && event.equals("new_version")) {
            AppLauncher.startActivityByClass(this, UpgradeActivity.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.register(this);
        // Checked on every resume, so an upgrade of type 2 reopens the upgrade screen each time
        // the user comes back here.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null && upgradeInfo.upgradeType == 2) {
            AppLauncher.startActivityByClass(this, UpgradeActivity.class);
        }
    }


    @Override
    public void showUpdateDialog() {
        // Shown as a dialog fragment under the tag declare_update. OK stores the privacy version
        // and opens a web page; the cancel button closes the dialog and exits the activity.
        final DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
        builder.setTitle(R.string.declare_update_title);
        builder.setMessage(R.string.declare_update_message);
        builder.setNegativeButton(0, null);
        builder.setPositiveButton(android.R.string.ok, (b, which) -> onUpdateConfirmed(b, which));
        builder.setNegativeButton(R.string.declare_cancel_exit, (b, which) -> exitOnDeclineCancel(b, which));

        builder.setTitleColor(R.color.default_theme_text_color);
        builder.setMessageColor(R.color.text_annotation);
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(true);
        showDialogFragmentWithTag(builder.build(), "declare_update");
    }


    @Override
    public void refreshVipState() {

    }
}
