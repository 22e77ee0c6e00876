/*
 * Fills the presenter field of a LockActivity. The static create wraps a presenter provider. Each
 * injectMembers call takes one presenter from that provider and passes it to the static
 * injectPresenter, which assigns the field directly.
 */
package app.ui.lock;

import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockActivity_MembersInjector implements MembersInjector<LockActivity> {
  /**
   * Supplies the presenter on each injectMembers call. Whether get returns a new or a shared
   * instance depends on how the binding is scoped.
   */
  private final Provider<LockPresenterImpl<LockContract.LockView>> presenterProvider;

  public LockActivity_MembersInjector(
      Provider<LockPresenterImpl<LockContract.LockView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LockActivity> create(
      Provider<LockPresenterImpl<LockContract.LockView>> presenterProvider) {
    return new LockActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LockActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation names the target field. Renaming presenter in LockActivity requires changing
   * this string as well as the assignment below.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.LockActivity.presenter")
  public static void injectPresenter(LockActivity instance,
      LockPresenterImpl<LockContract.LockView> presenter) {
    instance.presenter = presenter;
  }
}
