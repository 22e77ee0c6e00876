/*
 * Pairs the splash view with a presenter that answers whether to skip the ad.
 */
package app.splash;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface SplashContract {

  interface Presenter<V extends View2> extends MvpPresenter<V> {
    boolean shouldSkipAd();
  }

  interface View2 extends MvpView {
  }
}
