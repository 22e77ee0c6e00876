/*
 * Shows a settings screen with three permission rows (notifications, auto start, battery
 * optimization), turns on the go-to-settings marker of each row, and sends taps to system settings
 * screens through AppLauncher. onCreate inflates the layout, injects the presenter, binds the
 * views and attaches the presenter, and onDestroy detaches it again. The notification and
 * auto-start rows share one handler that opens the app's settings page. The battery row asks for
 * the app to be excluded from battery optimization.
 */
package com.ixvirex.adocker.ui.main.setting.permission;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;

import app.ui.ad.BaseAdActivity;
import app.ui.permission.presenter.PermissionContract;
import app.ui.permission.presenter.PermissionPresenter;
import app.helper.AppLauncher;

import javax.inject.Inject;

public class PermissionCheckActivity extends BaseAdActivity implements PermissionContract.PermissionView {

    @Inject
    public PermissionPresenter<PermissionContract.PermissionView> presenter;
    @BindView(R.id.red_packet_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.notification_settings)
    public SettingsPreference mNotificationSettings;
    @BindView(R.id.auto_start_settings)
    public SettingsPreference mAutoStartSettings;
    @BindView(R.id.battery_optimized_settings)
    public SettingsPreference mBatteryOptimizedSettings;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. The layout must be set before binding so the bound ids can be found.
        // Injection must run before presenter.onAttach, because the presenter field is null until
        // then.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_permission_check);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        showGoToSettings();
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    private void initTitleBar() {
        mTitleBar.setLeftImageOnClickListener(this::onBackClicked);
    }

    private void showGoToSettings() {
        // The rows exist only after ButterKnife.bind, so this call has to stay after binding in
        // onCreate.
        mNotificationSettings.setGoToSettingsVisible(true);
        mAutoStartSettings.setGoToSettingsVisible(true);
        mBatteryOptimizedSettings.setGoToSettingsVisible(true);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Both ids are wired to this one method, so both rows open the same app-settings page.
     */
    @OnClick({R.id.notification_settings, R.id.auto_start_settings})
    public void lunchAppDetailsSettings() {
        AppLauncher.openAppSettings(this);
    }

    @OnClick(R.id.battery_optimized_settings)
    public void lunchBatterySettings(){
        AppLauncher.requestIgnoreBatteryOptimization(this);
    }

    @Override
    public void refreshVipState() {

    }
}
