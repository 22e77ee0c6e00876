package app.login.mvp;

import android.text.TextUtils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import app.common.CommonUtils;
import app.common.util.DeviceInfoUtil;
import app.analytics.AppEventTracker;
import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.network.api.DeviceCredentials;

import h.d.f.a_2;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Presenter for login operations.
 */
public class LoginPresenter<V extends LoginContract.View> extends BasePresenter<V>
    implements LoginContract.Presenter<V> {

    private static final String TAG = "LoginMvpPresenter";

    @Inject
    public LoginPresenter(DataManager dataManager,
                              SchedulerProvider schedulerProvider,
                              CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void sendVerifyCode(String phoneNumber) {
        // Empty and badly formed numbers each get their own message, and no request is sent for
        // either.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            getMvpView().showMessageRes(R.string.empty_phone_number);
        } else if (!CommonUtils.isValidPhoneNumber(phoneNumber)) {
            getMvpView().showMessageRes(R.string.invalid_phone_number);
        } else {
            // No loading indicator is shown for this request.
            getCompositeDisposable().add(getDataManager()
                .sendPhoneCode(new PhoneSendRequest(phoneNumber))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onSendCodeResponse, this::onSendCodeFailure));
        }
    }

    @Override
    public void loginWithToken(String response) {
        String token = null;
        try {
            // optString yields an empty string when the key is absent, and a parse failure leaves
            // null; isEmpty treats both as a missing token.
            token = new JSONObject(response).optString("token");
        } catch (Exception ex) {
            // an unparsable response leaves the token null
        }

        if (TextUtils.isEmpty(token)) {
            if (isViewAttached()) {
                getMvpView().onLoginFailure();
            }
            return;
        }
        // The device id is sent along with the token.
        getCompositeDisposable().add(getDataManager()
                .flashLogin(new DeviceCredentials(
                        token, DeviceInfoUtil.getDeviceId()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onLoginResponse,
                        this::onLoginError));
    }

    @Override
    public void loginWithCode(final String phoneNumber, final String verifiedCode) {
        // Checks run in order and stop at the first failure, so only one message shows; loading
        // starts only after all pass.
        if (TextUtils.isEmpty(phoneNumber)) {
            getMvpView().showMessageRes(R.string.empty_phone_number);
            return;
        }

        if (!CommonUtils.isValidPhoneNumber(phoneNumber)) {
            getMvpView().showMessageRes(R.string.invalid_phone_number);
            return;
        }

        if (TextUtils.isEmpty(verifiedCode)) {
            getMvpView().showMessageRes(R.string.empty_verified_code);
            return;
        }

        getMvpView().showLoading();
        getCompositeDisposable().add(getDataManager()
            .login(new LoginRequest(phoneNumber, verifiedCode, DeviceInfoUtil.getDeviceId()))
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(response -> onVerifyResponse(phoneNumber, response),
                this::onVerifyError));
    }

    private void onLoginResponse(LoginResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Only status 200 stores the user; any other status reports failure.
        if (response.getStatus() == 200) {
            getDataManager().setCurrentUser(new User(response.getUser()));
            getMvpView().onLoginSuccess();
        } else {
            getMvpView().onLoginFailure();
        }
    }

    private void onLoginError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Failure is reported for every error, and only a_2 errors also go to handleApiError.
        getMvpView().onLoginFailure();
        if (error instanceof a_2) {
            a_2 ex = (a_2)error;
            handleApiError(ex);
        }
    }

    private void onSendCodeResponse(ApiError response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // 200 switches to retry mode and starts the countdown; 201 switches to verify mode without
        // a countdown; any other status changes nothing.
        switch (response.getStatus()) {
            case 200:
                getMvpView().setDialogMode(LoginDialogFragment.VerifyMode.RETRY_MODE);
                getMvpView().showCountdown();
                break;

            case 201:
                getMvpView().setDialogMode(LoginDialogFragment.VerifyMode.VERITY_MODE);
                break;
        }
    }

    private void onSendCodeFailure(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showMessageRes(R.string.verified_code_send_failed);
    }

    private void onVerifyResponse(String phoneNumber, LoginResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        // Every status, including unknown ones, ends by hiding the loading indicator below.
        switch (response.getStatus()) {
            case 200:
                AppEventTracker.trackLoginSuccess(phoneNumber);
                getDataManager().setCurrentUser(new User(response.getUser()));
                getMvpView().onLoginSuccess();
                break;

            case 410:
                AppEventTracker.trackCodeError(phoneNumber);
                getMvpView().showMessageRes(R.string.response_code_error);
                break;

            case 411:
                AppEventTracker.trackCodeExpired(phoneNumber);
                getMvpView().showMessageRes(R.string.verification_code_expired);
                break;

            case 412:
                AppEventTracker.trackCodeInUse(phoneNumber);
                getMvpView().showMessageRes(R.string.verification_code_is_in_use);
                break;

            case 413:
                getMvpView().showMessageRes(R.string.phone_number_error);
                break;

            default:
                getMvpView().showMessageRes(R.string.unknown_error);
                break;
        }
        getMvpView().hideLoading();
    }

    private void onVerifyError(Throwable error) throws Exception {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().hideLoading();
        // Errors other than a_2 only hide the loading indicator, with no message.
        if (error instanceof a_2) {
            a_2 ex = (a_2)error;
            handleApiError(ex);
        }
    }
}
