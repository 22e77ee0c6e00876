package app.di.module;

import app.guide.GuideContract;
import app.guide.GuidePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.provideGuidePresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class GuidePresenterModule implements Factory<GuideContract.Presenter<GuideContract.View2>> {
  private final ActivityModule module;

  private final Provider<GuidePresenter<GuideContract.View2>> presenterProvider;

  public GuidePresenterModule(ActivityModule module, Provider<GuidePresenter<GuideContract.View2>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static GuidePresenterModule create(ActivityModule module, Provider<GuidePresenter<GuideContract.View2>> presenterProvider) {
    return new GuidePresenterModule(module, presenterProvider);
  }

  public static GuideContract.Presenter<GuideContract.View2> provideGuidePresenter(ActivityModule instance, GuidePresenter<GuideContract.View2> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideGuidePresenter(presenter));
  }

  @Override
  public GuideContract.Presenter<GuideContract.View2> get() {
    return provideGuidePresenter(module, presenterProvider.get());
  }
}
