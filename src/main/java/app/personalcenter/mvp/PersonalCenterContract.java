/*
 * Declares the personal center view, which can refresh itself and its login state, and a presenter
 * for messages, session clearing and a VIP check.
 */
package app.personalcenter.mvp;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface PersonalCenterContract {

    interface View extends MvpView {

        void updateLoginState();

        void refreshView();

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void showMessage(String mgs);

        void clearSession();

        boolean isWelfareVip();
    }

}
