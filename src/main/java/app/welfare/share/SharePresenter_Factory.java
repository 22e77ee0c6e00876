/*
 * Builds SharePresenter instances from three Providers that match the constructor's DataManager,
 * SchedulerProvider and CompositeDisposable arguments. The constructor and create only store the
 * providers. get draws one value from each and passes them to newInstance, which constructs the
 * presenter directly. V is left open, bounded by ShareContract.View, so one factory serves any
 * compatible view type.
 */
package app.welfare.share;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SharePresenter_Factory<V extends ShareContract.View> implements Factory<SharePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public SharePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public SharePresenter<V> get() {
    // Arguments are read in constructor order on every call, and newInstance always creates a new
    // presenter, so no instance is reused here.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends ShareContract.View> SharePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new SharePresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  public static <V extends ShareContract.View> SharePresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new SharePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
