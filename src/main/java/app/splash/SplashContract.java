package app.splash;

import app.util.mvp.MvpPresenter;
import app.util.mvp.MvpView;

public interface SplashContract {

  interface Presenter<V extends View2> extends MvpPresenter<V> {
  }

  /**
   * Declares no methods beyond those of MvpView.
   */
  interface View2 extends MvpView {
  }
}
