/*
 * Defines how the develop screen and its presenter talk. The view shows four kinds of diagnostic
 * text, and the presenter copies an app's data for a given package.
 */
package app.develop;

import com.ixvirex.adocker.data.model.user.User;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface DevelopContract {
    interface View2 extends MvpView {
        void showVersionInfo(String versionInfo);
        void showUserInfo(User user);
        void showPhoneInfo(String phoneInfo);
        void showUmengInfo(String umengInfo);
    }

    interface Presenter<V extends View2> extends MvpPresenter<V> {
        /**
         * The presenter builds source and target directory paths from this package name.
         */
        void copyData(String packageName);
    }
}
