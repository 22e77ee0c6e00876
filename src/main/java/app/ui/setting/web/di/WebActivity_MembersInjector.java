package app.ui.setting.web.di;

import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for WebActivity. It only fills the presenter field on an activity that
 * already exists, so that field must stay non-private and keep its name.
 */
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter<WebContract.View2>> presenterProvider;

  public WebActivity_MembersInjector(
      Provider<WebPresenter<WebContract.View2>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<WebPresenter<WebContract.View2>> presenterProvider) {
    return new WebActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // get() is called on every injection, so the binding's scope decides whether presenters are
    // shared.
    injectMPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.web.WebActivity.presenter")
  public static void injectMPresenter(WebActivity instance,
      WebPresenter<WebContract.View2> mPresenter) {
    instance.presenter = mPresenter;
  }
}
