/*
 * Sets the mPresenter field of a BindInviteCodeDialogFragment: create stores a presenter provider,
 * and each injectMembers call fetches one presenter from it and writes it in through the static
 * injectMPresenter.
 */
package app.bindcode.mvp;

import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BindInviteCodeDialogFragment_MembersInjector 
    implements MembersInjector<BindInviteCodeDialogFragment> {
  /**
   * Typed to the concrete BindInviteCodePresenter, so the fragment field receives that class
   * rather than only the contract interface.
   */
  private final Provider<BindInviteCodePresenter<BindInviteCodeContract.View>> mPresenterProvider;

  public BindInviteCodeDialogFragment_MembersInjector(
      Provider<BindInviteCodePresenter<BindInviteCodeContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindInviteCodeDialogFragment> create(
      Provider<BindInviteCodePresenter<BindInviteCodeContract.View>> mPresenterProvider) {
    return new BindInviteCodeDialogFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindInviteCodeDialogFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment.mPresenter")
  public static void injectMPresenter(
      BindInviteCodeDialogFragment instance, BindInviteCodePresenter<BindInviteCodeContract.View> mPresenter) {
    // Plain field assignment, so a presenter already held in the field is simply replaced.
    instance.mPresenter = mPresenter;
  }
}
