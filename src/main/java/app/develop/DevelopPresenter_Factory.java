/*
 * Builds DevelopPresenter instances for Dagger. create only stores the three providers. Each call
 * to get then pulls a DataManager, SchedulerProvider and CompositeDisposable and passes them to
 * newInstance, which constructs a new presenter.
 */
package app.develop;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class DevelopPresenter_Factory<V extends DevelopContract.View2> implements Factory<DevelopPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DevelopPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DevelopPresenter<V> get() {
    // Providers are read in constructor parameter order. Whether the dependencies are shared
    // between presenters depends on each provider, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DevelopContract.View2> DevelopPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DevelopPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * The static form lets a caller that already holds the three dependencies construct a presenter
   * without a factory instance.
   */
  public static <V extends DevelopContract.View2> DevelopPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new DevelopPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
