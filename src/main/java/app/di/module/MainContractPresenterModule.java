package app.di.module;

import app.main.MainContract;
import app.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.provideMainPresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class MainContractPresenterModule implements Factory<MainContract.MainContractPresenter<MainContract.MainContractView>> {
  private final ActivityModule module;

  private final Provider<MainPresenter<MainContract.MainContractView>> presenterProvider;

  public MainContractPresenterModule(ActivityModule module, Provider<MainPresenter<MainContract.MainContractView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static MainContractPresenterModule create(ActivityModule module, Provider<MainPresenter<MainContract.MainContractView>> presenterProvider) {
    return new MainContractPresenterModule(module, presenterProvider);
  }

  public static MainContract.MainContractPresenter<MainContract.MainContractView> provideMainPresenter(ActivityModule instance, MainPresenter<MainContract.MainContractView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter(presenter));
  }

  @Override
  public MainContract.MainContractPresenter<MainContract.MainContractView> get() {
    return provideMainPresenter(module, presenterProvider.get());
  }
}
