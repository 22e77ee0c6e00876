/*
 * Shows a bottom-anchored login dialog that tries a one-key flash login when both network checks
 * pass. Otherwise it shows a manual form: the user enters a phone number, requests a verification
 * code, and is logged in once both fields have the right lengths. setupViews chooses the path.
 * startFlashLogin hands the config from buildFlashLoginConfig to the a_2 instance, and its two
 * result callbacks either pass a token to the presenter or reveal the manual form. The mode field,
 * the countdown timer and the two text watchers together drive the code button, and the presenter
 * reports back through onLoginSuccess, onLoginFailure and the message methods.
 */
package com.ixvirex.adocker.ui.main.login;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;

import h.h.a.a_2;
import h.h.a.i.c_2;
import app.common.EventBus;
import app.network.NetworkUtils;
import app.analytics.AppEventTracker;
import app.helper.DensityUtils;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;
import app.core.lib.platform.os.device.DeviceUtils;
import app.client.core.util.debug.log.Logger;
import app.ui.ad.BaseAdActivity;
import app.ui.base.BaseDialogFragment;
import app.login.mvp.LoginContract;

import javax.inject.Inject;

public class LoginDialogFragment extends BaseDialogFragment implements LoginContract.View {

    private static final String TAG = "LoginDialogFragment";

    /**
     * Both lengths are compared after trim(). The code button enables only at exactly 11
     * characters, and VerifyCodeWatcher logs in only when the code is exactly 6.
     */
    private static final int PHONE_NUM_LENGTH = 11;
    private static final int VERIFY_CODE_LENGTH = 6;
    private static final int AUTH_SUCCESS_CODE = 1000; // 成功
    private static final int AUTH_SWITCH_CODE = 1011;
    /**
     * Base dialog height in dp used by computeFlashLoginHeight; updateDialogWindow sets the same
     * 290 dp as a literal.
     */
    private static final int FLASH_DIALOG_HEIGHT_DP = 290;

    @BindView(R.id.activity_main)
    public View viewContainer;
    @BindView(R.id.et_phone_num)
    public ClearEditText mPhoneNumEditText;
    @BindView(R.id.btn_dialog_icon_close)
    public ImageView mBtnDialogClose;
    @BindView(R.id.et_verification_code)
    public ClearEditText mVerityCodeEditText;
    @BindView(R.id.get_verified_code)
    public TextView mGetVerifiedCodeText;
    @BindView(R.id.tv_SLAs)
    public TextView mTvSLAs;
    @BindView(R.id.tv_flash_login)
    public TextView mTvFlashLogin;

    @Inject
    public LoginContract.Presenter<LoginContract.View> mPresenter;

    /**
     * Records whether the code button is idle (VERITY_MODE) or counting down (RETRY_MODE).
     * PhoneNumWatcher reads it so that typing during a countdown never re-enables the button.
     */
    private VerifyMode mVerifyMode = VerifyMode.VERITY_MODE;
    /**
     * Runs 60 s in 1 s ticks, and each tick shows the whole seconds left (42999 ms left shows 42).
     * When it finishes it returns to VERITY_MODE, which re-checks the phone length before enabling
     * the button.
     */
    private final CountDownTimer mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mGetVerifiedCodeText.setText(getString(R.string.regain_verification_code, (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            mVerifyMode = VerifyMode.VERITY_MODE;
            updateVerifyButtonState(mVerifyMode);
        }
    };

    /**
     * Inflates the bottom and loading views and loads drawables, colours and strings from
     * resources. It passes the screen width and the computed height, both in dp, to the c_2.b_2
     * builder. Clicks on the bottom view go to onFlashLoginAuthClick, which opens the manual form.
     */
    private c_2 buildFlashLoginConfig(Context context) {
        final Resources res = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        View bottomView = inflater.inflate(R.layout.flash_login, null);
        View loadingView = inflater.inflate(R.layout.flash_login_loading, null);
        // The loading view was inflated with no parent, so it is given match-parent params here.
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Drawable authBackground = context.getResources().getDrawable(R.drawable.bg_login_dialog_shape);
        Drawable closeImage = context.getResources().getDrawable(R.mipmap.dialog_icon_close);
        Drawable loginButtonBackground = context.getResources().getDrawable(R.drawable.button_selector);
        int width = DensityUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
        int height = computeFlashLoginHeight(context);
        return new c_2.b_2()
                .d2(true, width, height, 0, 0, true)
                .y2(Color.parseColor("#ffffff"))
                .G2(res.getString(R.string.please_login))
                .I2(res.getColor(R.color.color_101010))
                .J2(18)
                .F2(closeImage)
                .D2(32)
                .z2(32)
                .A2(14)
                .R1(authBackground)
                .s2(true)
                .Q2(res.getColor(R.color.color_101010))
                .N2(25)
                .R2(22)
                .N3(res.getColor(R.color.color_B5B5B5))
                .L3(49)
                .O3(10)
                .I3(true)
                // 登录按钮
                .m2(res.getString(R.string.flash_login_btn_text))
                .o2(res.getColor(R.color.white))
                .i2(loginButtonBackground)
                .l2(86)
                .p2(16)
                .q2(300)
                .h2(40)
                // 隐私协议
                .O1(res.getString(R.string.use_agreement),
                        "https://pages.app.example/activity/appSplit/usage.html")
                .Q1(res.getString(R.string.privacy_policy),
                        "https://pages.app.example/activity/appSplit/privacyPolicy.html?channel=")
                .N1(res.getColor(R.color.color_B5B5B5), res.getColor(R.color.colorAccent))
                .t3(res.getString(R.string.privacy_text_1), res.getString(R.string.privacy_text_2),
                        res.getString(R.string.privacy_text_3), res.getString(R.string.privacy_text_4), res.getString(R.string.privacy_text_5))
                .l3(16)
                .w3(10)
                .p3(true)
                .X1(true)
                .g2(loadingView)
                .A3(bottomView, true, 0, 24, 0, 16, this::onFlashLoginAuthClick)
                .L1();
    }


    /**
     * Adds the bottom inset to the base height, converted from px to dp: the decor view's bottom
     * system inset on a notched device, otherwise the navigation bar height. For example, a 48 dp
     * bar gives 338. requireActivity() throws if the fragment is not attached.
     */
    private int computeFlashLoginHeight(Context context) {
        if (DeviceUtils.hasNotch()) {
            return FLASH_DIALOG_HEIGHT_DP + DensityUtils.pxToDp(context,
                    requireActivity().getWindow().getDecorView().getRootWindowInsets().getSystemWindowInsetBottom());
        }
        if (ScreenUtils.hasNavigationBar(requireActivity())) {
            return FLASH_DIALOG_HEIGHT_DP + DensityUtils.pxToDp(context, ScreenUtils.getNavigationBarHeight(context));
        }
        return FLASH_DIALOG_HEIGHT_DP;
    }

    private void addTextWatchers() {
        mPhoneNumEditText.addTextChangedListener(new PhoneNumWatcher());
        mVerityCodeEditText.addTextChangedListener(new VerifyCodeWatcher());
    }

    /**
     * Anchors the window at the bottom, full screen width and 290 dp tall. It is called from
     * onStart and returns quietly if the dialog or its window is null.
     */
    private void updateDialogWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils.getScreenWidth(requireContext());
        layoutParams.height = DensityUtils.dpToPx(requireContext(), 290.0F);
        window.setAttributes(layoutParams);
    }

    /**
     * Fills the phone field from the presenter's stored user and refreshes the button, so a saved
     * 11-character number makes it clickable at once.
     */
    private void fillSavedPhoneNum() {
        User user = mPresenter.getUser();
        if (user != null && !TextUtils.isEmpty(user.getPhoneNum())) {
            mPhoneNumEditText.setText(user.getPhoneNum());
            updateVerifyButtonState(VerifyMode.VERITY_MODE);
        }
    }

    private void onFlashLoginAuthClick(Context context, View view) {
        showLoginPage();
    }

    /**
     * Results that arrive after detach are ignored. Every code hides the loading state; any code
     * other than success also falls back to the manual form with the error toast.
     */
    private void onOpenLoginAuthResult(int authCode, String result) {
        Logger.i("ADocker", "OpenLoginAuthListener getAuthCode = %s, result = %s, isDetached = %s",
                authCode, result, isDetached());
        if (isDetached()) {
            return;
        }
        hideLoading();
        if (authCode != AUTH_SUCCESS_CODE) {
            showLoginPage();
            showLoginError(result);
        }
    }

    /**
     * A success code passes result to the presenter as a token. AUTH_SWITCH_CODE shows the manual
     * form without an error toast. Every other code falls back to the manual form.
     */
    private void onOneKeyLoginResult(int authCode, String result) {
        Logger.i("ADocker", "OneKeyLoginListener getAuthCode = %s, result = %s, isDetached = %s", authCode, result, isDetached());
        if (isDetached()) {
            return;
        }
        if (authCode == AUTH_SUCCESS_CODE) {
            mPresenter.loginWithToken(result);
        } else if (authCode == AUTH_SWITCH_CODE) {
            showLoginPage();
        } else {
            showLoginPage();
            showLoginError(result);
        }
    }

    /**
     * Shows a new dialog only when the activity reports itself active; otherwise the instance is
     * dropped. TAG is the same tag that onLoginSuccess passes to closeWithResult.
     */
    public static void show2(BaseAdActivity activity) {
        BaseDialogFragment dialog = new LoginDialogFragment();
        if (activity.isActive()) {
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * True restores the rounded background used by the manual form; false makes the window
     * transparent while the flash login is in progress.
     */
    private void setDialogBackground(boolean backgroundShape) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            if (backgroundShape) {
                window.setBackgroundDrawableResource(R.drawable.bg_login_dialog_shape);
            } else {
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    /**
     * Makes the agreement and policy titles inside the prefix string clickable, and taps open the
     * matching AboutActivity page. Each title is found with indexOf, so it must appear verbatim in
     * the prefix string. LinkMovementMethod is what lets the spans receive taps.
     */
    private void initAgreementText() {
        String fullText = getResources().getString(R.string.register_android_agree_protocol_prefix);
        SpannableString spannableString = new SpannableString(fullText);
        String agreement = getString(R.string.use_agreement);
        String policy = getString(R.string.privacy_policy);
        int agreementIndex = fullText.indexOf(agreement);
        int policyIndex = fullText.indexOf(policy);
        NoUnderlineClickableSpan agreementSpan = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                AboutActivity.openUseAgreement(getContext());
            }
        };
        NoUnderlineClickableSpan policySpan = new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                AboutActivity.openPrivacyPolicy(getContext());
            }
        };
        spannableString.setSpan(agreementSpan, agreementIndex, agreementIndex + agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(policySpan, policyIndex, policyIndex + policy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSLAs.setText(spannableString);
        mTvSLAs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reports the page open, restores the background and shows the container that startFlashLogin
     * hid, then calls b() on the a_2 instance.
     */
    private void showLoginPage() {
        AppEventTracker.reportOpenLoginPage();
        setDialogBackground(true);
        if (viewContainer != null) {
            viewContainer.setVisibility(View.VISIBLE);
        }
        a_2.c().b();
    }

    private void showLoginError(String result) {
        ToastUtils.showToast(getContext(), R.string.flash_login_start_error);
    }

    /**
     * Hides the manual form and clears the background, then gives the config to the a_2 instance
     * and starts it with both result callbacks. The loading state set here is hidden by
     * onOpenLoginAuthResult, onLoginSuccess or onDestroyView.
     */
    private void startFlashLogin() {
        AppEventTracker.reportFlashLogin();
        showLoading();
        if (viewContainer != null) {
            viewContainer.setVisibility(View.INVISIBLE);
        }
        setDialogBackground(false);
        a_2.c().m(buildFlashLoginConfig(getContext()));
        // 结果回调到 onOpenLoginAuthResult 和 onOneKeyLoginResult
        a_2.c().i(false,
                this::onOpenLoginAuthResult,
                this::onOneKeyLoginResult);
    }

    /**
     * Only moves focus to the code field; the timer is started earlier by updateVerifyButtonState.
     */
    @Override
    public void showCountdown() {
        mVerityCodeEditText.requestFocus();
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        a_2.c().b();
        EventBus.post(new Event<>(7));
        closeWithResult(TAG);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Clears the code field before showing the message so the user can retype the code. The change
     * runs VerifyCodeWatcher, but an empty code fails its length check, so no login is sent.
     */
    @Override
    public void showMessageRes(int messageResId) {
        if (mVerityCodeEditText != null){
            mVerityCodeEditText.setText("");
        }
        super.showMessageRes(messageResId);
    }

    // 界面初始化
    @Override
    public void setupViews(View parentView) {
        // The saved number is filled in before the watchers are added, so that setText does not
        // reach PhoneNumWatcher; fillSavedPhoneNum updates the button itself.
        initAgreementText();
        fillSavedPhoneNum();
        addTextWatchers();
        // Flash login starts only when both network checks pass. Otherwise the manual form shows
        // at once and the flash login link is hidden.
        if (NetworkUtils.isNetworkConnected(requireContext()) && NetworkUtils.isMobileDataConnected(getContext())) {
            startFlashLogin();
        } else {
            showLoginPage();
            mTvFlashLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the toast that matches the mode; the button state is changed separately by
     * updateVerifyButtonState.
     */
    @Override
    public void setDialogMode(VerifyMode verifyMode) {
        if (verifyMode == VerifyMode.RETRY_MODE) {
            ToastUtils.showToast(getContext(), R.string.verified_code_send_succeed);
        } else if (verifyMode == VerifyMode.VERITY_MODE) {
            ToastUtils.showToast(getContext(), R.string.repeated_successful_response_codes);
        }
    }

    //生命周期
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection, view binding and attachView run only when getComponent() is non-null. Without
        // a component, mPresenter and the bound views stay null.
        View rootView = inflater.inflate(R.layout.login_dialog, container, false);
        if (getComponent() != null) {
            getComponent().inject(this);
            setUnbinder(ButterKnife.bind(this, rootView));
            mPresenter.attachView(this);
        }
        return rootView;
    }

    /**
     * Detaches the presenter and cancels the timer so that no tick writes to the views after they
     * are unbound. It then calls j() and b() on the a_2 instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDetach();
        mCountDownTimer.cancel();
        hideLoading();
        a_2.c().j();
        a_2.c().b();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateDialogWindow();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //点击事件
    @OnClick({R.id.btn_dialog_icon_close, R.id.get_verified_code, R.id.tv_flash_login})
    public void onViewClicked(View view) {

        // Sending a code first switches to RETRY_MODE, which disables the button and starts the 60
        // s countdown. The untrimmed phone text then goes to the presenter.
        switch (view.getId()) {

            case R.id.btn_dialog_icon_close:
                dismiss();
                break;
            case R.id.get_verified_code:
                updateVerifyButtonState(VerifyMode.RETRY_MODE);
                mPresenter.sendVerifyCode(mPhoneNumEditText.getText().toString());
                break;
            case R.id.tv_flash_login:
                startFlashLogin();
                break;
            default:
                break;
        }
    }

    /**
     * RETRY_MODE disables the button, shows 60 and restarts the timer. Any other mode cancels the
     * timer and enables the button only when the trimmed phone text is exactly 11 characters.
     * mVerifyMode is stored last so the watcher and onFinish see the new mode.
     */
    public void updateVerifyButtonState(VerifyMode verifyMode) {
        if (verifyMode == VerifyMode.RETRY_MODE) {
            mGetVerifiedCodeText.setEnabled(false);
            mGetVerifiedCodeText.setText(getString(R.string.regain_verification_code, 60));
            mGetVerifiedCodeText.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            // Cancelling before start makes a repeat call begin the count again at 60.
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        } else {
            String phoneNumText = mPhoneNumEditText.getText().toString().trim();
            if (phoneNumText.length() == PHONE_NUM_LENGTH) {
                mGetVerifiedCodeText.setEnabled(true);
                mGetVerifiedCodeText.setTextColor(getResources().getColor(R.color.default_theme_text_color));
            } else {
                mGetVerifiedCodeText.setEnabled(false);
                mGetVerifiedCodeText.setTextColor(getResources().getColor(R.color.color_CCCCCC));
            }
            mGetVerifiedCodeText.setText(R.string.get_verification_code);
            mCountDownTimer.cancel();
        }
        mVerifyMode = verifyMode;
    }

    /**
     * Calls b() on the a_2 instance and returns to the manual form so the user can log in by code.
     */
    @Override
    public void onLoginFailure() {
        a_2.c().b();
        showLoginPage();
    }

    /**
     * Keeps the code button in step with the phone length on every edit. In VERITY_MODE the button
     * enables exactly at 11 characters and disables otherwise; during a countdown it stays
     * disabled whatever is typed.
     */
    public class PhoneNumWatcher implements TextWatcher {

        private PhoneNumWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phoneNumText = mPhoneNumEditText.getText().toString().trim();
            if (phoneNumText.length() == PHONE_NUM_LENGTH) {
                if (mVerifyMode == VerifyMode.VERITY_MODE) {
                    mGetVerifiedCodeText.setEnabled(true);
                    mGetVerifiedCodeText.setTextColor(getResources().getColor(R.color.default_theme_text_color));
                } else {
                    mGetVerifiedCodeText.setEnabled(false);
                    mGetVerifiedCodeText.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                }
            } else {
                if (mVerifyMode == VerifyMode.VERITY_MODE) {
                    mGetVerifiedCodeText.setEnabled(false);
                    mGetVerifiedCodeText.setTextColor(getResources().getColor(R.color.color_CCCCCC));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Logs in automatically once the trimmed phone is 11 characters and the trimmed code is 6,
     * sending the untrimmed texts. Each later edit that keeps both lengths valid sends another
     * request.
     */
    public class VerifyCodeWatcher implements TextWatcher {

        private VerifyCodeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String verifyCodeText = mVerityCodeEditText.getText().toString().trim();
            String phoneNumText = mPhoneNumEditText.getText().toString().trim();
            if (phoneNumText.length() == PHONE_NUM_LENGTH && verifyCodeText.length() == VERIFY_CODE_LENGTH) {
                mPresenter.loginWithCode(mPhoneNumEditText.getText().toString(), mVerityCodeEditText.getText().toString());
            }
        }
    }

    /**
     * mType is 0 for VERITY_MODE and 1 for RETRY_MODE. Within this class, modes are compared by
     * identity, not by type.
     */
    public enum VerifyMode {

        /**
         * 验证
         */
        VERITY_MODE(0),
        /**
         * 重试
         */
        RETRY_MODE(1);

        private final int mType;

        VerifyMode(int type) {

            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    /**
     * Keeps the link colour set by the ClickableSpan superclass but removes the underline;
     * subclasses supply onClick.
     */
    public static abstract class NoUnderlineClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
