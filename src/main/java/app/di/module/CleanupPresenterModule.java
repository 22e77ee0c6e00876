package app.di.module;

import app.ui.cleanup.CleanupContract;
import app.ui.cleanup.CleanupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.provideCleanupPresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class CleanupPresenterModule implements Factory<CleanupContract.CleanupPresenterContract<CleanupContract.CleanupView>> {
  private final ActivityModule module;

  private final Provider<CleanupPresenter<CleanupContract.CleanupView>> presenterProvider;

  public CleanupPresenterModule(ActivityModule module, Provider<CleanupPresenter<CleanupContract.CleanupView>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static CleanupPresenterModule create(ActivityModule module, Provider<CleanupPresenter<CleanupContract.CleanupView>> presenterProvider) {
    return new CleanupPresenterModule(module, presenterProvider);
  }

  public static CleanupContract.CleanupPresenterContract<CleanupContract.CleanupView> provideCleanupPresenter(ActivityModule instance, CleanupPresenter<CleanupContract.CleanupView> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideCleanupPresenter(presenter));
  }

  @Override
  public CleanupContract.CleanupPresenterContract<CleanupContract.CleanupView> get() {
    return provideCleanupPresenter(module, presenterProvider.get());
  }
}
