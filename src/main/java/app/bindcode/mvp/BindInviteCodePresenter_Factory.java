/*
 * Creates BindInviteCodePresenter objects for Dagger from three providers: get reads the data
 * manager, scheduler provider and disposable container, in that order, and passes them to
 * newBindInviteCodePresenter. create is a static wrapper around the constructor, and the static
 * builder lets callers supply dependencies directly.
 */
package app.bindcode.mvp;

import app.data.DataManager;
import app.common.scheduler.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BindInviteCodePresenter_Factory<V extends BindInviteCodeContract.View> 
    implements Factory<BindInviteCodePresenter<V>> {

  /**
   * Held for the factory's lifetime; nothing is read from the providers until get runs.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public BindInviteCodePresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public BindInviteCodePresenter<V> get() {  
    // Each call builds a fresh presenter with new; if a provider returns a shared
    // CompositeDisposable, presenters from separate calls share it too.
    return newBindInviteCodePresenter(
        dataManagerProvider.get(), schedulerProviderProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends BindInviteCodeContract.View> BindInviteCodePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {  
    return new BindInviteCodePresenter_Factory<V>(
        dataManagerProvider, schedulerProviderProvider, compositeDisposableProvider);
  }

  /**
   * The caller chooses V, which only bounds the view type; it does not change the object that is
   * constructed.
   */
  public static <V extends BindInviteCodeContract.View>
  BindInviteCodePresenter<V> newBindInviteCodePresenter(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {  
    return new BindInviteCodePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
