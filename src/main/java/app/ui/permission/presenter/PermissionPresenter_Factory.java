/*
 * Dagger factory for permission presenters. Each get() call pulls one value from each of the three
 * providers and forwards them to newInstance, which calls the constructor directly. create builds
 * the factory with the view type chosen by the caller.
 */
package app.ui.permission.presenter;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PermissionPresenter_Factory<V extends PermissionContract.PermissionView> implements Factory<PermissionPresenter<V>> {
  /**
   * The providers are stored as given and not checked for null, so a null provider fails only when
   * get() runs.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public PermissionPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public PermissionPresenter<V> get() {
    // Every call yields a new presenter; any shared dependencies come only from provider scoping.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends PermissionContract.PermissionView> PermissionPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new PermissionPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * A static path that builds a presenter from dependencies already in hand, bypassing the
   * providers.
   */
  public static <V extends PermissionContract.PermissionView> PermissionPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new PermissionPresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
