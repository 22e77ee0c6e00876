/*
 * Defines the two sides of the location-marker screen. The presenter contract lists what the
 * screen can ask for, such as attaching a map, starting a location fix, searching, restoring,
 * checking, saving and clearing a picked point. The view contract lists the callbacks the
 * presenter uses to push back address text, enabled and visible states, save results and errors.
 */
package app.location.marker;

import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface LocationMarkerContract {
    /**
     * The view type is bounded by ViewContract, so a presenter can only be attached to a view that
     * accepts these callbacks.
     */
    interface PresenterContract<V extends ViewContract> extends MvpPresenter<V> {
        void attachMap(TencentMap map);

        void checkLocation(int pos, VLocation vlocation);

        void checkMockState(int userId, String pkg, int mode);

        void clearLocation(int userId, String pkg);

        void fixLocation(int userId, String pkg, int mode, VLocation vLocation);

        void restoreLocation(VLocation vLocation);

        /**
         * Returns whether a picked point existed to be saved.
         */
        boolean saveCurrentPosition();

        void saveLocation(int userId, String pkg, int mode, VLocation vLocation);

        void searchSuggestion(String query);

        void startLocationUpdates();

        void updateMarkerState();
    }

    interface ViewContract extends MvpView {
        void setConfirmEnabled(boolean enabled);

        void setLocationAllowed(boolean allowed);

        void setOffsetVisible(boolean visible);

        void setSaveResult(boolean success);

        void showAddress(String address, String addressName);

        void showAddressText(String address);

        void showGeoError(int code, String message, Throwable cause);

        void showLocationError(int code, String message);

        void showSearchError(int code, String message, Throwable cause);

        void showSuggestions(SuggestionResultObject result);
    }
}
