package app.di.module;

import app.splash.SplashContract;
import app.splash.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.provideSplashPresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class SplashPresenterModule implements Factory<SplashContract.Presenter<SplashContract.View2>> {
  private final ActivityModule module;

  private final Provider<SplashPresenter<SplashContract.View2>> presenterProvider;

  public SplashPresenterModule(ActivityModule module, Provider<SplashPresenter<SplashContract.View2>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SplashPresenterModule create(ActivityModule module, Provider<SplashPresenter<SplashContract.View2>> presenterProvider) {
    return new SplashPresenterModule(module, presenterProvider);
  }

  public static SplashContract.Presenter<SplashContract.View2> provideSplashPresenter(ActivityModule instance, SplashPresenter<SplashContract.View2> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(presenter));
  }

  @Override
  public SplashContract.Presenter<SplashContract.View2> get() {
    return provideSplashPresenter(module, presenterProvider.get());
  }
}
