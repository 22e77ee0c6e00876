/*
 * Injects the main presenter into MainActivity. Each injectMembers call pulls one presenter from
 * the provider given to create or the constructor and assigns it to the activity's presenter
 * field.
 */
package app.main;

import com.ixvirex.adocker.ui.main.MainActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainContract.MainContractPresenter<MainContract.MainContractView>>
      presenterProvider;

  public MainActivityMembersInjector(
      Provider<MainContract.MainContractPresenter<MainContract.MainContractView>>
          presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainContract.MainContractPresenter<MainContract.MainContractView>>
          presenterProvider) {
    return new MainActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is asked anew on each injection. The field takes whatever it returns, typed as
    // the contract interface rather than a concrete presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must stay non-private and keep the name recorded in
   * this signature annotation.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.MainActivity.presenter")
  public static void injectPresenter(MainActivity instance, MainContract.MainContractPresenter<MainContract.MainContractView> presenter) {
    instance.presenter = presenter;
  }
}
