package app.di.module;

import app.personalcenter.mvp.PersonalCenterContract;
import app.personalcenter.mvp.PersonalCenterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over ActivityModule.providePersonalCenterPresenter: each get() resolves a presenter and passes it through the
 * module.
 */
public final class PersonalCenterPresenterModule implements Factory<PersonalCenterContract.Presenter<PersonalCenterContract.View>> {
  private final ActivityModule module;

  private final Provider<PersonalCenterPresenter<PersonalCenterContract.View>> presenterProvider;

  public PersonalCenterPresenterModule(ActivityModule module, Provider<PersonalCenterPresenter<PersonalCenterContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static PersonalCenterPresenterModule create(ActivityModule module, Provider<PersonalCenterPresenter<PersonalCenterContract.View>> presenterProvider) {
    return new PersonalCenterPresenterModule(module, presenterProvider);
  }

  public static PersonalCenterContract.Presenter<PersonalCenterContract.View> providePersonalCenterPresenter(ActivityModule instance, PersonalCenterPresenter<PersonalCenterContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePersonalCenterPresenter(presenter));
  }

  @Override
  public PersonalCenterContract.Presenter<PersonalCenterContract.View> get() {
    return providePersonalCenterPresenter(module, presenterProvider.get());
  }
}
