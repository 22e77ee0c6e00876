/*
 * Declares an empty presenter and view pair for the permission screen; both only inherit the base
 * MVP methods.
 */
package app.ui.permission.presenter;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface PermissionContract {
  interface PermissionPresenterContract<V extends PermissionView> extends MvpPresenter<V> {
  }

  interface PermissionView extends MvpView {
  }
}
