/*
 * Gathers the figures for the storage management screen. It loads the installed virtual apps and
 * sums their sizes, then reads the total and free space of the filesystem that holds the app's
 * files directory. From these it builds three pie slices, which it returns together with the app
 * list. startLoading shows progress and passes loadStorageInfo to a deferred manager. Success goes
 * to onStorageLoaded and failure to onLoadError, and both touch the view only while it is
 * attached. The view must be attached before attachActivity or reloadData is called, because
 * startLoading calls showProgress without that check.
 */
package com.ixvirex.adocker.ui.main.setting.storage;

import android.app.Activity;
import android.content.Context;
import android.os.StatFs;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.custom.PieChartView;

import app.manager.ActivityLoaderImpl;
import app.ui.base.presenter.BasePresenter;
import app.storage.management.StorageContract;
import app.common.scheduler.SchedulerProvider;
import app.util.AndroidUtils;
import app.io.FileUtils;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class StorageManagePresenter<V extends StorageContract.View> extends BasePresenter<V>
        implements StorageContract.Presenter<V> {

    private Activity activity;

    @Inject
    public StorageManagePresenter(DataManager dataManager,
                                  SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void reloadData() {
        startLoading();
    }

    private AppStorageInfo loadStorageInfo() throws Exception {
        List<VirtualAppInfo> virtualApps = ActivityLoaderImpl.loadInstalledApps(ADockerApp.getApp());
        return buildStorageInfo(virtualApps);
    }

    private void onStorageLoaded(AppStorageInfo appStorageInfo) {
        // The load can finish after the activity has detached, and this check keeps the result
        // away from a view that is gone. Progress is dismissed by the view's showAppStorageInfo,
        // not here.
        if (isViewAttached()) {
            ((StorageContract.View) getMvpView()).showAppStorageInfo(appStorageInfo);
        }
    }

    private void onLoadError(Throwable throwable) {
        if (isViewAttached()) {
            ((StorageContract.View) getMvpView()).dismissProgress();
        }
    }

    private void startLoading() {
        ((StorageContract.View) getMvpView()).showProgress();
        AndroidUtils.getDeferredManager()
                .when((Callable<AppStorageInfo>) this::loadStorageInfo)
                .done(this::onStorageLoaded)
                .fail(this::onLoadError);
    }

    public AppStorageInfo buildStorageInfo(List<VirtualAppInfo> appInfoList) {
        long appStorageSize = 0;
        // loadStorage is called on each app before getSize. The same objects are passed to the
        // list, and its rows show getSize too.
        for (VirtualAppInfo app : appInfoList) {
            app.loadStorage();
            appStorageSize += app.getSize();

        }
        final Context context = ADockerApp.getApp();
        File path = context.getFilesDir();
        StatFs statFs = new StatFs(path.getAbsolutePath());
        long totalBlocks = statFs.getBlockCount();
        long freeBlocks = statFs.getFreeBlocks();
        long blockSize = statFs.getBlockSize();

        // Block count times block size gives bytes. For example, 1,000,000 blocks of 4096 bytes
        // make 4,096,000,000 bytes in total. The OS share is whatever space is neither free nor
        // used by the virtual apps.
        long totalSize = totalBlocks * blockSize;
        long freeSize = freeBlocks * blockSize;
        long systemStorageSize = totalSize - freeSize - appStorageSize;

        // Slices hold percentages of the total size, in the order remaining, virtual apps, OS.
        // With 250,000 of 1,000,000 blocks free, the first slice is 250000*4096*100/4096000000 =
        // 25.
        ArrayList<PieChartView.PieSlice> pieChartItems = new ArrayList<>();
        //Remaining storage
        pieChartItems.add(new PieChartView.PieSlice(
                freeSize * 100f / (float) totalSize,
                FileUtils.SizeFormatter.formatSize(freeSize),
                context.getResources().getColor(R.color.storage_management_remain)));

        //aDocker storage
        String appSize;
        // Totals above 1,048,576 bytes are labelled by formatSize. Smaller totals go through
        // toMegabytes with 3 and get an MB suffix, and an exact zero becomes "0MB".
        if (appStorageSize > 1024 * 1024) {
            appSize = FileUtils.SizeFormatter.formatSize(appStorageSize);
        }else{
            double size = FileUtils.SizeFormatter.toMegabytes(appStorageSize, 3);
            if (size == 0d){
                appSize = "0MB";
            }else{
                appSize  = size + "MB";
            }
        }

        pieChartItems.add(new PieChartView.PieSlice(
                appStorageSize * 100f / (float) totalSize,
                appSize,
                context.getResources().getColor(R.color.storage_management_adocker)));

        // OS
        pieChartItems.add(new PieChartView.PieSlice(
                systemStorageSize * 100f / (float) totalSize,
                FileUtils.SizeFormatter.formatSize(systemStorageSize),
                context.getResources().getColor(R.color.storage_management_os)));
        AppStorageInfo storageInfo = new AppStorageInfo();
        storageInfo.setAppList(appInfoList);
        storageInfo.setPieChartItems(pieChartItems);
        return storageInfo;
    }

    /**
     * Result holder that carries the app list and the pie slices from the loader to the view's
     * showAppStorageInfo.
     */
    public class AppStorageInfo extends VirtualAppInfo {

        private List<VirtualAppInfo> appList;
        private List<PieChartView.PieSlice> pieChartItems;

        public List<VirtualAppInfo> getAppList() {
            return appList;
        }

        public List<PieChartView.PieSlice> getPieChartItems() {
            return pieChartItems;
        }

        public void setAppList(List<VirtualAppInfo> appList) {
            this.appList = appList;
        }

        public void setPieChartItems(ArrayList<PieChartView.PieSlice> pieChartItems) {
            this.pieChartItems = pieChartItems;
        }
    }

    /**
     * Starts the first load. The activity calls this right after onAttach.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
        startLoading();
    }
}
