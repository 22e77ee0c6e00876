/*
 * Dagger factory that builds StorageManagePresenter instances from providers of a DataManager, a
 * SchedulerProvider and a CompositeDisposable. get draws one value from each provider per call and
 * forwards them to newInstance, so every call yields a new presenter unless the surrounding graph
 * scopes this factory. create and the public constructor are equivalent ways to build the factory.
 */
package app.storage.management;

import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class StorageManagePresenter_Factory<V extends StorageContract.View> implements Factory<StorageManagePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public StorageManagePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public StorageManagePresenter<V> get() {
    // Arguments are pulled in constructor order: data manager, schedulers, then the disposable
    // container.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends StorageContract.View> StorageManagePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new StorageManagePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Bypasses the providers and calls the constructor with values the caller already has.
   */
  public static <V extends StorageContract.View> StorageManagePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new StorageManagePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
