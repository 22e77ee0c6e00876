/*
 * Dagger factory for red packet presenters: get() resolves the data manager, scheduler and
 * disposable providers once per call and hands the values to newInstance, which runs the
 * constructor. create is the static way to build the factory for a chosen view type.
 */
package app.ui.redpacket.presenter;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RedPacketPresenter_Factory<V extends RedPacketContract.RedPacketView> implements Factory<RedPacketPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposableProvider;

  public RedPacketPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposableProvider = disposableProvider;
  }

  @Override
  public RedPacketPresenter<V> get() {
    // Produces a new presenter on every call, though each one reads its settings through whatever
    // RedPacketHelper.getInstance returned when it was built.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
  }

  public static <V extends RedPacketContract.RedPacketView> RedPacketPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposableProvider) {
    return new RedPacketPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
  }

  /**
   * Bypasses the providers and builds a presenter from dependencies already in hand.
   */
  public static <V extends RedPacketContract.RedPacketView> RedPacketPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable disposable) {
    return new RedPacketPresenter<V>(dataManager, schedulerProvider, disposable);
  }
}
