package app.separation.mvp;

import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;
import app.cache.CachedAppInfo;

/**
 * Contract between the separation settings screen and its presenter; each presenter load call
 * delivers its result through one matching View method.
 */
public interface SeparationContract {

    interface View extends MvpView {
        void showPermissionDenied();

        void clearSeparationSwitch();

        void showAppInfo(CachedAppInfo appInfo);

        void setSeparationChecked(boolean checked);

        void setSeparationEnabled(boolean enabled);

        void showBuildInfo(VBuildInfo info);

        void showLocationData(LocationData locationData);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void toggleSeparation(boolean checked);

        void loadAppInfo();

        void loadSwitchState();

        /**
         * Stores the userId and packageName used by every other call, then runs all loads.
         */
        void init(int userId, String packageName);

        void loadBuildInfo();

        void loadLocationData();

        void loadSeparationFlag();

        void setLocationEnabled(boolean enabled);
    }
}
