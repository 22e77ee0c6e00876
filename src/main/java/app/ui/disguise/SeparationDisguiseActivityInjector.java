/*
 * Dagger members injector that fills the presenter field of SeparationDisguiseActivity.
 * injectMembers takes one presenter from the provider and passes it to injectPresenter.
 */
package app.ui.disguise;

import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SeparationDisguiseActivityInjector implements MembersInjector<SeparationDisguiseActivity> {
    private final Provider<DisguisePresenter<DisguiseContract.View>> presenterProvider;

    public SeparationDisguiseActivityInjector(Provider<DisguisePresenter<DisguiseContract.View>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<SeparationDisguiseActivity> create(Provider<DisguisePresenter<DisguiseContract.View>> provider) {
        return new SeparationDisguiseActivityInjector(provider);
    }

    /**
     * Static so a component that already holds a presenter can inject it directly; each call
     * replaces the field's current value.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity.mPresenter")
    public static void injectPresenter(SeparationDisguiseActivity instance, DisguisePresenter<DisguiseContract.View> disguisePresenter) {
        instance.presenter = disguisePresenter;
    }

    @Override
    public void injectMembers(SeparationDisguiseActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }
}
