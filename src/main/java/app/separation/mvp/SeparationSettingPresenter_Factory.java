package app.separation.mvp;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory; every get() asks each provider again, so each call builds a new presenter unless
 * those bindings are scoped.
 */
public final class SeparationSettingPresenter_Factory<V extends SeparationContract.View> implements Factory<SeparationSettingPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    public SeparationSettingPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public SeparationSettingPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    /**
     * Only stores the providers; no presenter is built until get() is called.
     */
    public static <V extends SeparationContract.View> SeparationSettingPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new SeparationSettingPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    /**
     * Builds directly from the given instances, bypassing the providers.
     */
    public static <V extends SeparationContract.View> SeparationSettingPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
        return new SeparationSettingPresenter<V>(dataManager, schedulerProvider, disposable);
    }
}
