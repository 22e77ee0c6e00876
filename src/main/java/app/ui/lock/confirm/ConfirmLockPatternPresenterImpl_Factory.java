/*
 * Lets Dagger construct ConfirmLockPatternPresenterImpl. The three providers passed to create are
 * held in fields, and each get reads every provider once and hands the values to newInstance,
 * which calls the injectable constructor. The type argument V is fixed by whoever calls create, so
 * one factory yields presenters for a single view type.
 */
package app.ui.lock.confirm;

import app.data.DataManager;
import app.ui.lock.confirm.ConfirmLockPatternContract.ConfirmLockPatternView;

import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ConfirmLockPatternPresenterImpl_Factory<V extends ConfirmLockPatternView> implements Factory<ConfirmLockPatternPresenterImpl<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ConfirmLockPatternPresenterImpl_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ConfirmLockPatternPresenterImpl<V> get() {
    // Providers are read in constructor order. Each get builds a fresh presenter, so any sharing
    // must come from the scope around this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ConfirmLockPatternView> ConfirmLockPatternPresenterImpl_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ConfirmLockPatternPresenterImpl_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter without providers when the three dependencies are already at hand.
   */
  public static <V extends ConfirmLockPatternView> ConfirmLockPatternPresenterImpl<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ConfirmLockPatternPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
