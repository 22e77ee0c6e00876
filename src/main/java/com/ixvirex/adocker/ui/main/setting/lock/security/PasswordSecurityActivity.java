/*
 * Collects a security answer, entered as a birth date from a date picker, either to set it up or
 * to check it before a new pattern may be chosen. The mode comes from the int "extra_dst" extra
 * written by newIntent. setupViews reads it once and sets the title, prompt and button text to
 * match. The OK button either saves the answer through the presenter and opens LockActivity, or
 * checks it and opens ChooseLockPatternActivity. Leaving setup mode while no answer is stored
 * makes the presenter disable the lock.
 */
package com.ixvirex.adocker.ui.main.setting.lock.security;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import app.ui.ad.BaseAdActivity;
import app.ui.lock.security.PasswordSecurityContract;
import app.ui.lock.security.PasswordSecurityPresenterImpl;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.helper.ToastUtils;

import java.util.Calendar;

import javax.inject.Inject;

public class PasswordSecurityActivity extends BaseAdActivity implements PasswordSecurityContract.PasswordSecurityView{

    /**
     * Values for the mode extra; any value other than MODE_SETUP is handled as verify.
     */
    public static final int MODE_SETUP = 0;
    public static final int MODE_VERIFY = 1;

    @BindView(R.id.titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.btn_setting_security_ok)
    public Button mBtnSettingSecurityOk;
    @BindView(R.id.tv_answer)
    public TextView mTvAnswer;
    @BindView(R.id.pwdsecurityview)
    public EditText mPwdSecurityEt;
    @BindView(R.id.tv_please_setting_pwd)
    public TextView mTvPleaseSettingPwd;

    @Inject
    public PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView> presenter;

    /**
     * Stays MODE_SETUP (0) when there is no intent; onBackPressed and onDestroy compare it with 0
     * directly.
     */
    private int mode;
    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, PasswordSecurityActivity.class);
        // The mode travels as an int under extra_dst, while the pattern screen stores a string
        // destination under the same key.
        intent.putExtra("extra_dst", mode);
        return intent;
    }

    private void setupViews() {
        mTitleBar.setLeftImageOnClickListener(this::onBackClicked);
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getIntExtra("extra_dst",MODE_SETUP);
        }

        if (mode == MODE_SETUP) {
            mTitleBar.setTitleText(getString(R.string.pwd_security));
            mTvPleaseSettingPwd.setText(R.string.please_setting_security);
            mBtnSettingSecurityOk.setText(getString(R.string.done));
        }
        else {
            mTitleBar.setTitleText(getString(R.string.retrieve_password));
            mTvPleaseSettingPwd.setText(R.string.please_verify_security);
            mBtnSettingSecurityOk.setText(getString(R.string.verify));
        }
    }
    private void onBackClicked(View view) {
        finish();
    }

    @OnClick({R.id.pwdsecurityview,R.id.btn_setting_security_ok})
    public void onViewClicked(View view) {
        // A tap on the answer field opens the date picker instead of editing the text directly.
        switch (view.getId()) {
            case R.id.pwdsecurityview:
                showDatePicker(this);
                break;
            case R.id.btn_setting_security_ok:
            {
                // The answer is trimmed, so an answer made only of spaces is rejected as empty.
                String pwd = mPwdSecurityEt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast(this, R.string.is_empty);
                } else {
                    // In setup mode any non-empty answer is saved and RESULT_OK is set before
                    // moving on to LockActivity.
                    if (mode == MODE_SETUP) {
                        presenter.savePassword(pwd);
                        setResult(RESULT_OK);
                        startActivity(LockActivity.newIntent(this),null);
                        finish();
                    } else if (presenter.isPasswordCorrect(pwd)) {
                        Intent intent = ChooseLockPatternActivity.newIntent(PasswordSecurityActivity.this, null);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(this, R.string.security_wrong);
                    }
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * DatePicker months are zero-based, so month is shifted by one before formatting; picking the
     * fifth of March passes month 2, which is formatted as 3.
     */
    private void setBirthdayText(Context context, DatePicker view, int year, int month, int dayOfMonth) {
        String date = String.format(context.getString(R.string.birthy_day), year, month+1, dayOfMonth);
        mPwdSecurityEt.setText(date);
    }

    private void showDatePicker(Context context) {
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today's month and day, eighteen years before the current year.
        final int year = calendar.get(Calendar.YEAR) - 18;
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(context, (view, year1, month1, dayOfMonth) -> setBirthdayText(context, view, year1, month1, dayOfMonth), year, month, day).show();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void refreshVipState() {

    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // In setup mode, backing out with no stored answer turns the lock off through the
        // presenter, so the lock is not left on without a recovery answer.
        if(mode == 0 && TextUtils.isEmpty(SecurityStore.getSecurityAnswer())){
            presenter.disableLock();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_pwd_security);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same check runs on destroy, which covers exits other than a back press.
        if(mode == 0 && TextUtils.isEmpty(SecurityStore.getSecurityAnswer())){
            presenter.disableLock();
        }
    }

}
