/*
 * Dagger factory that builds notification presenters from three providers. get() draws one value
 * from each provider on every call and passes them to newInstance, which makes the plain
 * constructor call. create is the static entry that builds the factory, with the view type
 * inferred at the call site.
 */
package app.ui.notification.presenter;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class NotificationPresenter_Factory<V extends NotificationContract.NotificationView> implements Factory<NotificationPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public NotificationPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public NotificationPresenter<V> get() {
    // The providers are queried in constructor-argument order, and each call makes a new
    // presenter. Whether dependencies are shared depends on how the providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends NotificationContract.NotificationView> NotificationPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new NotificationPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Builds a presenter straight from dependencies already in hand, without touching any provider.
   */
  public static <V extends NotificationContract.NotificationView> NotificationPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new NotificationPresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
