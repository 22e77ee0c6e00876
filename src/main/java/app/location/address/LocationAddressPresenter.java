/*
 * Presenter for the saved-address screen, which hands all storage to the AddressInfoStore
 * singleton. Attaching a view starts loadAddresses, whose result reaches the view through
 * deliverAddresses. saveAddress and deleteAddress write straight to the store and do not reload,
 * so the view shows changes only after loadAddresses runs again.
 */
package app.location.address;

import android.content.Context;

import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.common.scheduler.SchedulerProvider;

import app.data.DataManager;

import app.util.AndroidUtils;

import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class LocationAddressPresenter<V extends LocationAddressContract.View2>
        extends BasePresenter<V> implements LocationAddressContract.Presenter<V> {

    @Inject
    public LocationAddressPresenter(DataManager dataManager,
                                    SchedulerProvider schedulerProvider,
                                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void deliverAddresses(List<AddressInfo> result) {
        LocationAddressContract.View2 view = getMvpView();
        // The load completes later through a callback, so the view may have been detached
        // meanwhile. In that case the list is dropped.
        if (view == null) {
            return;
        }
        view.showAddresses(result);
    }

    @Override
    public void loadAddresses() {
        LocationAddressPresenter self = this;
        // The store read runs as a Callable through the deferred manager, and the done callback
        // hands the sorted list on.
        AndroidUtils.getDeferredManager().when(new Callable<List<AddressInfo>>() {
            @Override
            public List<AddressInfo> call() throws Exception {
                return AddressInfoStore.getInstance().getAllAddresses();
            }
        }).done(result -> self.deliverAddresses(result));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach reloads the list, so a reattached view gets data read at that moment.
        loadAddresses();
    }

    @Override
    public void saveAddress(AddressInfo info) {
        AddressInfoStore.getInstance().saveAddress(info);
    }

    @Override
    public void deleteAddress(AddressInfo info) {
        AddressInfoStore.getInstance().deleteAddress(info);
    }

}
