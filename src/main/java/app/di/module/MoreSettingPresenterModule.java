package app.di.module;

import app.moresetting.mvp.MoreSettingContract;
import app.moresetting.mvp.MoreSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.provideMoreSettingPresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class MoreSettingPresenterModule implements Factory<MoreSettingContract.Presenter<MoreSettingContract.View>> {
  private final ActivityModule module;

  private final Provider<MoreSettingPresenter<MoreSettingContract.View>> presenterProvider;

  public MoreSettingPresenterModule(ActivityModule module, Provider<MoreSettingPresenter<MoreSettingContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static MoreSettingPresenterModule create(ActivityModule module, Provider<MoreSettingPresenter<MoreSettingContract.View>> presenterProvider) {
    return new MoreSettingPresenterModule(module, presenterProvider);
  }

  public static MoreSettingContract.Presenter<MoreSettingContract.View> provideMoreSettingPresenter(ActivityModule instance, MoreSettingPresenter<MoreSettingContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoreSettingPresenter(presenter));
  }

  @Override
  public MoreSettingContract.Presenter<MoreSettingContract.View> get() {
    return provideMoreSettingPresenter(module, presenterProvider.get());
  }
}
