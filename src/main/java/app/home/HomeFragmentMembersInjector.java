/*
 * Injects a HomePresenter into a HomeFragment. create wraps a presenter provider, and each
 * injectMembers call pulls one presenter from it and writes it straight into the fragment's
 * presenter2 field.
 */
package app.home;

import com.ixvirex.adocker.ui.main.home.HomeFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter<HomeContract.HomeContractView>> presenterProvider;

  public HomeFragmentMembersInjector(
      Provider<HomePresenter<HomeContract.HomeContractView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter<HomeContract.HomeContractView>> presenterProvider) {
    return new HomeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Provider.get is called on every injection, so whether fragments share a presenter depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter2 must stay non-private and keep the name recorded
   * here.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.HomeFragment.presenter2")
  public static void injectPresenter(HomeFragment instance, HomePresenter<HomeContract.HomeContractView> presenter) {
    instance.presenter2 = presenter;
  }
}
