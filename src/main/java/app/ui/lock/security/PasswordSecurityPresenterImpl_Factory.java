/*
 * Lets Dagger build PasswordSecurityPresenterImpl. create keeps the data manager, scheduler and
 * composite disposable providers. Each get reads all three once and passes the values through
 * newInstance to the injectable constructor. The type argument V is chosen at create, so one
 * factory serves a single view type.
 */
package app.ui.lock.security;

import app.data.DataManager;
import app.ui.lock.security.PasswordSecurityContract.PasswordSecurityView;

import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PasswordSecurityPresenterImpl_Factory<V extends PasswordSecurityView> implements Factory<PasswordSecurityPresenterImpl<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PasswordSecurityPresenterImpl_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PasswordSecurityPresenterImpl<V> get() {
    // Providers are read in constructor order. Each call yields a new presenter, so any reuse must
    // come from scoping around this factory.
    return newInstance(dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  public static <V extends PasswordSecurityView> PasswordSecurityPresenterImpl_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PasswordSecurityPresenterImpl_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter directly when the three dependencies are already available.
   */
  public static <V extends PasswordSecurityView> PasswordSecurityPresenterImpl<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new PasswordSecurityPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
