/*
 * Dagger members injector that writes a ListAppPresenter from its provider into ListAppActivity's
 * presenter field.
 */
package app.ui.selectapp;

import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;

import dagger.internal.InjectedFieldSignature;

import app.ui.selectapp.ListAppContract.ListAppView;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ListAppActivity.presenter with the concrete ListAppPresenter, not the contract type.
 */
public final class ListAppActivityMembersInjector implements MembersInjector<ListAppActivity> {
    /**
     * Consulted on every injectMembers call rather than cached here.
     */
    private final Provider<ListAppPresenter<ListAppView>> presenterProvider;

    public ListAppActivityMembersInjector(Provider<ListAppPresenter<ListAppView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ListAppActivity> create(Provider<ListAppPresenter<ListAppView>> presenterProvider) {
        return new ListAppActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ListAppActivity instance) {
        // The provider is asked at injection time, so its scoping decides whether activities share
        // one presenter.
        injectPresenter(instance, this.presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity.presenter")
    public static void injectPresenter(ListAppActivity instance, ListAppPresenter<ListAppView> presenter) {
        // A cross-package field write, so the field must remain public under this name.
        instance.presenter = presenter;
    }
}
