/*
 * Injects the mPresenter field of a ChooseLockPatternActivity. create wraps a provider,
 * injectMembers requests one presenter per call, and injectPresenter assigns it.
 */
package app.ui.lock.setting;

import app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternPresenter;
import app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView;

import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseLockPatternActivity_MembersInjector
  implements MembersInjector<ChooseLockPatternActivity> {
  /**
   * Unlike the other lock injectors here, this provider is typed on the ChooseLockPatternPresenter
   * interface. The binding graph therefore has to map that interface to an implementation for this
   * injector to be satisfied.
   */
  private final Provider<ChooseLockPatternPresenter<ChooseLockPatternView>> presenterProvider;

  public ChooseLockPatternActivity_MembersInjector(
      Provider<ChooseLockPatternPresenter<ChooseLockPatternView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseLockPatternActivity> create(
      Provider<ChooseLockPatternPresenter<ChooseLockPatternView>> presenterProvider) {
    return new ChooseLockPatternActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseLockPatternActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The signature names mPresenter, not presenter, so renaming the activity field means changing
   * both this string and the assignment below.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity.mPresenter")
  public static void injectPresenter(ChooseLockPatternActivity instance,
      ChooseLockPatternPresenter<ChooseLockPatternView> presenter) {
    instance.mPresenter = presenter;
  }
}
