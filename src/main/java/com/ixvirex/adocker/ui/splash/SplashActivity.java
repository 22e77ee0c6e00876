/*
 * Decides the first screen after launch. Until the privacy declaration has been accepted once, it
 * shows the declaration dialog and does nothing else. After that it may pre-fetch a quick-login
 * code, tries a splash ad, and schedules a jump to the guide or main screen. Acceptance is
 * recorded with Once under "show_welcome_dialog", which also gates push setup and navigation. A
 * pending navigation is dropped in onDestroy, and back presses are ignored.
 */
package com.ixvirex.adocker.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.data.DataManager;
import app.client.core.util.debug.log.Logger;
import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.ui.remind.PrivacyRemindDialogFragment;
import app.splash.SplashContract;
import app.common.CommonUtils;
import app.analytics.AppEventTracker;
import app.login.quick.OneKeyLoginManager;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

public class SplashActivity extends BaseAdActivity {

    /**
     * The wait before navigating when no splash ad is held; with an ad the post runs with zero
     * delay.
     */
    private static final int SPLASH_DELAY_MS = 2000;
    @Inject
    public SplashContract.Presenter<SplashContract.View2> mPresenter;
    /**
     * Carries the pending gotoNextPage post on the looper of the thread that constructs the
     * activity.
     */
    private final Handler mHandler = new Handler();
    @Inject
    public DataManager mDataManager;
    private PrivacyRemindDialogFragment declareDialog;
    /**
     * Mirrors the checkbox; Agree proceeds only while this is true.
     */
    private boolean declareAgreed = false;

    private final String logTag = "SplashActivity";

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ixvirex.adocker.R.layout.activity_splash);
        getComponent().inject(this);

        setUnbinder(ButterKnife.bind(this));

        // On first launch the dialog decides what happens next, so the open report, login
        // pre-fetch and ad are all skipped.
        if (!Once.beenDone("show_welcome_dialog")) {
            showDeclareDialog();
            return;
        }
        AppEventTracker.reportOpenSplash();

        if (!mDataManager.isLoggedIn()) {
            // The pre-fetch runs only for logged-out users, and its result is only logged.
            OneKeyLoginManager.getInstance().preGetCode((code, result) -> Logger.log("ADocker", "pre get code=" + code + "result=" + result));
        }

        // If the ad is skipped or showSplashAd returns false, navigation is scheduled now; when it
        // returns true, nothing is scheduled here.
        if (mPresenter.shouldSkipAd()) {
            scheduleNavigation();
        } else  {
            final boolean showed = showSplashAd("AD_SLOT_ID_PLACEHOLDER", 1, 20151019);
            if (!showed) {
                scheduleNavigation();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending gotoNextPage so a destroyed activity does not start the next screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning after an ad click runs cancelTimeout, which schedules navigation.
        if (adClicked) {
            cancelTimeout();
        }
    }

    /**
     * Extends the base cancel so that cancelling the timeout also schedules navigation.
     */
    @Override
    public void cancelTimeout() {
        super.cancelTimeout();

        scheduleNavigation();
    }

    /**
     * Push setup is skipped until the declaration has been accepted.
     */
    @Override
    public void initPushAgent() {
        if (Once.beenDone("show_welcome_dialog")) {
            super.initPushAgent();
        }
    }

    public void scheduleNavigation() {
        // Without acceptance it shows the declaration dialog again instead of navigating.
        if (Once.beenDone("show_welcome_dialog")) {
            mHandler.postDelayed(this::gotoNextPage, hasSplashAd() ? 0 : SPLASH_DELAY_MS);
        } else {
            showDeclareDialog();
        }
    }

    private void showDeclareDialog() {
        // Reuses a dialog fragment already added under the "declare" tag, such as one restored
        // after recreation, so a second copy is not built.
        declareDialog = (PrivacyRemindDialogFragment) getSupportFragmentManager().findFragmentByTag("declare");
        if (declareDialog == null) {

            final PrivacyRemindDialogFragment.Builder builder = new PrivacyRemindDialogFragment.Builder(this);
            builder.setLayout(com.ixvirex.adocker.R.layout.layout_dialog_declare);
            builder.setTitle(com.ixvirex.adocker.R.string.declare_title);
            builder.setMessage( CommonUtils.createAgreementSpan(R.string.declare_message));
            builder.setCheckBox(com.ixvirex.adocker.R.string.declare_message_tips, (buttonView, isChecked) -> onDeclareCheckChanged(buttonView, isChecked));
            // Starts unchecked, so the user must tick the box before Agree continues.
            builder.setCheckBoxChecked(false);
            builder.setPositiveButton(com.ixvirex.adocker.R.string.declare_agree, (dialog, which) -> onAgreeClick(dialog, which));
            builder.setNegativeButton(com.ixvirex.adocker.R.string.exit, (dialog, which) -> onExitClick(dialog, which));
            builder.setPositiveColor(R.color.color_03DD7F);
            // Not cancelable, so the dialog closes only through Agree or Exit.
            builder.setCancelable(false);
            builder.setLinksClickable(true);

            declareDialog = builder.build();
        }
        showDialogFragmentWithTag(declareDialog,"declare");
    }

    private void gotoNextPage() {
        // The guide is shown once, because hideGuidePage runs right after it is started.
        if (mDataManager.isShowGuidePage()) {
            startActivity(GuideActivity.getStartIntent(ADockerApp.getApp()));
            mDataManager.hideGuidePage();
        } else {
            startActivity(MainActivity.createIntent(ADockerApp.getApp()));
        }
        // Finishing removes the splash from the back stack.
        finish();
    }

    private void onDeclareCheckChanged(CompoundButton buttonView, boolean isChecked) {
        this.declareAgreed = isChecked;
        if (declareDialog != null) {
            // The please-agree hint is hidden while the box is checked and shown again when it is
            // unchecked.
            declareDialog.setPleaseAgreeVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void onAgreeClick(DialogBuilder dialog, int which) {
        // Agreement is recorded before initSdks and navigation, so the Once checks in this class
        // see it on later launches. Without the tick, Agree only shows the hint and the dialog
        // stays open.
        if (declareAgreed) {
            Once.markDone("show_welcome_dialog");
            dialog.dismiss();
            ADockerApp.initSdks();
            gotoNextPage();
        } else {
            if (declareDialog != null) {
                declareDialog.setPleaseAgreeVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Exit finishes without recording agreement, so the dialog appears again on the next launch.
     */
    private void onExitClick(DialogBuilder dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void refreshVipState() {

    }

    /**
     * The empty body ignores back presses on the splash.
     */
    @Override
    public void onBackPressed() {
    }

}
