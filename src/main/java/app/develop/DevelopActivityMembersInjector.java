/*
 * Assigns a presenter to a DevelopActivity. create wraps a provider, injectMembers asks it for one
 * presenter on each call, and the static injectPresenter does the plain field assignment.
 */
package app.develop;

import com.ixvirex.adocker.ui.develop.DevelopActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector that fills DevelopActivity.presenter. That field is written from
 * another package, so it must stay public.
 */
public final class DevelopActivityMembersInjector implements MembersInjector<DevelopActivity> {
  private final Provider<DevelopPresenter<DevelopContract.View2>> presenterProvider;

  public DevelopActivityMembersInjector(
      Provider<DevelopPresenter<DevelopContract.View2>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DevelopActivity> create(
      Provider<DevelopPresenter<DevelopContract.View2>> presenterProvider) {
    return new DevelopActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DevelopActivity instance) {
    // The provider is asked on every injection, so whether two activities share a presenter
    // depends on that provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation records the target field's full name. The static form lets a caller that
   * already holds a presenter assign it without building an injector.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.develop.DevelopActivity.presenter")
  public static void injectPresenter(DevelopActivity instance,
      DevelopPresenter<DevelopContract.View2> presenter) {
    instance.presenter = presenter;
  }
}
