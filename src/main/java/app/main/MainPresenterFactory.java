/*
 * Dagger factory for MainPresenter. It holds providers for the data manager, the scheduler
 * provider and the composite disposable. get pulls one of each and builds a presenter through
 * newInstance. create is the static entry for wiring code, and newInstance builds a presenter
 * directly from ready dependencies.
 */
package app.main;

import app.data.DataManager;

import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MainPresenterFactory<V extends MainContract.MainContractView>
    implements Factory<MainPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MainPresenterFactory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MainPresenter<V> get() {
    // Every call builds a new presenter from freshly pulled dependencies, so any sharing comes
    // from how the providers are scoped.
    return newInstance(
        dataManagerProvider.get(),
        schedulerProviderProvider.get(),
        compositeDisposableProvider.get());
  }

  public static <V extends MainContract.MainContractView> MainPresenterFactory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MainPresenterFactory<V>(
        dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * V is only carried through to the presenter, and the constructor takes the same three
   * dependencies.
   */
  public static <V extends MainContract.MainContractView> MainPresenter<V> newInstance(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MainPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
