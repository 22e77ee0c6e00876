/*
 * Dagger factory that builds a new CleanupPresenter on each get call. It pulls the data manager,
 * scheduler provider and composite disposable from their providers, in that order.
 */
package app.ui.cleanup;

import app.data.DataManager;
import app.ui.cleanup.CleanupContract.CleanupView;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CleanupPresenterFactory<V extends CleanupView> implements Factory<CleanupPresenter<V>> {
    private final Provider<CompositeDisposable> disposablesProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public CleanupPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public CleanupPresenter<V> get() {
        // Each get asks all three providers again, so whether presenters share a DataManager or
        // CompositeDisposable depends on how those providers are scoped.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposablesProvider.get());
    }

    public static <V extends CleanupView> CleanupPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        // The view type V is fixed by the caller and is erased at runtime.
        return new CleanupPresenterFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    public static <V extends CleanupView> CleanupPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // The direct construction path that get delegates to, with freshly provided arguments.
        return new CleanupPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
