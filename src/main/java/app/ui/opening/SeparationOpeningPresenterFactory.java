/*
 * Dagger factory producing a fresh SeparationOpeningPresenter on each get, with its three
 * dependencies taken from providers.
 */
package app.ui.opening;

import app.data.DataManager;
import app.ui.opening.SeparationOpeningContract.SeparationOpeningView;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SeparationOpeningPresenterFactory<V extends SeparationOpeningView> implements Factory<SeparationOpeningPresenter<V>> {
    private final Provider<CompositeDisposable> disposablesProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public SeparationOpeningPresenterFactory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public SeparationOpeningPresenter<V> get() {
        // Each call requests new values from all three providers, in the order data manager,
        // scheduler provider, disposable. Sharing between presenters therefore depends on how
        // those providers are scoped.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposablesProvider.get());
    }

    public static <V extends SeparationOpeningView> SeparationOpeningPresenterFactory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        // Static creation hook; V is chosen by the caller and erased at runtime.
        return new SeparationOpeningPresenterFactory<>(dataManagerProvider, schedulerProvider, disposablesProvider);
    }

    public static <V extends SeparationOpeningView> SeparationOpeningPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // Construction path shared by get and by callers that already hold the three dependencies.
        return new SeparationOpeningPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
