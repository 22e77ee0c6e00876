/*
 * Lets the user switch a red packet feature on or off, along with its ring and auto-open options.
 * Every value is read from and written to the injected presenter. refreshState copies the three
 * flags into the switches and reports the main switch state to AppEventTracker. While the feature
 * is enabled, it also shows the two sub-options and the "on" tips text. Only the main switch
 * re-runs refreshState after writing its value; the ring and auto-open switches just store their
 * new value.
 */
package com.ixvirex.adocker.ui.main.setting.redpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;

import app.ui.ad.BaseAdActivity;
import app.ui.redpacket.presenter.RedPacketContract;
import app.ui.redpacket.presenter.RedPacketPresenter;
import app.analytics.AppEventTracker;

import javax.inject.Inject;

public class RedPacketAcitivity extends BaseAdActivity implements RedPacketContract.RedPacketView {

    @Inject
    public RedPacketPresenter<RedPacketContract.RedPacketView> presenter;
    @BindView(R.id.red_packet_titlebar)
    public TitleBar mTitlebar;
    @BindView(R.id.red_packet)
    public SettingsPreference mRedPacket;
    @BindView(R.id.red_packet_ring)
    public SettingsPreference mRedPacketRing;
    @BindView(R.id.red_packet_auto_open)
    public SettingsPreference mRedPacketAutoOpen;
    @BindView(R.id.red_packet_tips)
    public TextView mRedPacketTips;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_redpacket);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        // refreshState runs before the listeners are registered. Setting the initial checked
        // states therefore cannot reach the toggle handlers and write values back to the
        // presenter.
        refreshState();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void refreshVipState() {

    }

    private void refreshState() {
        mRedPacket.setChecked(presenter.isEnabled());
        mRedPacketRing.setChecked(presenter.isRingOn());
        mRedPacketAutoOpen.setChecked(presenter.isAutoOpenOn());
        // Each refresh reports an event, including the one from onCreate. Opening the page
        // therefore logs the current state once, in addition to each main-switch change.
        if (presenter.isEnabled()) {
            AppEventTracker.reportRedPackageSwitchOn();
            mRedPacketRing.setVisibility(View.VISIBLE);
            mRedPacketAutoOpen.setVisibility(View.VISIBLE);
            mRedPacketTips.setText(R.string.red_packet_on_tips);
        } else {
            AppEventTracker.reportRedPackageSwitchOff();
            // GONE rather than INVISIBLE, so the hidden sub-options take no space and the tips
            // text moves up under the main switch.
            mRedPacketRing.setVisibility(View.GONE);
            mRedPacketAutoOpen.setVisibility(View.GONE);
            mRedPacketTips.setText(R.string.red_packet_tips);
        }
    }

    private void initListeners() {
        mTitlebar.setLeftImageOnClickListener(this::onBackClicked);
        mRedPacket.setOnCheckedChangeListener(this::onRedPacketToggled);
        mRedPacketRing.setOnCheckedChangeListener(this::onRingToggled);
        mRedPacketAutoOpen.setOnCheckedChangeListener(this::onAutoOpenToggled);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onRedPacketToggled(CompoundButton view, boolean on) {
        // The value is written first and the screen refreshed after, so the sub-options'
        // visibility and the tips text follow the value just stored.
        presenter.setEnabled(on);
        refreshState();
    }

    private void onRingToggled(CompoundButton view, boolean on) {
        presenter.setRingOn(on);
    }

    private void onAutoOpenToggled(CompoundButton view, boolean on) {
        presenter.setAutoOpenOn(on);
    }


}
