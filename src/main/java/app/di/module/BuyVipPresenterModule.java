package app.di.module;

import app.ui.vip.buy.BuyVipContract;
import app.ui.vip.buy.BuyVipPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.provideBuyVipPresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class BuyVipPresenterModule implements Factory<BuyVipContract.Presenter<BuyVipContract.View2>> {
  private final ActivityModule module;

  private final Provider<BuyVipPresenter<BuyVipContract.View2>> presenterProvider;

  public BuyVipPresenterModule(ActivityModule module, Provider<BuyVipPresenter<BuyVipContract.View2>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static BuyVipPresenterModule create(ActivityModule module, Provider<BuyVipPresenter<BuyVipContract.View2>> presenterProvider) {
    return new BuyVipPresenterModule(module, presenterProvider);
  }

  public static BuyVipContract.Presenter<BuyVipContract.View2> provideBuyVipPresenter(ActivityModule instance, BuyVipPresenter<BuyVipContract.View2> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuyVipPresenter(presenter));
  }

  @Override
  public BuyVipContract.Presenter<BuyVipContract.View2> get() {
    return provideBuyVipPresenter(module, presenterProvider.get());
  }
}
