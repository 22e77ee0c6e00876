/*
 * Lets Dagger build ChooseLockPatternPresenterImpl. create stores three providers, and get reads
 * each once and passes the values through newInstance to the injectable constructor. The type
 * argument V is fixed at create, so one factory produces presenters for a single view type. Each
 * get returns a new presenter.
 */
package app.ui.lock.setting;

import app.data.DataManager;
import app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView;

import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ChooseLockPatternPresenterImpl_Factory<V extends ChooseLockPatternView> implements Factory<ChooseLockPatternPresenterImpl<V>> {
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ChooseLockPatternPresenterImpl_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChooseLockPatternPresenterImpl<V> get() {
    // Providers are read in constructor order: data manager, scheduler provider, then composite
    // disposable. Any sharing must come from the scope around this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ChooseLockPatternView> ChooseLockPatternPresenterImpl_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChooseLockPatternPresenterImpl_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter directly when the three dependencies are already in hand.
   */
  public static <V extends ChooseLockPatternView> ChooseLockPatternPresenterImpl<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ChooseLockPatternPresenterImpl<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
