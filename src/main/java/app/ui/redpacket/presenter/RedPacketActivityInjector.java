/*
 * Dagger members injector for the red packet settings activity; it sets the activity's presenter
 * field from a provider through the static injectPresenter.
 */
package app.ui.redpacket.presenter;

import com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RedPacketActivityInjector implements MembersInjector<RedPacketAcitivity> {
  private final Provider<RedPacketPresenter<RedPacketContract.RedPacketView>> presenterProvider;

  public RedPacketActivityInjector(
      Provider<RedPacketPresenter<RedPacketContract.RedPacketView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RedPacketAcitivity> create(
      Provider<RedPacketPresenter<RedPacketContract.RedPacketView>> presenterProvider) {
    return new RedPacketActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RedPacketAcitivity instance) {
    // The provider is queried on each injectMembers call, so injecting the same activity again
    // replaces its presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity.mPresenter")
  public static void injectPresenter(
      RedPacketAcitivity instance, RedPacketPresenter<RedPacketContract.RedPacketView> presenter) {
    // The field is written directly from another package, so the activity's field must be public.
    instance.presenter = presenter;
  }
}
