/*
 * Dagger factory that turns a concrete AboutPresenter into the AboutContract.Presenter binding by
 * routing it through ActivityModule.provideAboutPresenter. Each get() asks the inner provider for
 * a presenter and adds no caching of its own.
 */
package app.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutPresenterModuleFactory
        implements Factory<app.about.mvp.AboutContract.Presenter<app.about.mvp.AboutContract.View>> {
    private final ActivityModule module;

    /**
     * Supplies the concrete presenter. Whether successive calls share one instance depends on this
     * provider, not on the factory.
     */
    private final Provider<app.about.mvp.AboutPresenter<app.about.mvp.AboutContract.View>>
        provider;


    public AboutPresenterModuleFactory(
            ActivityModule module,
            Provider<app.about.mvp.AboutPresenter<app.about.mvp.AboutContract.View>>
                    presenterProvider) {
        this.module = module;
        this.provider = presenterProvider;
    }

    public static AboutPresenterModuleFactory create(
            ActivityModule module,
            Provider<app.about.mvp.AboutPresenter<app.about.mvp.AboutContract.View>>
                    presenterProvider) {
        return new AboutPresenterModuleFactory(module, presenterProvider);
    }

    public static app.about.mvp.AboutContract.Presenter<app.about.mvp.AboutContract.View>
    provideAboutPresenter(
            ActivityModule instance,
            app.about.mvp.AboutPresenter<app.about.mvp.AboutContract.View> presenter) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        // Since that method returns its argument unchanged, this happens only for a null
        // presenter.
        return Preconditions.checkNotNullFromProvides(
                instance.provideAboutPresenter(presenter));
    }

    @Override
    public app.about.mvp.AboutContract.Presenter<app.about.mvp.AboutContract.View> get() {
        return provideAboutPresenter(module, provider.get());
    }
}
