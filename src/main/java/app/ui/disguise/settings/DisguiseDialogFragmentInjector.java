/*
 * Dagger members injector that fills the presenter field of DisguiseDialogFragment. injectMembers
 * draws one presenter from the provider and passes it to injectPresenter.
 */
package app.ui.disguise.settings;

import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;

import app.ui.disguise.DisguiseContract;
import app.ui.disguise.DisguisePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisguiseDialogFragmentInjector implements MembersInjector<DisguiseDialogFragment> {
    private final Provider<DisguisePresenter<DisguiseContract.View>> presenterProvider;

    public DisguiseDialogFragmentInjector(Provider<DisguisePresenter<DisguiseContract.View>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<DisguiseDialogFragment> create(Provider<DisguisePresenter<DisguiseContract.View>> provider) {
        return new DisguiseDialogFragmentInjector(provider);
    }

    /**
     * Static so a component that already holds a presenter can set it without the provider; each
     * call replaces the field's current value.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment.mPresenter")
    public static void injectPresenter(DisguiseDialogFragment instance, DisguisePresenter<DisguiseContract.View> disguisePresenter) {
        instance.presenter = disguisePresenter;
    }

    @Override
    public void injectMembers(DisguiseDialogFragment instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }
}
