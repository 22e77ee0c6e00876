package app.ui.redpacket.presenter;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.manager.RedPacketHelper;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Every call goes to the RedPacketHelper singleton. Running, paused and enabled state is shared
 * with other users of that helper and outlives this presenter.
 */
public class RedPacketPresenter<V extends RedPacketContract.RedPacketView> extends BasePresenter<V> implements RedPacketContract.RedPacketPresenterContract<V> {

  private static final String TAG = "RedPacketPresenter";
  /**
   * Set when the field is initialized, which happens before the constructor body runs.
   */
  private RedPacketHelper helper = RedPacketHelper.getInstance();

  @Inject
  public RedPacketPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public boolean isRunning() {
    return helper.isRunning();
  }

  @Override
  public void start(boolean bEnable) {
    helper.start(bEnable);
  }

  @Override
  public boolean isPaused() {
    return helper.isPaused();
  }

  @Override
  public void stop(boolean bEnable) {
    helper.stop(bEnable);
  }

  @Override
  public void pause(boolean bEnable) {
    helper.pause(bEnable);
  }

  @Override
  public boolean isEnabled() {
    return helper.isEnabled();
  }
}
