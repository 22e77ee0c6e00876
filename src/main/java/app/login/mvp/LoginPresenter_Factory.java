package app.login.mvp;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory; get() asks each provider again on every call, so callers get a new presenter
 * each time unless the bindings are scoped.
 */
public final class LoginPresenter_Factory<V extends LoginContract.View> implements Factory<LoginPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> disposableProvider;

    public LoginPresenter_Factory(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public LoginPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    /**
     * Stores the providers only; nothing is built until get() is called.
     */
    public static <V extends LoginContract.View> LoginPresenter_Factory<V> create(Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new LoginPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    /**
     * Builds from the given instances without touching any provider.
     */
    public static <V extends LoginContract.View> LoginPresenter<V> newInstance(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
        return new LoginPresenter<V>(dataManager, schedulerProvider, disposable);
    }
}
