/*
 * Declares the address screen's MVP pair: the presenter loads, saves and deletes AddressInfo
 * entries, and the view receives the loaded list through showAddresses.
 */
package app.location.address;

import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

import java.util.List;

public interface LocationAddressContract {
    interface Presenter<V extends View2>
            extends MvpPresenter<V> {
        void loadAddresses();

        void saveAddress(AddressInfo info);

        void deleteAddress(AddressInfo info);
    }

    interface View2
            extends MvpView {
        void showAddresses(List<AddressInfo> list);
    }

}
