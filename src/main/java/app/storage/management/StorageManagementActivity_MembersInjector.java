/*
 * Dagger members injector for StorageManagementActivity that sets its presenter field.
 * injectMembers pulls one presenter from the stored provider per call and hands it to the static
 * injectPresenter, which only assigns the field. The presenter is typed to StorageContract.View,
 * which fixes the view type the activity receives.
 */
package app.storage.management;

import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class StorageManagementActivity_MembersInjector implements MembersInjector<StorageManagementActivity> {
  private final Provider<StorageManagePresenter<StorageContract.View>> presenterProvider;

  public StorageManagementActivity_MembersInjector(
      Provider<StorageManagePresenter<StorageContract.View>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StorageManagementActivity> create(
      Provider<StorageManagePresenter<StorageContract.View>> presenterProvider) {
    return new StorageManagementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StorageManagementActivity instance) {
    // Each injection calls get() again, so reuse across injections depends on the provider's
    // scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity.mPresenter")
  public static void injectPresenter(StorageManagementActivity instance,
      StorageManagePresenter<StorageContract.View> presenter) {
    instance.presenter = presenter;
  }
}
