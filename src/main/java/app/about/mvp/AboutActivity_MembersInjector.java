/*
 * Fills the presenter field of an AboutActivity through Dagger's MembersInjector: create wraps a
 * presenter provider, and each injectMembers call asks that provider for a presenter and assigns
 * it through the static injectMPresenter helper.
 */
package app.about.mvp;

import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  /**
   * Source of presenters; whether each get returns a new or a shared instance depends on the
   * provider passed in.
   */
  private final Provider<AboutPresenter<AboutContract.View>> mPresenterProvider;

  public AboutActivity_MembersInjector(Provider<AboutPresenter<AboutContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<AboutPresenter<AboutContract.View>> mPresenterProvider) {
    return new AboutActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.about.AboutActivity.mPresenter")
  public static void injectMPresenter(
      AboutActivity instance, AboutPresenter<AboutContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
