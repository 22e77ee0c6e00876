/*
 * Dagger members injector that assigns a presenter from its provider to
 * SeparationOpeningActivity's presenter field.
 */
package app.ui.opening;

import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;

import dagger.internal.InjectedFieldSignature;

import app.ui.opening.SeparationOpeningContract.SeparationOpeningView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SeparationOpeningActivity.presenter, typed as the concrete presenter rather than the
 * contract interface.
 */
public final class SeparationOpeningActivityMembersInjector implements MembersInjector<SeparationOpeningActivity> {
    /**
     * Asked on every injectMembers call, so a reinjected activity gets whatever instance the
     * provider supplies at that time.
     */
    private final Provider<SeparationOpeningPresenter<SeparationOpeningView>> presenterProvider;

    public SeparationOpeningActivityMembersInjector(Provider<SeparationOpeningPresenter<SeparationOpeningView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SeparationOpeningActivity> create(Provider<SeparationOpeningPresenter<SeparationOpeningView>> presenterProvider) {
        return new SeparationOpeningActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SeparationOpeningActivity instance) {
        // Delegates to the static setter, so the same assignment can be reused with an explicitly
        // supplied presenter.
        injectPresenter(instance, this.presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity.presenter")
    public static void injectPresenter(SeparationOpeningActivity instance, SeparationOpeningPresenter<SeparationOpeningView> presenter) {
        // Written from another package, so the field must stay public and keep this exact name,
        // which the signature annotation also records.
        instance.presenter = presenter;
    }
}
