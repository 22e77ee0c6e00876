/*
 * Loads the user's invite information for the share screen, once when attached and again on each
 * requestInviteInfo call. fetchInviteInfo shows progress, sends the user's token in ApiHeaders,
 * runs the request on the io scheduler and handles the result on the ui scheduler. It keeps the
 * subscription in the shared CompositeDisposable. Both handlers return early if the view has
 * detached.
 */
package app.welfare.share;

import android.content.Context;

import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.network.api.ApiHeaders;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SharePresenter<V extends ShareContract.View> extends BasePresenter<V>
    implements ShareContract.Presenter<V> {

  private static final String TAG = "SharePresenter";

  @Inject
  public SharePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  private void handleInviteInfo(InviteUserInfoResponse inviteUserInfoResponse) throws Exception {
    if (!isViewAttached()) return;
    // The view receives the response before progress is dismissed.
    getMvpView().showInviteInfo(inviteUserInfoResponse);
    getMvpView().dismissProgress();
  }

  private void handleInviteError(Throwable t) throws Exception {
    if (!isViewAttached()) return;
    getMvpView().dismissProgress();

    // Only h.d.f.a_2 failures reach handleApiError. Any other error just clears progress.
    if (t instanceof h.d.f.a_2) {
      handleApiError((h.d.f.a_2) t);
    }
  }

  private void fetchInviteInfo() {
    getMvpView().showProgress();
    getCompositeDisposable().add(
        getApiService().getInviteUserInfo(new ApiHeaders(getUser().getToken()))
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(
                response -> handleInviteInfo(response),
                throwable -> handleInviteError(throwable)
            )
    );
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    fetchInviteInfo();
  }

  @Override
  public void requestInviteInfo(Context context) {
    // Each call starts a new request and adds another subscription, even if an earlier one is
    // still pending.
    fetchInviteInfo();
  }
}
