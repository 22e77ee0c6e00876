/*
 * Runs the logout and account-deletion requests for the settings view. Both public methods show a
 * loading indicator, send a LogoutRequest carrying the stored access token, run the call on the io
 * scheduler and handle the result on the ui scheduler, keeping the subscription in the shared
 * CompositeDisposable. On success the stored user is cleared and the view is closed; on failure
 * the loading indicator is hidden and ApiException errors go to handleApiError.
 */
package app.moresetting.mvp;

import com.ixvirex.adocker.data.network.model.LogoutRequest;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.common.scheduler.SchedulerProvider;
import app.network.error.ApiException;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MoreSettingPresenter<V extends MoreSettingContract.View> extends BasePresenter<V>
        implements MoreSettingContract.Presenter<V> {
    private static final String TAG = "MoreSettingMvpPresenter";

    @Inject
    public MoreSettingPresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Clears the user only while a view is attached; a response that arrives after detach leaves
     * the stored user untouched.
     */
    private void handleLogoutSuccess(Response response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getDataManager().clearUser();
        getMvpView().hideLoading();
        getMvpView().finish();
    }

    /**
     * Errors that are not an ApiException are dropped once the loading indicator is hidden.
     */
    private void handleLogoutError(Throwable e) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        if (e instanceof ApiException) {
            handleApiError((ApiException) e);
        }
    }

    private void handleDeleteAccountSuccess(Response response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getDataManager().clearUser();
        getMvpView().hideLoading();
        getMvpView().finish();
    }

    private void handleDeleteAccountError(Throwable e) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        if (e instanceof ApiException) {
            handleApiError((ApiException) e);
        }
    }

    /**
     * Returns silently when no view is attached, so no request is sent and no loading is shown.
     */
    @Override
    public void logout() {
        // 检查View是否存在
        if (!isViewAttached()) {
            return;
        }
        //log out
        getMvpView().showLoading();
        getCompositeDisposable().add(
                getDataManager().logout(new LogoutRequest(getDataManager().getAccessToken()))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> handleLogoutSuccess(response), throwable -> handleLogoutError(throwable))
        );
    }

    @Override
    public void deleteAccount() {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoading();
        // Uses the same request type and token as logout, but sends it to cancelAccount, and its
        // results go to the delete-account handlers.
        getCompositeDisposable().add(
                getDataManager().cancelAccount(new LogoutRequest(getDataManager().getAccessToken()))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> handleDeleteAccountSuccess(response),
                                throwable -> handleDeleteAccountError(throwable))
        );
    }

}
