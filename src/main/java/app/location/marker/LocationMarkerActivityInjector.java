/*
 * Dagger members injector that fills the activity's presenter field. injectMembers asks the
 * provider for a presenter and hands it to injectPresenter, which casts it and assigns it straight
 * to the field.
 */
package app.location.marker;

import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocationMarkerActivityInjector implements MembersInjector<LocationMarkerActivity> {
    private final Provider<LocationMarkerPresenter<LocationMarkerContract.ViewContract>> presenterProvider;

    public LocationMarkerActivityInjector(Provider<LocationMarkerPresenter<LocationMarkerContract.ViewContract>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationMarkerActivity> create(Provider<LocationMarkerPresenter<LocationMarkerContract.ViewContract>> presenterProvider) {
        return new LocationMarkerActivityInjector(presenterProvider);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity.presenter")
    public static void injectPresenter(LocationMarkerActivity instance, Object presenter) {
        instance.presenter = (LocationMarkerPresenter) presenter;
    }

    @Override
    public void injectMembers(LocationMarkerActivity instance) {
        // The provider is asked on every call, so each injection receives whatever instance the
        // provider yields at that moment.
        injectPresenter(instance, presenterProvider.get());
    }
}
