/*
 * A developer screen that shows version, user, phone and device details pushed to it by an
 * injected presenter. It offers two actions: resetting the log configuration and copying data for
 * this package. onCreate binds the views, then injects and attaches the presenter, which calls the
 * show methods; onDestroy detaches it. Taps on the two action views arrive through onClick, which
 * the binding class wires to them.
 */
package com.ixvirex.adocker.ui.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.ui.ad.BaseAdActivity;
import app.develop.DevelopContract;
import app.develop.DevelopPresenter;
import app.core.lib.util.log.LogConfig;
import app.client.core.util.debug.log.Logger;

import javax.inject.Inject;

public class DevelopActivity extends BaseAdActivity implements DevelopContract.View2 {

    @Inject
    public DevelopPresenter<DevelopContract.View2> presenter;

    @BindView(android.R.id.title)
    public TitleBar mTitleBar;

    @BindView(R.id.version_info)
    public TextView mVersionInfo;

    @BindView(R.id.user_info)
    public TextView mUserInfo;

    @BindView(R.id.phone_info)
    public TextView mPhoneInfo;

    @BindView(R.id.umeng_test_info)
    public TextView mUmengDeviceInfo;

    /**
     * Tag under which the device info is also written to the log.
     */
    private String logTag = "ADockerDevelopActivity";

    private String formatTime(long time) {
        // time is in epoch milliseconds and is rendered in the device's time zone as a 24-hour
        // timestamp.
        return (DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString());
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DevelopActivity.class);
    }

    private void emptyInit() {
    }

    private void setupTitleBar() {
        mTitleBar.setLeftImageOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showPhoneInfo(String info) {
        mPhoneInfo.setText(info);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void showUserInfo(User user) {
        // Values fill the placeholders of develop_user_info in this order. The three times go
        // through formatTime, and the two booleans are turned into strings first.
        String text = getString(R.string.develop_user_info,
            user.getPhoneNum(),
            formatTime(user.getLoginTime()),
            user.getToken(),
            user.getVipMode().toString(),
            formatTime(user.getVipStartTime()),
            formatTime(user.getVipEndTime()),
            String.valueOf(user.isPhoneBound()),
            String.valueOf(user.isOrderAck())
        );
        mUserInfo.setText(text);
    }

    @Override
    public void refreshVipState() {

    }

    @Override
    public void showUmengInfo(String info) {
        mUmengDeviceInfo.setText(info);
        Logger.log(logTag, info);
    }

    @Override
    public void showVersionInfo(String info) {
        mVersionInfo.setText(info);
    }

    @OnClick({R.id.reset_loggable, R.id.copy_data})
    public void onClick(View view) {
        // Both bound action views route here, and the id chooses the action.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.reset_loggable:
                resetLoggable();
                break;
            case R.id.copy_data:
                // Passes this app's package name to the presenter's copy routine.
                presenter.copyData(getPackageName());
                break;
            default:
                break;
        }
    }

    public void resetLoggable(){
        LogConfig.reset();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the required view lookups fail.
        setContentView(R.layout.develop_activity);
        setUnbinder(ButterKnife.bind(this));

        // presenter is null until injection, so this must run before the presenter calls below.
        getComponent().inject(this);
        // attachView hands the presenter this view before onAttach, so the presenter has a view to
        // call the show methods on.
        presenter.attachView(this);
        presenter.onAttach(this);

        emptyInit();
        setupTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView and onAttach calls made in onCreate.
        presenter.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
