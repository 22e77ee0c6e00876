/*
 * Declares the MVP contract for the location settings screen: a presenter that loads and saves
 * LocationData, and a view that shows the list.
 */
package app.ui.location;

import com.ixvirex.adocker.data.model.location.LocationData;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

public interface LocationContract {
    public interface Presenter<V extends View> extends MvpPresenter<V> {
        void loadLocations();

        void saveLocation(LocationData locationData);
    }

    public interface View extends MvpView {
        void showLocations(List<LocationData> list);
    }
}
