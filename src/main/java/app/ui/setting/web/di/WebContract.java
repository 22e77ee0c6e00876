/*
 * Declares the view and presenter pair for the web screen; the presenter adds showMessage.
 */
package app.ui.setting.web.di;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface WebContract {

  interface View2 extends MvpView {
  }

  interface Presenter<V extends View2> extends MvpPresenter<V> {
      void showMessage(String message);
  }
}
