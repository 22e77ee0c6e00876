/*
 * Sets a ShareActivity's mPresenter field from a Provider. The constructor or create stores the
 * provider, and injectMembers fetches one presenter and passes it to the static injectPresenter,
 * which assigns the public field directly.
 */
package app.welfare.share;

import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShareActivityInjector implements MembersInjector<ShareActivity> {
  private final Provider<ShareContract.Presenter<ShareContract.View>> presenterProvider;

  public ShareActivityInjector(
      Provider<ShareContract.Presenter<ShareContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareActivity> create(
      Provider<ShareContract.Presenter<ShareContract.View>> presenterProvider) {
    return new ShareActivityInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.welfare.share.ShareActivity.mPresenter")
  public static void injectPresenter(ShareActivity instance,
      ShareContract.Presenter<ShareContract.View> mPresenter) {
    // The field is written directly from another package, so mPresenter must stay public, keep
    // this name and accept this presenter type.
    instance.mPresenter = mPresenter;
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
