/*
 * Places a presenter into a PersonalCenterFragment: create stores a provider, and each
 * injectMembers call gets one presenter from it and hands it to injectPresenter.
 */
package app.personalcenter.mvp;

import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PersonalCenterFragment_MembersInjector implements MembersInjector<PersonalCenterFragment> {
  /**
   * Typed to the contract interface, so any implementation bound to it can be injected.
   */
  private final Provider<PersonalCenterContract.Presenter<PersonalCenterContract.View>> presenterProvider;

  public PersonalCenterFragment_MembersInjector(
      Provider<PersonalCenterContract.Presenter<PersonalCenterContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalCenterFragment> create(
      Provider<PersonalCenterContract.Presenter<PersonalCenterContract.View>> presenterProvider) {
    return new PersonalCenterFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalCenterFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * injectPresenter writes the field presenter3, the name recorded in the signature annotation.
   */
  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.my.PersonalCenterFragment.presenter3")
  public static void injectPresenter(
      PersonalCenterFragment instance, PersonalCenterContract.Presenter<PersonalCenterContract.View> presenter) {
    instance.presenter3 = presenter;
  }
}
