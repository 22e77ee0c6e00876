package app.di.module;

import app.login.mvp.LoginContract;
import app.login.mvp.LoginPresenter;

import dagger.internal.Preconditions;

/**
 * Passes a login presenter through ActivityModule.provideLoginPresenter; unscoped, so nothing is
 * kept.
 */
public final class LoginPresenterModule {
  private LoginPresenterModule() {
  }

  public static LoginContract.Presenter<LoginContract.View> provideLoginPresenter(
      ActivityModule instance, LoginPresenter<LoginContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(presenter));
  }
}
