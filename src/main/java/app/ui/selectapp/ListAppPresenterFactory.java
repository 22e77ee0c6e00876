/*
 * Dagger factory that creates a new ListAppPresenter on each get call from three providers.
 */
package app.ui.selectapp;

import app.data.DataManager;
import app.ui.selectapp.ListAppContract.ListAppView;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ListAppPresenterFactory<V extends ListAppView> implements Factory<ListAppPresenter<V>> {
    private final Provider<CompositeDisposable> disposablesProvider;
    /**
     * Supplies the DataManager passed first to the presenter constructor.
     */
    private final Provider<DataManager> presenterProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public ListAppPresenterFactory(Provider<DataManager> presenterProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.presenterProvider = presenterProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public ListAppPresenter<V> get() {
        // All three providers are asked on each get, so sharing a data manager, scheduler provider
        // or disposable between presenters follows those providers' scoping.
        return newInstance(this.presenterProvider.get(), this.schedulerProvider.get(), this.disposablesProvider.get());
    }

    public static <V extends ListAppView> ListAppPresenterFactory<V> create(Provider<DataManager> presenterProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposablesProvider) {
        // V is picked by the caller and erased at runtime.
        return new ListAppPresenterFactory<>(presenterProvider, schedulerProvider, disposablesProvider);
    }

    public static <V extends ListAppView> ListAppPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        // Plain construction, used by get and open to callers that already hold the dependencies.
        return new ListAppPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
