/*
 * Supplies BuyVipPresenter instances for Dagger; get reads one value from each of the three stored
 * providers and builds a new presenter through newBuyVipPresenter, so repeated calls never return
 * the same object from this class.
 */
package app.ui.vip.buy;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BuyVipPresenter_Factory<V extends BuyVipContract.View2> implements Factory<BuyVipPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BuyVipPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BuyVipPresenter<V> get() {
    // V exists only for the compiler: it carries no runtime value, so a factory created for one
    // view type builds the same presenter class as any other.
    return newBuyVipPresenter(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends BuyVipContract.View2> BuyVipPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new BuyVipPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends BuyVipContract.View2> BuyVipPresenter<V> newBuyVipPresenter(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Public and static so callers that already hold the dependencies can construct the presenter
    // without a factory.
    return new BuyVipPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
