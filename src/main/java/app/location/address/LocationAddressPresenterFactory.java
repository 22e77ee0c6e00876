/*
 * Dagger factory that builds LocationAddressPresenter instances from three providers. get pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from its providers and passes them to
 * newInstance, which calls the presenter's constructor. create is the static entry point that
 * wraps the providers in a factory. Each get call builds a new presenter, and the type parameter
 * only fixes which view type that presenter is declared for.
 */
package app.location.address;

import app.data.DataManager;

import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocationAddressPresenterFactory<V extends LocationAddressContract.View2>
        implements Factory<LocationAddressPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public LocationAddressPresenterFactory(Provider<DataManager> dataManagerProvider,
                                           Provider<SchedulerProvider> schedulerProvider,
                                           Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends LocationAddressContract.View2> LocationAddressPresenterFactory<V>
    create(Provider<DataManager> dataManagerProvider,
           Provider<SchedulerProvider> schedulerProvider,
           Provider<CompositeDisposable> disposableProvider) {
        return new LocationAddressPresenterFactory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    /**
     * Lets code that already holds the three dependencies build a presenter without going through
     * providers.
     */
    public static <V extends LocationAddressContract.View2> LocationAddressPresenter<V>
    newInstance(DataManager dataManager,
                SchedulerProvider schedulerProvider,
                CompositeDisposable compositeDisposable) {
        return new LocationAddressPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public LocationAddressPresenter<V> get() {
        // The providers are read at each call, not at construction, so each presenter gets
        // whatever they supply at that moment.
        return LocationAddressPresenterFactory.newInstance(dataManagerProvider.get(),
                schedulerProvider.get(),
                disposableProvider.get());
    }
}
