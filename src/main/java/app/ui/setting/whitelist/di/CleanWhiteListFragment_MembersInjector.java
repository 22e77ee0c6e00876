/*
 * Hands a CleanWhiteListFragment its presenter after the fragment exists: injectMembers asks the
 * stored provider for one presenter per call and passes it to the static injectMPresenter, which
 * does the assignment.
 */
package app.ui.setting.whitelist.di;

import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListContact;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger injector for CleanWhiteListFragment. It writes the fragment's presenter field directly,
 * so the field must stay visible to this package and keep the name recorded in the signature
 * annotation.
 */
public final class CleanWhiteListFragment_MembersInjector implements MembersInjector<CleanWhiteListFragment> {
  private final Provider<CleanWhiteListPresenter<CleanWhiteListContact.WhiteListView>> presenterProvider;

  public CleanWhiteListFragment_MembersInjector(
      Provider<CleanWhiteListPresenter<CleanWhiteListContact.WhiteListView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CleanWhiteListFragment> create(
      Provider<CleanWhiteListPresenter<CleanWhiteListContact.WhiteListView>> presenterProvider) {
    return new CleanWhiteListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CleanWhiteListFragment instance) {
    // The provider is asked again on every injection, so injecting the same fragment twice may
    // replace the presenter it already holds, depending on the provider's scope.
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Typed to the concrete CleanWhiteListPresenter rather than the contract interface, so the
   * fragment field must accept that class.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListFragment.presenter")
  public static void injectMPresenter(CleanWhiteListFragment instance,
      CleanWhiteListPresenter<CleanWhiteListContact.WhiteListView> mPresenter) {
    instance.presenter = mPresenter;
  }
}
