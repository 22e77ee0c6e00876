/*
 * Dagger members injector for LocationAddressActivity. It holds a provider of address presenters,
 * and on injectMembers it takes one presenter from that provider and writes it into the activity's
 * presenter field. The static injectPresenter does the same assignment for a presenter obtained
 * elsewhere, and its annotation records which field it fills.
 */
package app.location.address;

import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocationAddressActivityInjector implements MembersInjector<LocationAddressActivity> {
    private final Provider<LocationAddressPresenter<LocationAddressContract.View2>> presenterProvider;

    public LocationAddressActivityInjector(Provider<LocationAddressPresenter<LocationAddressContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationAddressActivity> create(Provider<LocationAddressPresenter<LocationAddressContract.View2>> presenterProvider) {
        return new LocationAddressActivityInjector(presenterProvider);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity.presenter")
    public static void injectPresenter(LocationAddressActivity activity, LocationAddressPresenter<LocationAddressContract.View2> presenter) {
        activity.presenter = presenter;
    }

    @Override
    public void injectMembers(LocationAddressActivity activity) {
        // Each call asks the provider again, so whether activities share a presenter depends on
        // how the provider is bound.
        injectPresenter(activity, this.presenterProvider.get());
    }
}
