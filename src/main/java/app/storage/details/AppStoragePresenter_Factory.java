/*
 * Dagger factory that builds AppStoragePresenter instances from three providers: a DataManager, a
 * SchedulerProvider and a CompositeDisposable. get pulls one value from each provider on every
 * call and passes them to newInstance, so each call constructs a new presenter. Any sharing comes
 * from how the object graph scopes this factory. The type parameter V is only carried through to
 * the presenter type.
 */
package app.storage.details;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AppStoragePresenter_Factory<V extends AppStorageInfoContract.View> implements Factory<AppStoragePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public AppStoragePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public AppStoragePresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends AppStorageInfoContract.View> AppStoragePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new AppStoragePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends AppStorageInfoContract.View> AppStoragePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new AppStoragePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
