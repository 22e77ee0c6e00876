package com.ixvirex.adocker.ui.main.setting.lock.settinglock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;

import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.ui.ad.BaseAdActivity;
import app.ui.lock.setting.ChooseLockPatternContract;

import java.util.List;

import javax.inject.Inject;

/**
 * Sets a new lock pattern: drawn once (at least 4 dots), then again to confirm. Once saved, the
 * screen reports RESULT_OK and goes on to the security question while no answer is stored, else
 * to the lock list when it was opened without a destination or to change the pattern.
 */
public class ChooseLockPatternActivity extends BaseAdActivity implements ChooseLockPatternContract.ChooseLockPatternView {
    private static final String EXTRA_DST = "extra_dst";
    private static final int MIN_CELLS = 4;

    @Inject
    public ChooseLockPatternContract.ChooseLockPatternPresenter<ChooseLockPatternContract.ChooseLockPatternView> mPresenter;

    private TextView mTvPrompt;
    private TextView mTvTips;
    private PatternView mPatternView;
    /** The first drawing, waiting to be confirmed; null while none is accepted. */
    private List<PatternView.PatternCell> firstPattern;

    public static Intent newIntent(Context context, String dst) {
        Intent intent = new Intent(context, ChooseLockPatternActivity.class);
        intent.putExtra(EXTRA_DST, dst);
        return intent;
    }

    public static Intent createIntent(Context context, String dst) {
        return newIntent(context, dst);
    }

    public static Intent getStartIntent(Context context) {
        return newIntent(context, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        setContentView(R.layout.activity_confirm_lock_pattern);
        mPresenter.attachView(this);
        ((TitleBar) findViewById(R.id.titlebar)).setLeftImageOnClickListener(view -> finish());
        findViewById(R.id.tv_forget_pwd).setVisibility(View.GONE);
        mTvPrompt = findViewById(R.id.tv_please_input_pwd);
        mTvTips = findViewById(R.id.tv_least_connection);
        mPatternView = findViewById(R.id.pattern_view);
        mPatternView.setOnPatternListener(this::onPatternDrawn);
    }

    private void showTips(int textId, boolean wrong) {
        mTvTips.setText(textId);
        mTvTips.setTextColor(ContextCompat.getColor(this, wrong ? R.color.color_FF4F38 : R.color.color_454545));
        if (wrong) {
            mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        }
    }

    private void onPatternDrawn(List<PatternView.PatternCell> pattern) {
        if (firstPattern == null) {
            if (pattern.size() < MIN_CELLS) {
                showTips(R.string.least_connection, true);
                return;
            }
            firstPattern = pattern;
            mTvPrompt.setText(R.string.draw_pattern_again);
            showTips(R.string.least_connection, false);
            mPatternView.clearPattern();
        } else if (firstPattern.equals(pattern)) {
            mPresenter.saveLockPattern(pattern, PatternView.SIZE);
            onPatternSaved();
        } else {
            // A different second drawing starts the choice over.
            firstPattern = null;
            mTvPrompt.setText(R.string.label_draw_pattern);
            showTips(R.string.error_password, true);
        }
    }

    private void onPatternSaved() {
        String dst = getIntent().getStringExtra(EXTRA_DST);
        setResult(RESULT_OK);
        if (TextUtils.isEmpty(SecurityStore.getSecurityAnswer())) {
            startActivity(PasswordSecurityActivity.newIntent(this, PasswordSecurityActivity.MODE_SETUP));
        } else if (dst == null || "dst_modify_pwd".equals(dst)) {
            startActivity(LockActivity.newIntent(this));
        }
        finish();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void refreshVipState() {
    }
}
