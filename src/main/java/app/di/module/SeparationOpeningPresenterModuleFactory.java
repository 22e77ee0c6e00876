/*
 * Factory behind the SeparationOpening presenter binding. Each get() asks presenterProvider for a
 * SeparationOpeningPresenter, hands it to ActivityModule.provideSeparationOpeningPresenter, and
 * returns the result typed as SeparationOpeningPresenterContract. Apart from the module and the
 * provider, nothing is stored between calls.
 */
package app.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SeparationOpeningPresenterModuleFactory
        implements Factory<app.ui.opening.SeparationOpeningContract.SeparationOpeningPresenterContract<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>> {
    private final ActivityModule module;

    private final Provider<
        app.ui.opening.SeparationOpeningPresenter<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>>
        presenterProvider;

    public SeparationOpeningPresenterModuleFactory(
            ActivityModule module,
            Provider<
                            app.ui.opening.SeparationOpeningPresenter<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>>
                    presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    /**
     * Does nothing beyond the constructor. Neither checks the two references for null, so a null
     * module or provider fails only when get() runs.
     */
    public static SeparationOpeningPresenterModuleFactory create(
            ActivityModule module,
            Provider<
                            app.ui.opening.SeparationOpeningPresenter<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>>
                    presenterProvider) {
        return new SeparationOpeningPresenterModuleFactory(module, presenterProvider);
    }

    public static app.ui.opening.SeparationOpeningContract.SeparationOpeningPresenterContract<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>
    provideSeparationOpeningPresenter(
            ActivityModule instance,
            app.ui.opening.SeparationOpeningPresenter<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>
                    presenter) {
        // Lets a caller that already holds a presenter run the module method with the same null
        // check, without going through a provider.
        return Preconditions.checkNotNullFromProvides(
                instance.provideSeparationOpeningPresenter(presenter));
    }

    @Override
    public app.ui.opening.SeparationOpeningContract.SeparationOpeningPresenterContract<app.ui.opening.SeparationOpeningContract.SeparationOpeningView>
    get() {
        return provideSeparationOpeningPresenter(module, presenterProvider.get());
    }
}
