/*
 * Dagger factory producing UpgradePresenter instances. It holds providers for a DataManager, a
 * SchedulerProvider and a CompositeDisposable, and get pulls one value from each on every call and
 * hands them to newInstance. Each call therefore builds a new presenter unless the graph scopes
 * the factory. newInstance wraps the @Inject constructor for callers that already hold the
 * dependencies.
 */
package app.upgrade;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UpgradePresenter_Factory<V extends UpgradeContract.View> implements Factory<UpgradePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public UpgradePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public UpgradePresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends UpgradeContract.View> UpgradePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new UpgradePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends UpgradeContract.View> UpgradePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new UpgradePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
