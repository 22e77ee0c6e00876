/*
 * Builds LockPresenterImpl instances for Dagger. create stores three providers, and get pulls one
 * value from each and passes them through newInstance to the presenter constructor. The static
 * newInstance also lets callers build a presenter from ready values without providers. Each get
 * call constructs a new presenter, so any reuse has to come from scoping around this factory.
 */
package app.ui.lock;

import app.data.DataManager;
import app.ui.lock.LockContract.LockView;

import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LockPresenterImpl_Factory<V extends LockView> implements Factory<LockPresenterImpl<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LockPresenterImpl_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LockPresenterImpl<V> get() {
    // The values must follow the constructor's parameter order: data manager, scheduler provider,
    // then composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends LockView> LockPresenterImpl_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LockPresenterImpl_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends LockView> LockPresenterImpl<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new LockPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
