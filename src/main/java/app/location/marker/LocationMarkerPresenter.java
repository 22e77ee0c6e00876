/*
 * Drives a map screen where the user picks a point to use as a per-app location. onAttach creates
 * the location manager and search client, and attachMap registers the presenter for map clicks;
 * both must run before any click. A single location fix sets currentPosition, and each click or
 * restore sets selectedPosition, moves the one marker and the camera, shows the distance from the
 * device, and starts a reverse-geocode whose reply fills currentAddress. saveLocation,
 * saveCurrentPosition and checkLocation then read selectedPosition and currentAddress to store the
 * point or enable the confirm button.
 */
package app.location.marker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import app.common.scheduler.SchedulerProvider;
import app.common.CoordinateConverter;
import app.data.DataManager;
import app.location.address.AddressInfoStore;
import app.location.proxy.LocationProxy;
import app.client.core.util.debug.log.Logger;
import app.util.AndroidUtils;
import app.ui.base.presenter.BasePresenter;
import app.ui.location.LocationHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.text.NumberFormat;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class LocationMarkerPresenter<V extends LocationMarkerContract.ViewContract> extends BasePresenter<V> implements LocationMarkerContract.PresenterContract<V>, TencentMap.OnMapClickListener, TencentLocationListener {
    private static final String TAG = "LocationMarkerPresenter";
    /**
     * Name from the last accepted reverse-geocode reply; copied into saved locations and
     * addresses, and still null if no reply has arrived yet.
     */
    private String currentAddress;
    /**
     * Created on the first pick and only moved afterwards, so this presenter puts at most one
     * marker on the map.
     */
    private Marker marker;
    /**
     * Point the user last picked, in map coordinates; restoreLocation converts stored points into
     * this system and saveCurrentPosition converts them back.
     */
    private LatLng selectedPosition;
    /**
     * Device position from the first successful fix; it is the start point for the distance text
     * and stays null until a fix arrives.
     */
    private LatLng currentPosition;
    private TencentMap map;
    private TencentSearch search;
    private TencentLocationManager locationManager;

    @Inject
    public LocationMarkerPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private String getString(@StringRes int resId) {
        return ADockerApp.getApp().getString(resId);
    }

    private String getString(@StringRes int resId, Object... args) {
        return ADockerApp.getApp().getString(resId, args);
    }

    /**
     * Returns null when either point is missing, the 'current' label when both are equal, else the
     * straight-line distance in kilometres with at most two decimals in the default locale, e.g.
     * 1234.5 m becomes 1.2345 km and is shown as 1.23.
     */
    private String buildAddressText(LatLng startPoint, LatLng endPoint) throws Exception {
        String distanceKm;
        if (startPoint != null && endPoint != null) {
            if (startPoint.equals(endPoint)) {
                distanceKm = getString(R.string.location_address_current);
            } else {
                double meters = TencentLocationUtils.distanceBetween(startPoint.getLatitude(), startPoint.getLongitude(), endPoint.getLatitude(), endPoint.getLongitude());
                double km = meters / 1000.0d;
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(2);
                distanceKm = getString(R.string.location_address_distance, nf.format(km));
            }
            return distanceKm;
        }
        return null;
    }

    /**
     * Computes the text through the deferred manager's Callable and shows it only if the view is
     * still attached once done, since the screen may close in between; before any fix the text is
     * null and is passed on as null.
     */
    private void resolveAddress(LatLng startPoint, LatLng endPoint) {
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        AndroidUtils.getDeferredManager().when((Callable<String>) () -> buildAddressText(startPoint, endPoint))
                .done(addressText -> {
                    if (isViewAttached()) {
                        vw.showAddressText(addressText);
                    }
                });
    }

    /**
     * Chooses a display name: the recommended formatted address, else the plain address, else the
     * 'unknown' string. That name becomes currentAddress and is passed first, with the raw
     * address, which may be empty, second. A reply without a result changes nothing.
     */
    private void handleGeoResult(BaseObject object) {
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        Geo2AddressResultObject result = (Geo2AddressResultObject) object;
        if (result != null && result.result != null) {
            String address = result.result.address;
            Geo2AddressResultObject.ReverseAddressResult.FormatterAddress formatterAddress = result.result.formatted_addresses;
            String addressName = formatterAddress == null ? null : formatterAddress.recommend;
            if (TextUtils.isEmpty(addressName)) {
                if (TextUtils.isEmpty(address)) {
                    addressName = getString(R.string.location_address_unknown);
                } else {
                    addressName = address;
                }
            }
            this.currentAddress = addressName;
            vw.showAddress(addressName, address);
        }
    }

    @Override
    public void checkMockState(int userId, String packageName, int mockMode) {
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        // Allowed when the given mode is nonzero, or otherwise when LocationHelper already holds a
        // nonzero mode for this user and package.
        boolean mock = false;
        if (mockMode != 0) {
            mock = true;
        } else if (LocationHelper.getInstance().getMode(userId, packageName) != 0) {
            mock = true;
        }
        vw.setLocationAllowed(mock);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both clients need a Context, so startLocationUpdates, searchSuggestion and onMapClick
        // depend on this having run.
        this.locationManager = TencentLocationManager.getInstance(context);
        this.search = new TencentSearch(context);
    }

    @Override
    public void startLocationUpdates() {

        // 单次定位：首次定位成功后在 onLocationChanged 中移除监听
        TencentLocationRequest request = TencentLocationRequest.create().
                setRequestLevel(0).
                setAllowGPS(true);

        // Needs onAttach first. A nonzero return is an error code for the view, and nothing is
        // shown if the view is gone.
        int error = locationManager.requestLocationUpdates(request, this);
        if (error != 0) {
            LocationMarkerContract.ViewContract vw = getMvpView();
            if (vw == null) {
                return;
            }
            // requestLocationUpdates yields only a code, so a fixed message goes with it.
            vw.showLocationError(error, "start failed");
        } else {
            Logger.info(TAG, "request location succeed");
        }
    }

    @Override
    public void saveLocation(int userId, String packageName, int mockRequest, VLocation vLocation) {
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        // A missing pick, a user id of -1 or an empty package each fail the save, and the view is
        // told false.
        if (selectedPosition == null || userId == -1 || TextUtils.isEmpty(packageName)) {
            vw.setSaveResult(false);
            return;
        }
        // A missing VLocation is created with accuracy set to 50 before the selected point is copied
        // into latitude and longitude.
        if (vLocation == null) {
            vLocation = new VLocation();
            vLocation.accuracy = 50.0f;
        }
        // The given VLocation is changed in place, so the caller's object also ends up with the
        // picked point and current address; the caller's mode is passed through to setLocation
        // unchanged.
        vLocation.latitude = selectedPosition.getLatitude();
        vLocation.longitude = selectedPosition.getLongitude();
        vLocation.address = this.currentAddress;
        LocationHelper.getInstance().setLocation(userId, packageName, vLocation, mockRequest);
        vw.setSaveResult(true);
    }

    @Override
    public void fixLocation(int userId, String packageName, int mockRequest, VLocation vLocation) {
        if (userId == -1 || TextUtils.isEmpty(packageName) || vLocation == null) {
            Logger.warn(TAG, "fix wrong vlocation: userId:%d, pkg:%s, mode:%d, vl:%s", userId, packageName, mockRequest, vLocation == null ? "null" : vLocation.toString());
            return;
        }
        // The address store is updated before the stored location is looked up, so it changes even
        // when nothing is rewritten below.
        AddressInfoStore.getInstance().updateAddress(vLocation.latitude, vLocation.longitude, vLocation.address);
        LocationHelper locationHelper = LocationHelper.getInstance();
        VLocation oldVLocation = locationHelper.getLocation(userId, packageName);
        // Without a stored location for this user and package there is nothing to rewrite.
        if (oldVLocation == null) {
            return;
        }
        // The doubles are compared exactly. The stored location is rewritten only when its latitude and longitude
        // equal the given ones, so a different stored point is never replaced. Its coordinates are
        // GPS ones already, so it is written as it is, not converted again by setLocation.
        if (oldVLocation.latitude == vLocation.latitude && oldVLocation.longitude == vLocation.longitude) {
            LocationProxy.getInstance().writeLocation(userId, packageName, vLocation);
        }
    }

    @Override
    public void clearLocation(int userId, String packageName) {
        // Stores a null location with mode 2 and reports success to any attached view regardless
        // of outcome.
        LocationHelper.getInstance().setLocation(userId, packageName, null, 2);
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw != null) {
            vw.setSaveResult(true);
        }
    }

    @Override
    public boolean saveCurrentPosition() {
        boolean possible = this.selectedPosition != null;
        if (possible) {
            // The converter takes longitude first and returns longitude at index 0 and latitude at
            // index 1, so the store receives GPS coordinates, the same form updateMarkerState
            // looks up.
            double[] points = CoordinateConverter.fromMapCoordinates(this.selectedPosition.getLongitude(), this.selectedPosition.getLatitude());
            AddressInfo addressInfo = new AddressInfo(null, this.currentAddress, points[1], points[0]);
            AddressInfoStore.getInstance().saveAddress(addressInfo);
            // Run again so the offset hint reflects the address just saved.
            updateMarkerState();
        }
        return possible;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when onAttach never ran.
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
    }

    @Override
    public void searchSuggestion(String keyword) {
        if (this.search == null) {
            return;
        }
        // Does nothing before onAttach. Searches are scoped to the default city string.
        SuggestionParam param = new SuggestionParam(keyword, getString(R.string.default_city));
        // Each callback looks the view up again and drops the reply if the view has gone; the
        // success result is cast to the suggestion type without a check.
        this.search.suggestion(param, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject result) {
                LocationMarkerContract.ViewContract vw = LocationMarkerPresenter.this.getMvpView();
                if (vw == null) {
                    return;
                }
                vw.showSuggestions((SuggestionResultObject) result);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                LocationMarkerContract.ViewContract vw = LocationMarkerPresenter.this.getMvpView();
                if (vw == null) {
                    return;
                }
                vw.showSearchError(statusCode, responseString, throwable);
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorCode, String reason) {
        if (errorCode == 0) {
            // Updates stop after the first good fix, so currentPosition is set once per
            // startLocationUpdates call.
            this.locationManager.removeUpdates(this);
            this.currentPosition = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            // With no pick yet, the fix is treated as a click so the marker starts at the device;
            // with an existing pick only the distance text to it is refreshed.
            if (this.selectedPosition == null) {
                onMapClick(this.currentPosition);
                return;
            } else {
                resolveAddress(this.currentPosition, this.selectedPosition);
                return;
            }
        }
        // A nonzero code goes to the view with the SDK's reason, and updates are left running.
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        vw.showLocationError(errorCode, reason);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Requires attachMap and onAttach first, because map and search are used here without
        // null checks.
        this.selectedPosition = latLng;
        // Runs after selectedPosition is set so the hint is based on the new point.
        updateMarkerState();
        if (this.marker == null) {
            MarkerOptions options = new MarkerOptions(latLng).icon(BitmapDescriptorFactory.defaultMarker()).draggable(true);
            this.marker = this.map.addMarker(options);
        } else {
            this.marker.setPosition(latLng);
        }
        // Every pick centres the camera on the point at a fixed zoom of 16.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f));
        resolveAddress(this.currentPosition, latLng);
        Geo2AddressParam param = new Geo2AddressParam().location(latLng);
        this.search.geo2address(param, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject result) {
                // Identity comparison: a reply is used only if no later click or restore has
                // replaced selectedPosition since this request, so a slow reply cannot overwrite a
                // newer address. restoreLocation passes the field's own object, which keeps this
                // check true for its request.
                if (latLng == LocationMarkerPresenter.this.selectedPosition) {
                    LocationMarkerPresenter.this.handleGeoResult(result);
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // Failures are reported even when the request is stale.
                LocationMarkerContract.ViewContract vw = LocationMarkerPresenter.this.getMvpView();
                if (vw != null) {
                    vw.showGeoError(statusCode, responseString, throwable);
                }
            }
        });
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        // Only status 2 is acted on, and only by a log line; every other status is ignored.
        if (status == 2) {
            Logger.warn(TAG, "location permission denied");
        }
    }

    @Override
    public void checkLocation(int mockMode, VLocation vLocation) {
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        boolean changed = false;
        // The comparison is exact. A mode of 0, a null VLocation, or any difference in latitude or longitude
        // enables confirm, but only once a point is selected.
        if (this.selectedPosition != null && (mockMode == 0 || vLocation == null || vLocation.latitude != this.selectedPosition.getLatitude() || vLocation.longitude != this.selectedPosition.getLongitude())) {
            changed = true;
        }
        vw.setConfirmEnabled(changed);
    }

    @Override
    public void restoreLocation(VLocation vLocation) {
        // A stored point with a zero latitude or zero longitude is treated as unset and skipped,
        // leaving any earlier pick in place.
        if (vLocation != null && vLocation.latitude != 0.0d && vLocation.longitude != 0.0d) {
            // Stored points are converted into map coordinates; the converter takes longitude
            // first and returns longitude at index 0 and latitude at index 1.
            double[] point = CoordinateConverter.toMapCoordinates(vLocation.longitude, vLocation.latitude);
            this.selectedPosition = new LatLng(point[1], point[0]);
        }
        // Replays the pick, new or earlier, through onMapClick so marker, camera and address
        // update; with neither, nothing happens.
        if (this.selectedPosition != null) {
            onMapClick(this.selectedPosition);
        }
    }

    @Override
    public void updateMarkerState() {
        LocationMarkerContract.ViewContract vw = getMvpView();
        if (vw == null) {
            return;
        }
        boolean hint = false;
        AddressInfoStore store = AddressInfoStore.getInstance();
        // The hint shows only for a selected point that the address store does not know. The store
        // keys GPS coordinates (see saveCurrentPosition), so the map point is converted first.
        double[] point = this.selectedPosition == null ? null : CoordinateConverter.fromMapCoordinates(this.selectedPosition.getLongitude(), this.selectedPosition.getLatitude());
        if (point != null && !store.hasAddress(point[1], point[0])) {
            hint = true;
        }
        vw.setOffsetVisible(hint);
    }

    @Override
    public void attachMap(TencentMap tencentMap) {
        // Taps only reach onMapClick after this registration, and onMapClick uses map without a
        // null check.
        this.map = tencentMap;
        this.map.setOnMapClickListener(this);
    }
}
