/*
 * Adapts ActivityModule.provideChooseLockPatternPresenter to Dagger's Factory interface. Each
 * get() pulls a ChooseLockPatternPresenterImpl from the held provider, passes it through the
 * module, and returns it as the contract's presenter type. The factory holds no cache, so whether
 * repeated get() calls share one presenter depends on presenterProvider and on any wrapper around
 * this factory.
 */
package app.di.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseLockPatternPresenterModuleFactory
        implements Factory<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternPresenter<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>> {
    private final ActivityModule module;

    /**
     * Typed on the implementation class with the exact view argument, so it has to be the provider
     * for ChooseLockPatternPresenterImpl<ChooseLockPatternView>.
     */
    private final Provider<
        app.ui.lock.setting.ChooseLockPatternPresenterImpl<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>>
        presenterProvider;

    public ChooseLockPatternPresenterModuleFactory(
            ActivityModule module,
            Provider<
                            app.ui.lock.setting.ChooseLockPatternPresenterImpl<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>>
                    presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static ChooseLockPatternPresenterModuleFactory create(
            ActivityModule module,
            Provider<
                            app.ui.lock.setting.ChooseLockPatternPresenterImpl<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>>
                    presenterProvider) {
        return new ChooseLockPatternPresenterModuleFactory(module, presenterProvider);
    }

    public static app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternPresenter<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>
    provideChooseLockPatternPresenter(
            ActivityModule instance,
            app.ui.lock.setting.ChooseLockPatternPresenterImpl<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>
                    presenter) {
        // Throws NullPointerException when the module returns null. The module passes its argument
        // straight back, so this happens only for a null presenter.
        return Preconditions.checkNotNullFromProvides(
                instance.provideChooseLockPatternPresenter(presenter));
    }

    @Override
    public app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternPresenter<app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView>
    get() {
        return provideChooseLockPatternPresenter(module, presenterProvider.get());
    }
}
