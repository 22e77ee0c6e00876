/*
 * Pairs an empty About view type with a presenter bound to it.
 */
package app.about.mvp;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface AboutContract {

    interface View extends MvpView {

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

    }

}
