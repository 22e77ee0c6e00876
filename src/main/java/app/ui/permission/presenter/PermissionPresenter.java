/*
 * Presenter for the permission screen that holds only the base dependencies; it loads nothing and
 * adds no behavior beyond construction.
 */
package app.ui.permission.presenter;

import android.content.Context;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PermissionPresenter<V extends PermissionContract.PermissionView> extends BasePresenter<V> implements PermissionContract.PermissionPresenterContract<V> {

  @Inject
  public PermissionPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }


  /**
   * The body is empty, so attaching neither loads data nor runs the base attach.
   */
  @Override
  public void attach(Context context) {

  }
}
