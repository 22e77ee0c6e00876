/*
 * Assigns a presenter to a GuideActivity. create wraps a provider, injectMembers asks it for one
 * presenter on each call, and the static injectPresenter does the field assignment.
 */
package app.guide;

import com.ixvirex.adocker.ui.guide.GuideActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills GuideActivity.presenter. That field is written from another
 * package, so it must stay public.
 */
public final class GuideActivityMembersInjector implements MembersInjector<GuideActivity> {
  /**
   * The type is the contract's Presenter interface, so any implementation the provider supplies
   * can be injected.
   */
  private final Provider<GuideContract.Presenter<GuideContract.View2>> presenterProvider;

  public GuideActivityMembersInjector(
      Provider<GuideContract.Presenter<GuideContract.View2>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<GuideContract.Presenter<GuideContract.View2>> presenterProvider) {
    return new GuideActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // A fresh provider lookup happens on each injection; sharing depends on the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.guide.GuideActivity.presenter")
  public static void injectPresenter(GuideActivity instance,
      GuideContract.Presenter<GuideContract.View2> presenter) {
    instance.presenter = presenter;
  }
}
