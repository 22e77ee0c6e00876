package app.login.mvp;

import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface LoginContract {

    interface Presenter<V extends LoginContract.View> extends MvpPresenter<V> {

        /**
         * Takes the raw JSON response text; the presenter reads its token field itself.
         */
        void loginWithToken(String token);

        void sendVerifyCode(String phoneNumber);

        void loginWithCode(String number, String verifiedCode);
    }

    interface View extends MvpView {
        void showCountdown();

        void onLoginSuccess();

        void onLoginFailure();

        void setDialogMode(LoginDialogFragment.VerifyMode mode);
    }
}
