/*
 * Dagger members injector for the permission check activity: injectMembers takes a presenter from
 * the provider and assigns it to the activity's presenter field through the static
 * injectPresenter.
 */
package app.ui.permission.presenter;

import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PermissionCheckActivityInjector implements MembersInjector<PermissionCheckActivity> {
  private final Provider<PermissionPresenter<PermissionContract.PermissionView>> presenterProvider;

  public PermissionCheckActivityInjector(
      Provider<PermissionPresenter<PermissionContract.PermissionView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PermissionCheckActivity> create(
      Provider<PermissionPresenter<PermissionContract.PermissionView>> presenterProvider) {
    return new PermissionCheckActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PermissionCheckActivity instance) {
    // The provider is looked up again on each injection, and whether it returns the same presenter
    // depends on its scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity.mPresenter")
  public static void injectPresenter(
      PermissionCheckActivity instance, PermissionPresenter<PermissionContract.PermissionView> presenter) {
    // The parameter is already typed, so no cast is needed. The field is written directly from
    // another package, so it must be public.
    instance.presenter = presenter;
  }
}
