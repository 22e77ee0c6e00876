/*
 * Drives the praise screen through two network calls: loading the praise image when attached, and
 * uploading a user's image for verification. Each call shows progress, runs on the io scheduler,
 * delivers on the ui scheduler and is kept in the shared CompositeDisposable. Its handler returns
 * early if the view has gone; otherwise it dismisses progress and maps the result to a
 * VerityState. An image load that succeeds reports its verification state and URL, and an upload
 * that succeeds marks the praise as verified.
 */
package app.welfare.praise;

import android.content.Context;

import com.ixvirex.adocker.data.network.model.GetPraiseImageResponse;
import com.ixvirex.adocker.data.network.model.common.Response;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

public class PraisePresenter<V extends PraiseContract.View> extends BasePresenter<V>
    implements PraiseContract.Presenter<V> {

  @Inject
  public PraisePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  private void handleImageResponse(GetPraiseImageResponse response) throws Exception {
    if (!isViewAttached()) return;

    getMvpView().dismissProgress();

    if (response.isSuccess()) {
      if (response.isVeritySuccess()) {
        getMvpView().showVerityStatus(PraiseActivity.VerityState.VeritySucess);
      } else {
        getMvpView().showVerityStatus(PraiseActivity.VerityState.VeriyFail);
      }
      getMvpView().showImageUrl(response.getImageUrl());
    } else if (!response.noImage()) {
      getMvpView().showVerityStatus(PraiseActivity.VerityState.VeriyFail);
    }
  }

  private void handleImageError(Throwable throwable) throws Exception {
    if (!isViewAttached()) return;
    getMvpView().dismissProgress();
  }

  /**
   * The two p.a.b_2 calls come before the attachment check, so they run even when no view is
   * attached.
   */
  private void handleVerifyResponse(Response response) throws Exception {
    p.a.b_2.q("Network");
    p.a.b_2.b(response.toString());

    if (!isViewAttached()) return;
    getMvpView().dismissProgress();

    if (response.isSuccess()) {
      setPraiseVerified(true);
      getMvpView().showVerityStatus(PraiseActivity.VerityState.VeritySucess);
    } else {
      getMvpView().showVerityStatus(PraiseActivity.VerityState.VeriyFail);
    }
  }

  private void handleVerifyError(Throwable throwable) throws Exception {
    if (!isViewAttached()) return;
    getMvpView().dismissProgress();

    getMvpView().showVerityStatus(PraiseActivity.VerityState.VeriyFail);
  }

  private void setPraiseVerified(boolean verified) {
  }

  @Override
  public void onAttach(Context context) {
    fetchPraiseImage();
  }

  @Override
  public void fetchPraiseImage() {
    getMvpView().showProgress();
    getCompositeDisposable().add(
        getApiService().getPraiseImages()
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(
                response -> handleImageResponse(response),
                throwable -> handleImageError(throwable)
            ));
  }

  @Override
  public void verifyImage(File image) {
    getMvpView().showProgress();
    // The Verity state is shown before the upload starts, so the view holds that pending state
    // until a handler replaces it with success or failure.
    getMvpView().showVerityStatus(PraiseActivity.VerityState.Verity);
    getCompositeDisposable().add(
        getApiService().uploadImage(image)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(
                response -> handleVerifyResponse(response),
                throwable -> handleVerifyError(throwable)
            ));
  }
}
