/*
 * Sets the presenter field of a ConfirmLockPatternActivity. The static create builds the injector
 * around a presenter provider. Each injectMembers call fetches one presenter and passes it to
 * injectPresenter, which writes the field.
 */
package app.ui.lock.confirm;

import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmLockPatternActivity_MembersInjector
  implements MembersInjector<ConfirmLockPatternActivity> {
  /**
   * The provider is typed on the concrete presenter class, so the activity's presenter field must
   * be assignable from ConfirmLockPatternPresenterImpl.
   */
  private final Provider<ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView>> presenterProvider;

  public ConfirmLockPatternActivity_MembersInjector(
      Provider<ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmLockPatternActivity> create(
      Provider<ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView>> presenterProvider) {
    return new ConfirmLockPatternActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmLockPatternActivity instance) {
    // Calling injectMembers again replaces the field with whatever the provider returns the second
    // time.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation must name the activity's presenter field. The assignment below writes that
   * field directly, so it has to stay accessible from this package-level injector.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity.presenter")
  public static void injectPresenter(ConfirmLockPatternActivity instance,
      ConfirmLockPatternPresenterImpl<ConfirmLockPatternContract.ConfirmLockPatternView> presenter) {
    instance.presenter = presenter;
  }
}
