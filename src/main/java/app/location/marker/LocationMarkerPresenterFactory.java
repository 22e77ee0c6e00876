/*
 * Dagger factory for the presenter. It keeps one provider per constructor argument; get pulls a
 * value from each and passes them to newInstance, which calls the constructor, so each get builds
 * a new presenter.
 */
package app.location.marker;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LocationMarkerPresenterFactory<V extends LocationMarkerContract.ViewContract> implements Factory<LocationMarkerPresenter<V>> {
    private final Provider<CompositeDisposable> disposablesProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Fields are assigned by parameter name, so the argument order data manager, scheduler,
     * disposables must match create and newInstance.
     */
    public LocationMarkerPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    /**
     * Generic so the view type is inferred where the factory is created; the type parameter
     * carries no runtime state.
     */
    public static <V extends LocationMarkerContract.ViewContract> LocationMarkerPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new LocationMarkerPresenterFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    /**
     * Static so generated code can build a presenter from ready values without a factory instance.
     */
    public static <V extends LocationMarkerContract.ViewContract> LocationMarkerPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new LocationMarkerPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public LocationMarkerPresenter<V> get() {
        // No caching: each call asks all three providers again and returns a new presenter.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposablesProvider.get());
    }
}
