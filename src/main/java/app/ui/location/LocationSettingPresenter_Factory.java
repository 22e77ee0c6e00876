/*
 * Dagger factory that builds LocationSettingPresenter instances from three providers. create wraps
 * the providers, and get draws one value from each and passes them to newInstance, which calls the
 * injected constructor.
 */
package app.ui.location;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LocationSettingPresenter_Factory<V extends LocationContract.View> implements Factory<LocationSettingPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Parameters come in data manager, scheduler, disposable order, as the presenter constructor
     * expects. The fields are declared in another order, so keep each assignment matched by name.
     */
    public LocationSettingPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends LocationContract.View> LocationSettingPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new LocationSettingPresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends LocationContract.View> LocationSettingPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new LocationSettingPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Returns a new presenter on each call; sharing of the dependencies is decided by the
     * providers' own bindings.
     */
    @Override
    public LocationSettingPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
