/*
 * Dagger members injector that sets CleanupActivity's presenter field from a provider of the
 * cleanup presenter contract type.
 */
package app.ui.cleanup;

import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;

import dagger.internal.InjectedFieldSignature;

import app.ui.cleanup.CleanupContract.CleanupPresenterContract;
import app.ui.cleanup.CleanupContract.CleanupView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanupActivityMembersInjector implements MembersInjector<CleanupActivity> {
    /**
     * This provider is asked once per injectMembers call, so each injected activity gets whatever
     * the provider yields at that moment.
     */
    private final Provider<CleanupPresenterContract<CleanupView>> presenterProvider;

    public CleanupActivityMembersInjector(Provider<CleanupPresenterContract<CleanupView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CleanupActivity> create(Provider<CleanupPresenterContract<CleanupView>> presenterProvider) {
        return new CleanupActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CleanupActivity instance) {
        injectPresenter(instance, this.presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.clean.CleanupActivity.presenter")
    public static void injectPresenter(CleanupActivity instance, CleanupPresenterContract<CleanupView> presenter) {
        // This is a direct write from another package, so CleanupActivity.presenter must stay
        // public and keep this exact name.
        instance.presenter = presenter;
    }
}
