/*
 * Dagger members injector that fills the notification settings activity's presenter field from a
 * provider. injectMembers pulls a value from the provider and hands it to the static
 * injectPresenter, which can also be called directly.
 */
package app.ui.notification.presenter;

import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NotificationManagerActivityInjector implements MembersInjector<NotificationManagerActivity> {
  private final Provider<NotificationPresenter<NotificationContract.NotificationView>> presenterProvider;

  public NotificationManagerActivityInjector(
      Provider<NotificationPresenter<NotificationContract.NotificationView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationManagerActivity> create(
      Provider<NotificationPresenter<NotificationContract.NotificationView>> presenterProvider) {
    return new NotificationManagerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationManagerActivity instance) {
    // The provider is asked again on every call, so repeated injection may give a different
    // presenter unless the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity.mPresenter")
  public static void injectPresenter(
      NotificationManagerActivity instance, Object presenter) {
    // The presenter arrives as Object, and the cast checks only the raw class, so an object of the
    // wrong type throws ClassCastException here.
    instance.presenter = (NotificationPresenter<NotificationContract.NotificationView>) presenter;
  }
}
