/*
 * Dagger members injector for UpgradeActivity. injectMembers takes one presenter from the stored
 * provider and passes it to the static injectPresenter, which writes it into the activity's
 * presenter field. The static method can be called on its own when a presenter is already
 * available.
 */
package app.upgrade;

import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UpgradeActivity_MembersInjector implements MembersInjector<UpgradeActivity> {
  private final Provider<UpgradePresenter<UpgradeContract.View>> presenterProvider;

  public UpgradeActivity_MembersInjector(
      Provider<UpgradePresenter<UpgradeContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UpgradeActivity> create(
      Provider<UpgradePresenter<UpgradeContract.View>> presenterProvider) {
    return new UpgradeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UpgradeActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity.mPresenter")
  public static void injectPresenter(UpgradeActivity instance,
      UpgradePresenter<UpgradeContract.View> presenter) {
    instance.presenter = presenter;
  }
}
