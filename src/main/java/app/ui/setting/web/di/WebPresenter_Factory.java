/*
 * Builds WebPresenter instances for Dagger: get pulls a DataManager, SchedulerProvider and
 * CompositeDisposable from the three providers stored at construction and hands them to the static
 * newWebPresenter, which calls the constructor. Each get call yields a new presenter, so any
 * sharing depends on whoever wraps this factory.
 */
package app.ui.setting.web.di;

import com.ixvirex.adocker.ui.main.setting.web.WebPresenter;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class WebPresenter_Factory<V extends WebContract.View2> implements Factory<WebPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WebPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WebPresenter<V> get() {
    // V is fixed only at compile time; the same constructor runs for any V, so create and
    // newWebPresenter can serve presenters for different view types.
    return newWebPresenter(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WebContract.View2> WebPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WebPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends WebContract.View2> WebPresenter<V> newWebPresenter(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WebPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
