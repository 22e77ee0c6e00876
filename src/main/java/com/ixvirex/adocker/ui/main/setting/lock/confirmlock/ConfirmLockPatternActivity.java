/*
 * Shows a pattern-lock screen that checks a drawn pattern through the injected presenter. Once the
 * pattern matches, it moves on to a destination chosen by the "extra_dst" string in the launching
 * intent. Callers build that intent through start, startWithFloat or createIntent. onCreate
 * injects the presenter, binds the views, attaches itself to the presenter and only then wires the
 * listeners, because setupListeners touches bound views. Each finished pattern goes through
 * updateStatus, which recolours the tip and pattern view, and a match goes on to onConfirmSuccess;
 * the forgot-password link hands off to the security-question screen in verify mode.
 */
package com.ixvirex.adocker.ui.main.setting.lock.confirmlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import app.ui.ad.BaseAdActivity;
import app.ui.lock.confirm.ConfirmLockPatternContract;
import app.ui.lock.confirm.ConfirmLockPatternPresenterImpl;
import app.helper.AppLauncher;
import app.host.hook.IntentHook;
import app.core.cache.AppDataCache;
import app.client.core.util.debug.log.Logger;

import java.util.List;

import javax.inject.Inject;

public class ConfirmLockPatternActivity extends BaseAdActivity implements ConfirmLockPatternContract.ConfirmLockPatternView {
	
	public static final int REQUEST_CODE = 1;

	@BindView(R.id.titlebar)
	public TitleBar mTitleBar;
	@BindView(R.id.tv_please_input_pwd)
	public TextView mTvPleaseInputPwd;
	@BindView(R.id.tv_least_connection)
	public TextView mTvLeastConnection;
	@BindView(R.id.pattern_view)
	public PatternView mPatternView;
	@BindView(R.id.tv_forget_pwd)
	public TextView mTvForgetPwd;

	private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
	private static final String EXTRA_USER_ID = "extra_user_id";
	private static final String EXTRA_SOURCE = "extra_source";
	private static final String EXTRA_FLOAT= "extra_float";

	@Inject
	public ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView> presenter;

	/**
	 * Each status pairs a tip string with colour resources; updateStatus reads the tip text and
	 * tip colour, and picks the pattern view's display mode from the status itself.
	 */
	public enum ConfirmStatus {
		NeedToConfirm(R.string.least_connection, R.color.color_454545, R.color.color_454545),

		ChoiceTooShort(R.string.least_connection,R.color.color_FF4F38, R.color.color_FF4F38),

		ConfirmWrong(R.string.error_password, R.color.color_FF4F38,R.color.color_FF4F38),

		ChoiceConfirmed(R.string.least_connection, R.color.default_theme_text_color, R.color.default_theme_text_color);

		public final int statusTipsTextId;
		public final int tipsColorId;
		public final int patternViewColorId;

		ConfirmStatus(int statusTipsTextRes, int tipsColorRes, int topatternViewColorRes) {
			statusTipsTextId = statusTipsTextRes;
			tipsColorId = tipsColorRes;
			patternViewColorId = topatternViewColorRes;
		}
	}

	public PatternView.PatternListener patternListener = new PatternView.PatternListener() {

		@Override
		public void onPatternStarted() {

		}

		@Override
		public void onPatternProgressed(List<PatternView.PatternCell> pattern) {

		}

		@Override
		public void onPatternCleared() {

		}

		@Override
		public void onPatternDetected(List<PatternView.PatternCell> pattern) {
			// Patterns of fewer than four cells are rejected without calling the presenter, so a
			// three-dot stroke only shows ChoiceTooShort in the error colour.
			if (pattern.size() < 4) {
				updateStatus(ConfirmStatus.ChoiceTooShort);
			} else {
				boolean result = presenter.checkPattern(pattern, 3);
				// On a match the confirmed state is shown before onConfirmSuccess finishes the
				// screen; on a mismatch the screen stays open in the wrong state so the user can
				// draw again.
				if(result) {
					updateStatus(ConfirmStatus.ChoiceConfirmed);
					onConfirmSuccess();
				}else{
					updateStatus(ConfirmStatus.ConfirmWrong);
				}
			}
		}
	};

	private void setupListeners() {
		mTitleBar.setLeftImageOnClickListener(this::onBackClicked);
		mPatternView.setOnPatternListener(patternListener);
		// Sets the first, neutral tip; NeedToConfirm matches neither branch in updateStatus, so
		// the pattern view's display mode is left as it is.
		updateStatus(ConfirmStatus.NeedToConfirm);
	}

	private void onBackClicked(View view) {
		finish();
	}

	/**
	 * Never requests float behaviour, so a back press simply closes the screen.
	 */
	public static void start(Context context, String packageName,  int userId, IntentHook.LaunchSource source, String dst) {
		startWithFloat(context, packageName, userId, source, dst, false);
	}

	public static void startWithFloat(Context context, String packageName,  int userId, IntentHook.LaunchSource source, String dst, boolean isFloat) {
		Logger.log("ADocker_Start", "start ConfirmLockPatternActivity. packageName = %s, userid = %s, source = %s, dst = %s, isFloat = %s", packageName, userId, source, dst, isFloat);
		Intent intent = new Intent(context, ConfirmLockPatternActivity.class);
		intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
		intent.putExtra(EXTRA_USER_ID, userId);
		// A null source falls back to ADocker, so handleConfirmedLaunch reads a non-null source
		// from intents built here.
		if (source == null) {
			source = IntentHook.LaunchSource.ADocker;
		}
		intent.putExtra(EXTRA_SOURCE, source);
		intent.putExtra(EXTRA_FLOAT, isFloat);
		intent.putExtra("extra_dst", dst);
		// NO_HISTORY keeps this screen off the back stack once the user leaves it, and NEW_TASK
		// lets it start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Carries only the destination, with no package, user or source extras, so it fits
	 * destinations that do not launch an app.
	 */
	public static Intent createIntent(Context context, String dst) {
		Intent intent = new Intent(context, ConfirmLockPatternActivity.class);
		intent.putExtra("extra_dst",dst);
		return intent;
	}

	/**
	 * Sends the user to the launcher; onBackPressed uses it for float launches.
	 */
	private void goHome() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
	}


	/**
	 * Used for dst_separation_open_verify_pwd: the package and user are stored as current in
	 * AppDataCache before AppLauncher starts them, and a missing user id reads as 0.
	 */
	private void handleConfirmedLaunch() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		String packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
		int userId = intent.getIntExtra(EXTRA_USER_ID, 0);
		AppDataCache.getInstance().setCurrentUser(packageName, userId);
		IntentHook.LaunchSource source = (IntentHook.LaunchSource) intent.getSerializableExtra(EXTRA_SOURCE);
		AppLauncher.launchApp(this, packageName, userId, source);
	}

	/**
	 * ConfirmWrong and ChoiceTooShort switch the view to Wrong, ChoiceConfirmed switches it to
	 * Correct, and any other status keeps the current mode; the tip text and colour are set for
	 * every status.
	 */
	private void updateStatus(ConfirmStatus status) {
		if (ConfirmStatus.ConfirmWrong.equals(status)|| ConfirmStatus.ChoiceTooShort.equals(status)) {
			mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
		} else if (ConfirmStatus.ChoiceConfirmed.equals(status)) {
			mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
		}

		mTvLeastConnection.setText(status.statusTipsTextId);
		mTvLeastConnection.setTextColor(getResources().getColor(status.tipsColorId));
	}

	/**
	 * Dispatches on the extra_dst string, then finishes this screen in every case, including a
	 * missing intent or an unknown or null destination.
	 */
	public void onConfirmSuccess() {
		Intent intent = getIntent();
		if(intent != null) {
			String dst = intent.getStringExtra("extra_dst");
			if(dst != null){
				switch (dst){
					case "dst_separation_open_verify_pwd":{
						handleConfirmedLaunch();
						break;
					}
					case "dst_modify_pwd":{
						Intent temp = ChooseLockPatternActivity.newIntent(ConfirmLockPatternActivity.this, "dst_modify_pwd");
						startActivity(temp);
						break;
					}
					case "dst_verify_pwd":{
						Intent temp = LockActivity.newIntent(ConfirmLockPatternActivity.this);
						startActivity(temp);
						break;
					}
					case "dst_separation_verify_pwd":{
						// Only reports success to the caller that started this screen for a
						// result; no further screen is opened.
						setResult(RESULT_OK);
						break;
					}
					default:
						break;
				}
			}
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

	/**
	 * super finishes the activity first; when the launch asked for float mode, the home screen is
	 * shown afterwards.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		boolean isFloat = false;
		Intent intent = getIntent();
		if (intent != null) {
			isFloat = intent.getBooleanExtra(EXTRA_FLOAT, false);
		}
		if(isFloat){
			goHome();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getComponent().inject(this);
		setContentView(R.layout.activity_confirm_lock_pattern);
		setUnbinder(ButterKnife.bind(this));
		presenter.attachView(this);
		setupListeners();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Opens the security-question screen in verify mode and closes this one, so going back does
	 * not return to the pattern prompt.
	 */
	@OnClick(R.id.tv_forget_pwd)
	public void onViewClicked() {
		Intent intent = PasswordSecurityActivity.newIntent(this, PasswordSecurityActivity.MODE_VERIFY);
		startActivity(intent);
		finish();
	}
}
