/*
 * Builds GuidePresenter instances for Dagger. create stores the three providers. Each call to get
 * pulls a DataManager, SchedulerProvider and CompositeDisposable and hands them to newInstance,
 * which constructs a new presenter.
 */
package app.guide;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class GuidePresenter_Factory<V extends GuideContract.View2> implements Factory<GuidePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public GuidePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public GuidePresenter<V> get() {
    // Dependencies are fetched on each call, so two presenters share them only if the providers
    // return shared objects.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends GuideContract.View2> GuidePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new GuidePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * The static form lets a caller holding all three dependencies construct a presenter without a
   * factory instance.
   */
  public static <V extends GuideContract.View2> GuidePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
    return new GuidePresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
