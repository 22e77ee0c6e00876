/*
 * Injects the presenter field of a MoreSettingActivity: create wraps a provider, and each
 * injectMembers call takes one presenter from it and stores it through injectPresenter.
 */
package app.moresetting.mvp;

import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MoreSettingActivity_MembersInjector implements MembersInjector<MoreSettingActivity> {
  /**
   * Typed to the MoreSettingContract.Presenter interface rather than a concrete class, so any
   * binding of that interface can be supplied.
   */
  private final Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> presenterProvider;

  public MoreSettingActivity_MembersInjector(
      Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreSettingActivity> create(
      Provider<MoreSettingContract.Presenter<MoreSettingContract.View>> presenterProvider) {
    return new MoreSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreSettingActivity instance) {
    // Calls the provider on every injection, so injecting the same activity twice can replace its
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity.presenter")
  public static void injectPresenter(
      MoreSettingActivity instance, MoreSettingContract.Presenter<MoreSettingContract.View> presenter) {
    instance.presenter = presenter;
  }
}
