/*
 * Loads size figures for one package under one user id, pushes them to the storage-details view,
 * and lets the user clear that package's cache or data. initialize must run first: it stores the
 * activity, package name and user id that every later call reads, then starts the first load. Each
 * load builds a StorageData on the io scheduler and delivers it on the ui scheduler. clearCache
 * and clearData run their clear step on the calling thread, then start a new load through the same
 * path.
 */
package app.storage.details;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.ixvirex.adocker.data.model.storage.StorageData;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.io.FileUtils;
import app.system.PackageHelper;
import app.system.StorageHelper;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AppStoragePresenter<V extends AppStorageInfoContract.View>
    extends BasePresenter<V> implements AppStorageInfoContract.Presenter<V> {
  private Activity activity;
  private String packageName;
  private int userId;

  @Inject
  public AppStoragePresenter(DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void clearCache() {
    StorageHelper.getInstance().clearCache(packageName, userId);
    reloadStorageData(packageName, userId);
    // The status is set as soon as the reload is queued, before the new sizes arrive on the ui
    // scheduler.
    getMvpView().setStatus(2);
  }

  @Override
  public void clearData() {
    StorageHelper.getInstance().clearData(packageName, userId);
    reloadStorageData(packageName, userId);
    getMvpView().setStatus(2);
  }

  /**
   * Must run before clearCache or clearData; until then the fields hold a null package name and
   * user id 0.
   */
  public void initialize(Activity activity, String packageName, int userId) {
    this.activity = activity;
    this.packageName = packageName;
    this.userId = userId;
    reloadStorageData(packageName, userId);
  }

  /**
   * Runs on the io scheduler, and an exception thrown here reaches the error handler in
   * reloadStorageData, which only hides the progress. The emitter never calls onComplete, so each
   * load emits one item.
   */
  private void loadStorageData(String packageName, int userId, ObservableEmitter emitter) throws Exception {
    PackageInfo packageInfo = PackageHelper.getInstance().getPackageInfo(packageName, 0, userId);
    StorageData storageData = new StorageData(activity, packageInfo);

    storageData.setCodeSize(FileUtils.SizeFormatter.format(StorageHelper.getInstance().getCodeSize(packageName, userId)));
    storageData.setDataSize(FileUtils.SizeFormatter.format(StorageHelper.getInstance().getDataSize(packageName, userId)));
    storageData.setCacheSize(FileUtils.SizeFormatter.format(StorageHelper.getInstance().getCacheSize(packageName, userId)));
    storageData.setTotalSize(FileUtils.SizeFormatter.format(StorageHelper.getInstance().getTotalSize(packageName, userId)));

    emitter.onNext(storageData);
  }

  /**
   * Skips the view when it detached between the start of the load and the result's arrival on the
   * ui scheduler.
   */
  private void onStorageLoaded(StorageData storageData) throws Exception {
    if (!isViewAttached()) {
      return;
    }
    getMvpView().dismissProgress();
    getMvpView().showStorageData(storageData);
  }

  private void reloadStorageData(String packageName, int userId) {
    // Progress is shown before subscribing and hidden in onStorageLoaded or on error. The
    // subscription goes into the composite disposable so it is disposed together with the others.
    getMvpView().showProgress();
    getCompositeDisposable().add(Observable.<StorageData>create(emitter -> loadStorageData(packageName, userId, emitter))
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(this::onStorageLoaded, throwable -> {
          if (isViewAttached()) {
            getMvpView().dismissProgress();
          }
        }));
  }
}
