/*
 * Splash presenter that passes its DataManager, scheduler source and disposable container up to
 * BasePresenter, and answers the skip-ad question from BasePresenter's isAdDisabled check.
 */
package app.splash;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SplashPresenter<V extends SplashContract.View2> extends BasePresenter<V>
    implements SplashContract.Presenter<V> {

  private static final String TAG = "SplashPresenter";

  @Inject
  public SplashPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void attachView(V mvpView) {
    // Adds nothing beyond BasePresenter's attach, so view attachment is handled entirely there.
    super.attachView(mvpView);
  }

  /**
   * The splash ad is skipped where ads are disabled for the user (VIP).
   */
  @Override
  public boolean shouldSkipAd() {
    return isAdDisabled();
  }
}
