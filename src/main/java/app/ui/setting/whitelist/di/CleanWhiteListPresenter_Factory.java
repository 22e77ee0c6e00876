/*
 * Creates CleanWhiteListPresenter instances for Dagger. The constructor stores three providers;
 * each get reads one value from each and passes them to newCleanWhiteListPresenter, which calls
 * the injectable constructor, so every get returns a separate presenter built from whatever those
 * providers supply.
 */
package app.ui.setting.whitelist.di;

import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class CleanWhiteListPresenter_Factory<V extends CleanWhiteListContact.WhiteListView> implements Factory<CleanWhiteListPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CleanWhiteListPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CleanWhiteListPresenter<V> get() {
    // Argument order follows the presenter constructor: data manager, scheduler provider, then
    // disposable container.
    return newCleanWhiteListPresenter(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CleanWhiteListContact.WhiteListView> CleanWhiteListPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CleanWhiteListPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static so callers already holding the dependencies can build a presenter without a factory
   * object; V is only a compile-time type, so one call shape serves any view type.
   */
  public static <V extends CleanWhiteListContact.WhiteListView> CleanWhiteListPresenter<V> newCleanWhiteListPresenter(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CleanWhiteListPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
