/*
 * Shows a map screen where the user picks a VLocation and applies it for a package and user, or
 * clears it. The location, package name, user id and mode come from intent extras or saved state
 * in restoreArguments, which hands them to the presenter. The presenter then drives this view
 * through the ViewContract callbacks: address text, button enablement, suggestions and save
 * results. Every onStart runs the permission flow. When both location permissions are granted and
 * location service is on, presenter.startLocationUpdates is called; otherwise it goes through the
 * system request, explanation dialogs or app settings. The activity forwards its own lifecycle
 * calls to the lazily inflated MapView, which may be absent; without it the search bar is hidden.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.location.marker.LocationMarkerContract;
import app.location.marker.LocationMarkerPresenter;
import app.location.marker.SuggestionAdapter;
import app.common.LocationServiceUtils;
import app.helper.AppLauncher;
import app.helper.ToastUtils;
import app.util.PermissionChecker;
import app.client.core.util.debug.log.Logger;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class LocationMarkerActivity extends BaseAdActivity implements LocationMarkerContract
    .ViewContract {

    private static final int REQUEST_LOCATION_SETTINGS = 0x11;
    private static final String TAG = "LocationMarkerActivity";
    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_MODE = "extra_mode";
    /**
     * Permission counts as granted only when PermissionChecker reports neither of these two as
     * denied.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    private static final String EXTRA_USER_ID = "extra_user_id";
    @Inject
    public LocationMarkerPresenter<LocationMarkerContract.ViewContract> presenter;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.btn_common_address)
    public Button mBtnAddress;
    @BindView(R.id.btn_save_to_common)
    public Button mBtnSave;
    @BindView(R.id.btn_turn_off)
    public Button mBtnTurnOff;
    @BindView(R.id.tv_travel_here)
    public TextView mTvTravelHere;
    @BindView(R.id.tv_address_name)
    public TextView mTvAddressName;
    @BindView(R.id.tv_address_location)
    public TextView mTvAddressLocation;
    @BindView(R.id.tv_address_distance)
    public TextView mTvAddressDistance;
    @BindView(R.id.search_bar)
    public SearchView mSearchView;
    @BindView(R.id.root)
    public View rootView;
    private SuggestionAdapter suggestionAdapter;
    private MapView mapView;
    private VLocation location;
    private String packageName;
    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult
        (new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
    /**
     * -1 means no user id was supplied. restoreArguments keeps the current value when an intent
     * lacks the extra.
     */
    private int userId = -1;
    private int mode = 0;

    /**
     * Positive action of the dialog shown after a denial. If the system would still show a
     * rationale for both permissions, it asks again. Otherwise a further request would be answered
     * at once, so it shows a toast and opens the app's settings page.
     */
    private void handlePermissionDenied(DialogBuilder dialogBuilder, int type) {
        // check whether to stop asking
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
            .permission.ACCESS_COARSE_LOCATION) && ActivityCompat
            .shouldShowRequestPermissionRationale(this, Manifest
                .permission.ACCESS_FINE_LOCATION)) {
            requestLocationPermission();
        } else {
            showErrorToastRes(R.string.details_settings_permission_location_tips);
            AppLauncher.openAppSettings(this);
        }
    }

    /**
     * Pads the bottom by the system window inset so content clears the navigation bar that
     * refreshVipState lets the layout extend under. The insets are returned unchanged.
     */
    public static WindowInsetsCompat applyBottomInset(View view, WindowInsetsCompat insets) {
        view.setPadding(0, 0, 0, insets.getSystemWindowInsets().bottom);
        return insets;
    }

    private void openLocationSettings(DialogBuilder builder, int which) {
        LocationServiceUtils.openSettings(this, REQUEST_LOCATION_SETTINGS);
    }

    /**
     * Puts the chosen title into the search box without submitting it, then moves the selection to
     * the suggestion's coordinates through the same presenter path as a map tap.
     */
    private void onSuggestionSelected(int position) {
        String title = suggestionAdapter.getTitle(position);
        mSearchView.setQuery(title, false);
        LatLng location = suggestionAdapter.getLatLng(position);
        presenter.onMapClick(location);
        hideKeyboard();
    }

    /**
     * Sends only the location. Through onNewIntent, restoreArguments then replaces the location,
     * keeps the previous package name and user id, and resets mode to 0, since getIntExtra falls
     * back to that default.
     */
    public static void start(Context context, VLocation location) {
        Intent intent = new Intent(context, LocationMarkerActivity.class);
        intent.putExtra(EXTRA_LOCATION, location);
        // Brings back the marker screen below (singleTop) rather than a new one, so it keeps its clone.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Carries all four values. A successful save ends with RESULT_OK in setSaveResult.
     */
    public static void startForResult(Activity activity, @NonNull LocationData data, int
        requestCode) {
        VLocation location = data.location;
        String packageName = data.packageName;
        int userId = data.userId;
        int mode = data.mode;
        Intent intent = new Intent(activity, LocationMarkerActivity.class);
        intent.putExtra(EXTRA_LOCATION, location);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    // Returns true when location service is off and the settings dialog was shown.
    private boolean ensureLocationServiceEnabled() {
        boolean enabled = LocationServiceUtils.isEnabled(this);
        if (enabled) {
            return false;
        }
        // The positive button opens the system location settings with REQUEST_LOCATION_SETTINGS.
        showDialogFragmentWithTag(DialogBuilder.create(this, R.string.tips,
            R.string.location_service_disabled, R.string.open_settings, this::openLocationSettings,
            android.R.string.cancel, null).setPositiveColor(R.color.color_03DD7F).build(),
            TAG);
        return true;
    }

    public static void selectSuggestion(LocationMarkerActivity activity, int position) {
        activity.onSuggestionSelected(position);
    }

    /**
     * Runs on every onStart, so returning from settings checks again. When both permissions are
     * granted, updates start only if location service is already on.
     */
    private void requestLocationPermission() {
        if (PermissionChecker.getDeniedPermissions(LOCATION_PERMISSIONS).length == 0) {
            boolean locationSettings = ensureLocationServiceEnabled();
            if (!locationSettings) {
                presenter.startLocationUpdates();
            }
            return;
        }
        // A rationale is not needed for either permission both on a first request and after "don't
        // ask again". The system prompt is launched in that case, and onPermissionResult handles
        // the outcome. Otherwise an explanation dialog appears first, and its allow button
        // relaunches the request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest
            .permission.ACCESS_COARSE_LOCATION) && !ActivityCompat
            .shouldShowRequestPermissionRationale(this, Manifest
                .permission.ACCESS_FINE_LOCATION)) {
            permissionLauncher.launch(LOCATION_PERMISSIONS);
        } else {
            showDialogFragmentWithTag(DialogBuilder.create(this, 0, R.string.permission_location_tips, R.string
                .permission_allow, this::relaunchPermissionRequest,
                R.string.permission_denied, (dialog, which) -> {
                }).build(), "permission_location");
        }
    }

    /**
     * Returns the view if it is already inflated; otherwise it inflates the ViewStub found under
     * layoutId. The unchecked cast means the caller must ask for the real view type.
     */
    private <T extends View> T findOrInflate(int layoutId, int viewId) {
        View viewById = findViewById(viewId);
        if (viewById == null) {
            viewById = ((ViewStub) findViewById(layoutId)).inflate();
        }
        //noinspection unchecked
        return (T) viewById;
    }

    /**
     * Does not cache what it finds; initSearch stores the result in mapView.
     */
    private MapView getMapView() {
        if (mapView == null) {
            return findOrInflate(R.id.map_stub, R.id.map_view);
        }
        return mapView;
    }

    /**
     * Both typing and submitting call searchSuggestion, so each keystroke starts a suggestion
     * search.
     */
    private void initSearch(@Nullable Bundle savedInstanceState) {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.searchSuggestion(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                presenter.searchSuggestion(newText);
                return true;
            }
        });
        suggestionAdapter = new SuggestionAdapter(this);
        mSearchView.setSuggestionsAdapter(suggestionAdapter);
        mSearchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                selectSuggestion(LocationMarkerActivity.this, position);
                return true;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                selectSuggestion(LocationMarkerActivity.this, position);
                return true;
            }
        });

        // The map is attached to the presenter before onAttach, and restoreArguments runs last so
        // restoreLocation sees an attached map.
        mapView = getMapView();
        if (mapView != null) {
            mapView.onStart();
            presenter.attachMap(mapView.getMap());
            presenter.onAttach(this);
            mSearchView.setVisibility(View.VISIBLE);
            mapView.getMap().getUiSettings().setLogoPosition(0);
        } else {
            mSearchView.setVisibility(View.GONE);
        }
        restoreArguments(getIntent(), savedInstanceState);
    }

    /**
     * Saved state, when present, overrides every intent value wholesale, nulls included. Intent
     * values for package and user only replace the current ones when they are non-empty or not -1.
     * checkLocation and checkMockState run on every call, including from onNewIntent.
     */
    private void restoreArguments(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        if (intent != null) {
            location = intent.getParcelableExtra(EXTRA_LOCATION);
            String argPackageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
            if (!TextUtils.isEmpty(argPackageName)) {
                packageName = argPackageName;
            }
            int argUserId = intent.getIntExtra(EXTRA_USER_ID, -1);
            if (argUserId != -1) {
                userId = argUserId;
            }
            mode = intent.getIntExtra(EXTRA_MODE, 0);
        }
        if (savedInstanceState != null) {
            location = savedInstanceState.getParcelable(EXTRA_LOCATION);
            packageName = savedInstanceState.getString(EXTRA_PACKAGE_NAME);
            userId = savedInstanceState.getInt(EXTRA_USER_ID, -1);
            mode = savedInstanceState.getInt(EXTRA_MODE, 0);
        }
        if (mapView != null) {
            presenter.restoreLocation(location);
        }
        if (presenter != null) {
            presenter.checkLocation(mode, location);
            presenter.checkMockState(userId, packageName, mode);
        }
    }

    private void relaunchPermissionRequest(DialogBuilder dialog, int which) {
        permissionLauncher.launch(LOCATION_PERMISSIONS);
    }

    /**
     * Ignores the result map and checks the permissions again through PermissionChecker. On
     * denial, the dialog's allow button goes to handlePermissionDenied, which either asks again or
     * opens settings.
     */
    private void onPermissionResult(Map<String, Boolean> grantedMap) {
        if (PermissionChecker.getDeniedPermissions(LOCATION_PERMISSIONS).length == 0) {
            boolean locationSettings = ensureLocationServiceEnabled();
            if (!locationSettings) {
                presenter.startLocationUpdates();
            }
            return;
        }
        showDialogFragmentWithTag(DialogBuilder.create(this, 0, R.string.location_permission_missed,
            R.string.permission_allow, this::handlePermissionDenied,
            R.string.permission_denied, (dialog, which) -> {
            }).build(), "permission_location");
    }

    @Override
    public void setOffsetVisible(boolean visible) {
        mBtnSave.setEnabled(visible);
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void showSuggestions(SuggestionResultObject result) {
        // A null result hands the adapter a null list.
        List<SuggestionResultObject.SuggestionData> data = result == null ? null : result.data;
        suggestionAdapter.updateSuggestions(data);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        mTvTravelHere.setEnabled(enabled);
    }

    /**
     * Copies the first resolved name into a location that has no address and persists it with
     * fixLocation. Later calls skip this, because the address is no longer empty.
     */
    @Override
    public void showAddress(String name, String content) {
        if (location != null && TextUtils.isEmpty(location.address)) {
            location.address = name;
            presenter.fixLocation(userId, packageName, mode, location);
        }
        mTvAddressName.setText(name);
        mTvAddressLocation.setText(content);
    }

    @OnClick(R.id.btn_common_address)
    public void gotoCommonAddress() {
        LocationAddressActivity.start(this);
    }

    @Override
    public void showSearchError(int errCode, String errMsg, Throwable throwable) {
        Logger.i(TAG, "suggestion failed:" + errCode + ", " + errMsg, throwable);
    }

    @Override
    public void showLocationError(int errCode, String errMsg) {
        Logger.error(TAG, "request location error:" + errCode + ", reason:" + errMsg);
        ToastUtils.showToast(this, this.getString(R.string
            .location_failed));
    }

    @Override
    public void setLocationAllowed(boolean allowed) {
        mBtnTurnOff.setEnabled(allowed);
    }

    @Override
    public void refreshVipState() {
        // Lets the layout draw under the navigation bar. The inset listener then pads rootView's
        // bottom so controls stay above it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, LocationMarkerActivity::applyBottomInset);
    }

    @OnClick(R.id.iv_back)
    public void onClickHomeBack() {
        this.finish();
    }

    /**
     * The order matters: the layout must be set before binding, the presenter must be injected and
     * attached before initSearch calls it, and initSearch finds the map before refreshVipState.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_marker);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        initSearch(savedInstanceState);
        refreshVipState();
    }

    /**
     * The map is destroyed and the presenter detached before super. The fields are cleared
     * afterwards.
     */
    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
        mapView = null;
        location = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        restoreArguments(intent, null);
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        if (mapView != null) {
            mapView.onRestart();
        }
        super.onRestart();
    }

    /**
     * After the map and activity resume, the presenter refreshes the marker state.
     */
    @Override
    public void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
        presenter.updateMarkerState();
    }

    /**
     * Writes back the four values that restoreArguments reads when the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_LOCATION, location);
        outState.putString(EXTRA_PACKAGE_NAME, packageName);
        outState.putInt(EXTRA_USER_ID, userId);
        outState.putInt(EXTRA_MODE, mode);
    }

    @Override
    public void onStart() {
        super.onStart();
        requestLocationPermission();
    }

    @Override
    public void onStop() {
        if (mapView != null) {
            mapView.onStop();
        }
        super.onStop();
    }

    /**
     * On success the activity finishes with RESULT_OK for the startForResult caller. On failure it
     * shows a toast and stays open.
     */
    @Override
    public void setSaveResult(boolean saveToVLoc) {
        if (saveToVLoc) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        ToastUtils.showToast(this, getString(R.string.location_failed));
    }

    @Override
    public void showGeoError(int errCode, String errMsg, Throwable throwable) {
        Logger.i(TAG, "search failed:" + errCode + ", " + errMsg, throwable);
    }

    @OnClick(R.id.btn_save_to_common)
    public void saveToCommonAddress() {
        // The presenter returns the outcome directly, and a toast reports success or failure.
        boolean success = presenter.saveCurrentPosition();
        ToastUtils.showToast(this, this.getString(success ? R.string.location_save_to_common_succeed : R
            .string.location_failed));
    }

    @OnClick(R.id.tv_travel_here)
    public void travelHere() {
        presenter.saveLocation(userId, packageName, mode, location);
    }

    @OnClick(R.id.btn_turn_off)
    public void turnOffTravel() {
        presenter.clearLocation(userId, packageName);
    }

    /**
     * An empty address hides the distance label. checkLocation runs again after every update.
     */
    @Override
    public void showAddressText(String address) {
        if (TextUtils.isEmpty(address)) {
            mTvAddressDistance.setVisibility(View.GONE);
        } else {
            mTvAddressDistance.setText(address);
            mTvAddressDistance.setVisibility(View.VISIBLE);
        }
        presenter.checkLocation(mode, location);
    }
}
