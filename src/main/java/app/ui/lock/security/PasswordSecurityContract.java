/*
 * Contract for the password screen: the view adds nothing to MvpView, and the presenter verifies,
 * saves or clears lock credentials.
 */
package app.ui.lock.security;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

public interface PasswordSecurityContract {

    interface PasswordSecurityView extends MvpView {

    }

    interface PasswordSecurityPresenter<V extends PasswordSecurityView> extends MvpPresenter<V> {
        boolean isPasswordCorrect(String password);
        void disableLock();
        void savePassword(String password);
    }
}
