/*
 * Produces PersonalCenterPresenter instances for Dagger by holding three providers and, on each
 * get, reading the data manager, scheduler provider and disposable container and passing them to
 * newPersonalCenterPresenter. Both static methods bypass get: create builds the factory, and
 * newPersonalCenterPresenter builds a presenter from given objects.
 */
package app.personalcenter.mvp;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PersonalCenterPresenter_Factory<V extends PersonalCenterContract.View> 
    implements Factory<PersonalCenterPresenter<V>> {

  /**
   * Stored unchanged; the factory never calls these providers before get.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PersonalCenterPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * No caching: every call constructs a new presenter, though the dependencies inside may be
   * shared if the providers return the same objects.
   */
  @Override
  public PersonalCenterPresenter<V> get() {  
    return newPersonalCenterPresenter(
        dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PersonalCenterContract.View> PersonalCenterPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {  
    return new PersonalCenterPresenter_Factory<V>(
        dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * V only narrows the view type the presenter accepts; the constructor call is the same for any
   * V.
   */
  public static <V extends PersonalCenterContract.View>  
  PersonalCenterPresenter<V> newPersonalCenterPresenter(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {  
    return new PersonalCenterPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
