/*
 * Dagger factory that builds DisguisePresenter instances from three providers. create wraps the
 * providers, and get pulls one value from each and passes them to newInstance, which calls the
 * injected constructor.
 */
package app.ui.disguise;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DisguisePresenter_Factory<V extends DisguiseContract.View> implements Factory<DisguisePresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Parameters arrive in data manager, scheduler, disposable order, matching the presenter
     * constructor. The fields are declared in a different order, so assign them by name, not
     * position.
     */
    public DisguisePresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends DisguiseContract.View> DisguisePresenter_Factory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new DisguisePresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends DisguiseContract.View> DisguisePresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new DisguisePresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds a new presenter on every call; whether the three dependencies are shared depends on
     * the bindings behind the providers.
     */
    @Override
    public DisguisePresenter<V> get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
