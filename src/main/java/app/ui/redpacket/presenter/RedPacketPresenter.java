/*
 * Thin presenter that forwards every setting read and write to the RedPacketHelper instance, so it
 * stores no settings itself and all state lives in the helper.
 */
package app.ui.redpacket.presenter;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.manager.RedPacketHelper;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class RedPacketPresenter<V extends RedPacketContract.RedPacketView> extends BasePresenter<V> implements RedPacketContract.RedPacketPresenterContract<V> {

  private static final String TAG = "RedPacketPresenter";
  /**
   * Captured once when the presenter is created; getInstance is not called again afterwards.
   */
  private RedPacketHelper helper = RedPacketHelper.getInstance();

  @Inject
  public RedPacketPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public boolean isRingOn() {
    return helper.isRingOn();
  }

  @Override
  public void setEnabled(boolean bEnable) {
    // The setters report no result, so the current value is only available through the matching
    // getter.
    helper.setEnabled(bEnable);
  }

  @Override
  public boolean isAutoOpenOn() {
    return helper.isAutoOpenOn();
  }

  @Override
  public void setAutoOpenOn(boolean bEnable) {
    helper.setAutoOpenOn(bEnable);
  }

  @Override
  public void setRingOn(boolean bEnable) {
    helper.setRingOn(bEnable);
  }

  @Override
  public boolean isEnabled() {
    return helper.isEnabled();
  }
}
