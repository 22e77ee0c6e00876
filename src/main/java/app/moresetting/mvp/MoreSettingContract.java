package app.moresetting.mvp;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

/**
 * Contract for the more-settings screen. The presenter calls finish() once an account request
 * succeeds.
 */
public interface MoreSettingContract {

    interface View extends MvpView {
        void finish();

        /**
         * update login state
         * */
        void updateLoginState();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * logout and clear the user data
         * */
        void logout();
        /**
         * delete account
         * */
        void deleteAccount();

    }

}
