package app.bindcode.mvp;

import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.common.scheduler.SchedulerProvider;
import app.network.error.ApiException;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BindInviteCodePresenter<V extends BindInviteCodeContract.View> extends BasePresenter<V>
        implements BindInviteCodeContract.Presenter<V> {
    // a 201 status also counts as a successful bind
    public static final int CODE_CREATED = 201;
    @Inject
    public BindInviteCodePresenter(DataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
    /**
     * Runs on the ui scheduler. A non-success reply arrives here too, not in the error handler.
     */
    private void handleBindSuccess(Response response) throws Exception {
        // 检查View是否存在
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        // The reply counts as bound on success or a 201 status. Anything else is shown as a bind
        // error rather than thrown.
        if (response.isSuccess() || response.getStatusCode() == CODE_CREATED) {
            getMvpView().showBindSuccess(response);
        } else{
            getMvpView().showBindError(response);
        }
        // Called with true after both the success and the rejected outcome. The network-error path
        // does not call it.
        notifyBindFinished(true);

    }

    /**
     * Only an ApiException is passed to the shared handler. Other failures just hide the loading
     * indicator.
     */
    private void handleBindError(Throwable e) throws Exception {
        // 检查View是否存在
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        if (e instanceof ApiException) {
            handleApiError((ApiException) e);
        }
    }
    /**
     * The server answered: the bound flag of the user (set on Event 3 when the code was taken) is
     * stored, so that it holds after a restart.
     */
    private void notifyBindFinished(boolean finished) {
        getDataManager().setPhoneBound(getUser().isPhoneBound());
    }

    @Override
    public void bindInviteCode(String inviteCode) {
        // Precondition: a view must be attached, because getMvpView() is used directly here.
        getMvpView().showLoading();

        BoundInviteRequest boundInviteRequest = new BoundInviteRequest(inviteCode);
        getCompositeDisposable().add(
                getDataManager().bindInvite(boundInviteRequest)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(response -> handleBindSuccess(response), throwable -> handleBindError(throwable))
        );


    }
}
