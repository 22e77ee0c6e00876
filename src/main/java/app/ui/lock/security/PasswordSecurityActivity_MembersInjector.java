/*
 * Injects the presenter into a PasswordSecurityActivity. create wraps a provider of
 * PasswordSecurityPresenterImpl. Each injectMembers call takes one presenter from it and passes it
 * to injectPresenter for a direct field write.
 */
package app.ui.lock.security;

import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordSecurityActivity_MembersInjector implements MembersInjector<PasswordSecurityActivity> {
  /**
   * Typed on the concrete presenter, so the activity's presenter field must be assignable from
   * PasswordSecurityPresenterImpl.
   */
  private final Provider<PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView>> presenterProvider;

  public PasswordSecurityActivity_MembersInjector(
      Provider<PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PasswordSecurityActivity> create(
      Provider<PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView>> presenterProvider) {
    return new PasswordSecurityActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PasswordSecurityActivity instance) {
    // The provider is asked on every injectMembers call, and repeated injection overwrites the
    // field with the latest value.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The string must name the activity's presenter field. The assignment below writes the field
   * directly.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity.presenter")
  public static void injectPresenter(PasswordSecurityActivity instance,
      PasswordSecurityPresenterImpl<PasswordSecurityContract.PasswordSecurityView> presenter) {
    instance.presenter = presenter;
  }
}
