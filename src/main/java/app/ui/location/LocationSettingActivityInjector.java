/*
 * Dagger members injector that fills the presenter field of LocationSettingActivity. injectMembers
 * takes one presenter from the provider and passes it to injectPresenter.
 */
package app.ui.location;

import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocationSettingActivityInjector implements MembersInjector<LocationSettingActivity> {
    private final Provider<LocationSettingPresenter<LocationContract.View>> presenterProvider;

    public LocationSettingActivityInjector(Provider<LocationSettingPresenter<LocationContract.View>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<LocationSettingActivity> create(Provider<LocationSettingPresenter<LocationContract.View>> provider) {
        return new LocationSettingActivityInjector(provider);
    }

    /**
     * Takes Object and casts it, so an argument that is not a LocationSettingPresenter fails with
     * ClassCastException at the assignment.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity.mPresenter")
    public static void injectPresenter(LocationSettingActivity instance, Object obj) {
        instance.presenter = (LocationSettingPresenter) obj;
    }

    @Override
    public void injectMembers(LocationSettingActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }
}
