/*
 * Wraps ActivityModule.provideSharePresenter as a Dagger Factory. A request for
 * ShareContract.Presenter<ShareContract.View> is then met by a SharePresenter taken from
 * presenterProvider.
 */
package app.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharePresenterModuleFactory
    implements Factory<app.welfare.share.ShareContract.Presenter<app.welfare.share.ShareContract.View>> {
  private final ActivityModule module;

  private final Provider<app.welfare.share.SharePresenter<app.welfare.share.ShareContract.View>>
      presenterProvider;

  public SharePresenterModuleFactory(
      ActivityModule module,
      Provider<app.welfare.share.SharePresenter<app.welfare.share.ShareContract.View>>
          presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SharePresenterModuleFactory create(
      ActivityModule module,
      Provider<app.welfare.share.SharePresenter<app.welfare.share.ShareContract.View>>
          presenterProvider) {
    return new SharePresenterModuleFactory(module, presenterProvider);
  }

  public static app.welfare.share.ShareContract.Presenter<app.welfare.share.ShareContract.View>
      provideSharePresenter(
          ActivityModule instance,
          app.welfare.share.SharePresenter<app.welfare.share.ShareContract.View> presenter) {
    // A null from the module raises NullPointerException here instead of reaching an injected
    // field.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSharePresenter(presenter));
  }

  /**
   * Calls presenterProvider.get() on every invocation, so the factory itself never keeps a
   * presenter.
   */
  @Override
  public app.welfare.share.ShareContract.Presenter<app.welfare.share.ShareContract.View>
      get() {
    return provideSharePresenter(module, presenterProvider.get());
  }
}
