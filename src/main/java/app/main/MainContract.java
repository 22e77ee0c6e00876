/*
 * Defines the main screen's view, which can show an update dialog. It also defines the presenter
 * operations for fetching config and privacy versions, checking reminders and guides, and clearing
 * stored dialog flags.
 */
package app.main;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

public interface MainContract {

    interface MainContractView extends MvpView {

        void showUpdateDialog();
    }

    interface MainContractPresenter<V extends MainContractView> extends MvpPresenter<V> {

        void resetState();
        boolean canShowNoVipForeverTip();
        void clearFlag();
        void saveLastPrivacyVersion();

        void fetchConfig();
        void fetchPrivacyVersion();
        boolean shouldShowVipReminder();
        boolean shouldShowGuide();

        /**
         * The screen tells whether it was just opened.
         */
        void setFirstOpen(boolean firstOpen);
    }
}
