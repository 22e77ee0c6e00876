/*
 * Drives the upgrade screen from the upgrade info held by the Bugly Beta SDK. attachView registers
 * a download listener whose three callbacks all feed reportProgress, and onDetach unregisters it,
 * so progress reaches the view only while the listener is registered. initialize calls the view,
 * so it must run after attach, and it stores the activity that startDownload closes. startDownload
 * and cancelDownload delegate to Beta.
 */
package app.upgrade;

import android.app.Activity;
import android.view.View;

import com.ixvirex.adocker.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import app.common.scheduler.SchedulerProvider;
import app.common.util.DateUtils;
import app.data.DataManager;
import app.io.FileUtils;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class UpgradePresenter <V extends UpgradeContract.View> extends BasePresenter <V>
    implements UpgradeContract.Presenter<V> {

  public static final int FORCE_UPGRADE_TYPE = 2;

  @Inject
  public UpgradePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);

  }

  /**
   * Refreshed from Beta on each initialize call, so it is null before that or when the SDK has no
   * upgrade.
   */
  public UpgradeInfo upgradeInfo;
  private Activity activity;

  private void registerDownloadListener(){
    Beta.registerDownloadListener(new DownloadListener() {
      @Override
      public void onReceive(DownloadTask downloadTask) {
        UpgradePresenter.this.reportProgress(downloadTask, false);
      }

      @Override
      public void onCompleted(DownloadTask downloadTask) {
        UpgradePresenter.this.reportProgress(downloadTask, false);
      }

      @Override
      public void onFailed(DownloadTask downloadTask, int i, String s) {
        UpgradePresenter.this.reportProgress(downloadTask, true);
      }
    });
  }

  private void unregisterDownloadListener(){
    Beta.unregisterDownloadListener();
  }

  private void reportProgress(DownloadTask task, boolean error){
    if(task == null){
      return;
    }
    long total = task.getTotalLength();
    // The 100L makes the product long before dividing, so large byte counts cannot overflow int.
    // For example, 3,000,000 saved of 12,000,000 gives 25. A total of zero or less reports 0
    // instead of dividing by zero.
    int progress = total > 0 ? (int) (task.getSavedLength() * 100L / total) : 0;
    getMvpView().updateProgress(progress, error);
  }

  @Override
  public void startDownload() {
    Beta.startDownload();
    // Except under a forced upgrade the screen closes once the download is started. If initialize
    // has not run, upgradeInfo is null and the screen stays.
    if (upgradeInfo != null && upgradeInfo.upgradeType != FORCE_UPGRADE_TYPE) {
      activity.finish();
    }
  }

  @Override
  public void cancelDownload() {
    Beta.cancelDownload();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    unregisterDownloadListener();
  }

  @Override
  public void attachView(V view) {
    super.attachView(view);
    registerDownloadListener();
  }

  public void initialize(Activity activity) {
    this.activity = activity;
    upgradeInfo = Beta.getUpgradeInfo();
    if(upgradeInfo != null) {
      // A forced upgrade hides the download control.
      if(upgradeInfo.upgradeType == FORCE_UPGRADE_TYPE) {
        getMvpView().setDownloadVisibility(View.GONE);
      }
      // The format string's three slots take the version name, the formatted file size and the
      // formatted publish time, in that order.
      String upgradeText = activity.getResources().getString(R.string.upgrade_apk_info);
      upgradeText = String.format(upgradeText, upgradeInfo.versionName,
          FileUtils.SizeFormatter.format(upgradeInfo.fileSize),
          DateUtils.format(upgradeInfo.publishTime));
      getMvpView().showUpgradeInfo(upgradeText);
      getMvpView().showNewFeature(upgradeInfo.newFeature);
    }
  }
}
