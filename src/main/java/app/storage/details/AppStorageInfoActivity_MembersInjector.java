/*
 * Dagger members injector that fills the presenter field of an AppStorageInfoActivity. create
 * wraps a Provider, and injectMembers asks that provider for a presenter on each call. It hands
 * the result to the static injectPresenter, which does the plain field assignment. The static
 * method can also be called directly when a presenter is already in hand.
 */
package app.storage.details;

import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AppStorageInfoActivity_MembersInjector implements MembersInjector<AppStorageInfoActivity> {
  private final Provider<AppStoragePresenter<AppStorageInfoContract.View>> presenterProvider;

  public AppStorageInfoActivity_MembersInjector(
      Provider<AppStoragePresenter<AppStorageInfoContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AppStorageInfoActivity> create(
      Provider<AppStoragePresenter<AppStorageInfoContract.View>> presenterProvider) {
    return new AppStorageInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AppStorageInfoActivity instance) {
    // A new get() happens for each injection, so whether two activities share one presenter
    // depends on the provider's scope, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity.mPresenter")
  public static void injectPresenter(AppStorageInfoActivity instance,
      AppStoragePresenter<AppStorageInfoContract.View> presenter) {
    instance.presenter = presenter;
  }
}
