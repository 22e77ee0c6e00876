/*
 * Shows and edits the per-app settings of one app, identified by a user id and a package name: a
 * lock switch, a notification switch, a device brand and model, a location, and a disguise. Taps
 * are passed to SeparationSettingPresenter, or open a sub-screen for a result once the presenter's
 * checkPermission allows it. The SeparationContract.View overrides update the rows and keep copies
 * of the values for saved state. onCreate must bind the views, inject and attach the presenter,
 * and read the arguments before presenter.init receives userId and packageName.
 */
package com.ixvirex.adocker.ui.main.home.separationset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.cache.CachedAppInfo;
import app.config.FeatureConfig;
import app.analytics.AppEventTracker;
import app.lib.core.virtual.tools.utils.DrawableUtils;
import app.separation.mvp.SeparationContract;
import app.separation.mvp.SeparationSettingPresenter;
import app.ui.ad.BaseAdActivity;
import app.core.cache.AppDataCache;
import app.virtual.VirtualSettingsManager;
import brandexperience.ui.BrandSettingHelper;

import javax.inject.Inject;

public class SeparationSettingActivity extends BaseAdActivity implements SeparationContract.View {

    /**
     * Public request code for the pattern check started by clearSeparationSwitch; only a RESULT_OK
     * reply turns the lock switch off.
     */
    public static final int REQUEST_VERIFY_LOCK = 3;

    /**
     * Public request code for creating a pattern from showPermissionDenied; only a RESULT_OK reply
     * turns the lock switch on.
     */
    public static final int REQUEST_SET_LOCK = 5;

    /**
     * The request codes 1, 2, 3, 5 and 6 must stay distinct, because onActivityResult dispatches
     * on the code alone.
     */
    private static final int REQUEST_LOCATION = 1;

    private static final int REQUEST_BRAND = 2;

    private static final int REQUEST_DISGUISE = 6;

    /**
     * These keys serve both the launch intent and the saved-state bundle, and readArguments reads
     * both with the same keys.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";

    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";

    private static final String EXTRA_NOTIFICATION = "extra_notification";

    private static final String EXTRA_BRAND = "extra_brand";

    private static final String EXTRA_LOCATION = "extra_location";

    /**
     * -1 means no user id, both here and as the default when the intent or the bundle lacks one.
     */
    private int userId = -1;

    private String packageName;

    /**
     * Copy of the notification switch state, kept so it can be saved; it defaults to true when the
     * bundle lacks it.
     */
    private boolean notification = true;

    /**
     * Last build info passed to showBuildInfo, kept for saved state; it may be null.
     */
    private VBuildInfo brandInfo;

    private LocationData location;

    /**
     * Set in onCreate by getComponent().inject, so it is null before then and no method that uses
     * it may run earlier.
     */
    @Inject
    public SeparationSettingPresenter<SeparationContract.View> presenter;

    @BindView(R.id.separate_setting_titlebar)
    public TitleBar mTitlebar;

    @BindView(R.id.iv_separation_setting_icon)
    public ImageView mSettingAppIcon;

    @BindView(R.id.tv_separation_setting_name)
    public TextView mAppName;

    @BindView(R.id.stv_double_lock)
    public SuperTextView mTvDoubleLock;

    @BindView(R.id.stv_notification_manager)
    public SuperTextView mTvNotificationManager;

    @BindView(R.id.stv_brand_experience)
    public SuperTextView mTvBrandExperience;

    @BindView(R.id.stv_time_travel)
    public SuperTextView mTvTimeTravel;

    @BindView(R.id.stv_busy_in_disguise)
    public SuperTextView mTvBusyInDisguise;

    /**
     * The event is reported before the permission check, so it is logged even when
     * openDisguiseSetting returns early.
     */
    private void onDisguiseClicked(SuperTextView v) {
        AppEventTracker.reportSeparationDisguise();
        openDisguiseSetting();
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Opens the brand picker only when the presenter grants this feature key; the chosen BrandItem
     * comes back under REQUEST_BRAND.
     */
    private void openBrandExperience() {
        if (!presenter.checkPermission("SeparationSettingBrandexperience")) {
            return;
        }
        Intent intent = new Intent(this, BrandActivity.class);
        intent.addFlags(0x20000000);
        startActivityForResult(intent, REQUEST_BRAND);
    }

    private void openDisguiseSetting() {
        if (!presenter.checkPermission("SeparationSettingDisguise")) {
            return;
        }
        SeparationDisguiseActivity.startForResult(this, userId, packageName, REQUEST_DISGUISE);
    }

    /**
     * The current location is passed in so the marker screen starts from it; on return
     * onActivityResult reloads the location.
     */
    private void openTimeTravelSetting() {
        if (!presenter.checkPermission("SeparationSettingSimeTravel")) {
            return;
        }
        LocationMarkerActivity.startForResult(this, location, REQUEST_LOCATION);
    }

    /**
     * Sets the two extras that readArguments needs.
     */
    public static void start(Context context, int userId, String packageName) {
        Intent intent = new Intent(context, SeparationSettingActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }


    /**
     * Runs only after a lock screen returns RESULT_OK. It updates the switch and stores the flag
     * in AppDataCache under packageName and userId, so the view and the cache stay in step.
     */
    private void updateDoubleLock(boolean checked) {
        setSeparationEnabled(checked);
        AppDataCache.getInstance().setSeparationFlag(packageName,userId,checked);
    }

    private void showBrandInfo(VBuildInfo info) {
        if (VirtualSettingsManager.isBuildInfoEmpty(info)) {
            mTvBrandExperience.setRightText(getString(R.string.not_set));
        } else {
            // Joins brand and model with one space, so brand "A" and model "B" show as "A B".
            String s = String.format("%s %s", info.getBrand(), info.getModel());
            mTvBrandExperience.setRightText(s);
        }
    }

    private void showLocation(LocationData location) {
        // A null location and mode 0 both mean no location: the row shows not_set and its right
        // icon is cleared.
        if (location == null || location.mode == 0) {
            mTvTimeTravel.setRightText(getString(R.string.not_set));
            mTvTimeTravel.setRightIcon(null);
        } else {
            // For any non-zero mode the code reads location.location.address, so location.location
            // must be set then; an empty or null address shows the unknown-address text.
            String s = TextUtils.isEmpty(location.location.address) ? getString(R.string.location_address_unknown) :
                    location.location.address;
            mTvTimeTravel.setRightText(s);
        }
    }

    /**
     * Saved state wins: the intent values are read first and then overwritten from the bundle, so
     * after recreation the stored userId and packageName are used. notification, brandInfo and
     * location come only from the bundle.
     */
    private void readArguments(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        if (intent != null) {
            userId = intent.getIntExtra(EXTRA_USER_ID, -1);
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        }
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt(EXTRA_USER_ID, -1);
            packageName = savedInstanceState.getString(EXTRA_PACKAGE_NAME);
            notification = savedInstanceState.getBoolean(EXTRA_NOTIFICATION, true);
            brandInfo = savedInstanceState.getParcelable(EXTRA_BRAND);
            location = savedInstanceState.getParcelable(EXTRA_LOCATION);
        }
    }

    private void bindClickListeners() {
        mTvDoubleLock.setOnSuperTextViewClickListener((v) -> {
            onDoubleLockClicked(v);
        });
        mTvNotificationManager.setOnSuperTextViewClickListener((v) -> {
            onNotificationClicked(v);
        });
        mTvBrandExperience.setOnSuperTextViewClickListener((v) -> {
            onBrandClicked(v);
        });
        // FeatureConfig can hide the time-travel row entirely; its listener is still attached.
        mTvTimeTravel.setVisibility(FeatureConfig.isVirtualLocationEnabled() ? View.VISIBLE : View.GONE);
        mTvTimeTravel.setOnSuperTextViewClickListener((v) -> {
            onTimeTravelClicked(v);
        });
        mTvBusyInDisguise.setOnSuperTextViewClickListener((v) -> {
            onDisguiseClicked(v);
        });
    }


    private void initViews(@Nullable Bundle savedInstanceState) {
        mTitlebar.setTitleTextSize(16);
        mTitlebar.setLeftImageOnClickListener((v) -> {
            onBackClicked(v);
        });
        // Must run before presenter.init in onCreate, which reads userId and packageName.
        readArguments(getIntent(), savedInstanceState);
    }

    /**
     * The switch is not flipped here. The wanted state goes to the presenter, and the row changes
     * only through setSeparationEnabled, for example from updateDoubleLock after a lock screen.
     */
    private void onDoubleLockClicked(SuperTextView v) {
        boolean checked = !v.getSwitchIsChecked();
        presenter.toggleSeparation(checked);

    }

    /**
     * Unlike the lock row, this switch flips at once, and the new state is then passed to
     * presenter.setLocationEnabled.
     */
    private void onNotificationClicked(SuperTextView v) {
        boolean checked = !v.getSwitchIsChecked();
        v.setSwitchIsChecked(checked);
        presenter.setLocationEnabled(checked);
    }

    /**
     * As with disguise, the event is reported even if the permission check then stops the screen
     * from opening.
     */
    private void onBrandClicked(SuperTextView v) {
        AppEventTracker.reportSeparationBrandExperience();
        openBrandExperience();
    }

    private void onTimeTravelClicked(SuperTextView v) {
        AppEventTracker.reportSeparationTimeTravel();
        openTimeTravelSetting();
    }

    @Override
    public void clearSeparationSwitch() {
        Intent intent = ConfirmLockPatternActivity.createIntent(this, "dst_separation_verify_pwd");
        startActivityForResult(intent, REQUEST_VERIFY_LOCK);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Sets the notification switch and keeps notification in step for saved state.
     */
    @Override
    public void setSeparationChecked(boolean checked) {
        notification = checked;
        mTvNotificationManager.setSwitchIsChecked(checked);
    }

    @Override
    public void showBuildInfo(VBuildInfo info) {
        brandInfo = info;
        showBrandInfo(info);
    }

    @Override
    public void showPermissionDenied() {
        Intent lockintent = ChooseLockPatternActivity.createIntent(this, "dst_separation_set_patter");
        startActivityForResult(lockintent, REQUEST_SET_LOCK);
    }

    @Override
    public void setSeparationEnabled(boolean checked) {
        mTvDoubleLock.setSwitchIsChecked(checked);
    }

    /**
     * Stores the location for saved state and for the next marker screen before showing it.
     */
    @Override
    public void showLocationData(LocationData location) {
        this.location = location;
        showLocation(location);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked here, so the location is reloaded even when the marker
            // screen is cancelled.
            case REQUEST_LOCATION:
                presenter.loadLocationData();
                break;
            case REQUEST_BRAND:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The brand screen returns its choice under the "branditem" key. A missing
                        // key yields null, and the cast fails if a different Parcelable is stored
                        // there.
                        Parcelable parcelable = bundle.getParcelable("branditem");
                        BrandItem brandItem = (BrandItem) parcelable;
                        boolean success = BrandSettingHelper.applyBrandSetting(this, userId, packageName, brandItem);
                        if (success) {
                            // Build info is reloaded only when applying the brand succeeds, so a
                            // failed apply leaves the row as it was.
                            presenter.loadBuildInfo();
                        }
                    }
                }
                break;
            case REQUEST_VERIFY_LOCK:
                if (resultCode == RESULT_OK) {
                    updateDoubleLock(false);
                }
                break;
            case REQUEST_DISGUISE:
                if (resultCode == RESULT_OK) {
                    // Reloads the app info so that showAppInfo can show the new label and icon
                    // after a confirmed disguise change.
                    presenter.loadAppInfo();
                }
                break;
            case REQUEST_SET_LOCK:
                if (resultCode == RESULT_OK) {
                    updateDoubleLock(true);
                }
                break;
        }

    }

    /**
     * Order matters: the layout must exist before binding, the presenter must be injected before
     * attachView, and readArguments inside initViews must fill userId and packageName before
     * presenter.init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_separation_setting);
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        bindClickListeners();
        presenter.init(userId, packageName);
    }

    @Override
    public void refreshVipState() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this view once the activity is destroyed.
        presenter.onDetach();
    }


    /**
     * Both Parcelables may be null; readArguments reads them back with the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_USER_ID, userId);
        outState.putString(EXTRA_PACKAGE_NAME, packageName);
        outState.putBoolean(EXTRA_NOTIFICATION, notification);
        outState.putParcelable(EXTRA_BRAND, brandInfo);
        outState.putParcelable(EXTRA_LOCATION, location);
    }

    /**
     * One icon is used twice, as a bitmap for the header image and as a drawable for the disguise
     * row, and the label also shows in both places.
     */
    @Override
    public void showAppInfo(CachedAppInfo app) {
        mAppName.setText(app.getLabel());
        mSettingAppIcon.setImageBitmap(DrawableUtils.getIconBitmap(this, app.getIcon()));
        mTvBusyInDisguise.setRightIcon(DrawableUtils.createDrawable(this,app.getIcon()));
        mTvBusyInDisguise.setRightText(app.getLabel());
    }
}
