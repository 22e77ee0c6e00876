/*
 * Presenter for the location settings screen: it lists virtual apps and pairs each with its stored
 * location mode and location. attach must run first, since it creates the ActivityLoaderImpl that
 * loadLocations reads from. The load maps the app list to LocationData through fillLocationInfo,
 * which queries the LocationHelper singleton, and passes the result to the view. saveLocation
 * refreshes one LocationData from the same stored values.
 */
package app.ui.location;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.location.LocationData;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.client.core.util.debug.log.Logger;
import app.manager.ActivityLoaderImpl;
import app.manager.VirtualAppManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocationSettingPresenter<V extends LocationContract.View> extends BasePresenter<V> implements LocationContract.Presenter<V> {
    private static final String TAG = "LocationSettingPresenter";
    /**
     * Set only in attach; a call to loadLocations before attach throws NullPointerException here.
     */
    private VirtualAppManager locationDataSource;

    @Inject
    public LocationSettingPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * A null list gives an empty result instead of failing. Otherwise there is one LocationData
     * per app, in the same order, each filled from LocationHelper.
     */
    private List<LocationData> toLocationDataList(List<VirtualAppInfo> applications) {
        int count = 0;
        if (applications == null) {
            count = 0;
        } else {
            count = applications.size();
        }
        List<LocationData> locationDataList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            VirtualAppInfo application = applications.get(i);
            LocationData locationData = new LocationData(application);
            fillLocationInfo(locationData);
            locationDataList.add(locationData);
        }
        return locationDataList;
    }

    private void showLocations(List<LocationData> locationList) {
        LocationContract.View view = (LocationContract.View) getMvpView();
        // A null view means none is attached, and the list is then dropped.
        if (view != null) {
            view.hideLoading();
            view.showLocations(locationList);
        }
    }

    private void fillLocationInfo(LocationData locationData) {
        int userId = locationData.userId;
        String packageName = locationData.packageName;
        LocationHelper locationHelper = LocationHelper.getInstance();
        locationData.mode = locationHelper.getMode(userId, packageName);
        locationData.location = locationHelper.getLocation(userId, packageName);
    }

    /**
     * Runs the base attach first, then builds the loader from the given context, replacing any
     * earlier one, and only then loads.
     */
    @Override
    public void attach(Context context) {
        super.attach(context);
        this.locationDataSource = new ActivityLoaderImpl(context);
        loadLocations();
    }

    @Override
    public void loadLocations() {
        ((LocationContract.View) getMvpView()).showLoading();
        // showLoading above uses getMvpView() unchecked, so call only with a view attached.
        this.locationDataSource.listVirtualApps()
                .filter(installedApps -> {
                    // Turns the app list into a LocationData list; done receives this converted
                    // list, not the apps.
                    return toLocationDataList(installedApps);
                })
                .done(locationList -> {
                    showLocations(locationList);
                });
    }

    @Override
    public void saveLocation(LocationData locationData) {
        // A null argument is logged and ignored.
        if (locationData == null) {
            Logger.warn(TAG, "save null location");
            return;
        }
        LocationHelper locationHelper = LocationHelper.getInstance();
        // Replaces the mode and location fields with the stored values; nothing is written to
        // storage in this method.
        locationData.mode = locationHelper.getMode(locationData.userId, locationData.packageName);
        locationData.location = locationHelper.getLocation(locationData.userId, locationData.packageName);
    }
}
