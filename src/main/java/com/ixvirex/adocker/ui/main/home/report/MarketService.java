/*
 * Downloads an advertised app with the system DownloadManager, launches the installer on the
 * finished apk, and reports exposure, click, download and install events to the server.
 * onStartCommand reads the app record from the intent bundle, reports exposure, and calls
 * downloadApp. downloadApp records the app in pendingApps by package name and in downloadInfos by
 * download id. The download-complete receiver maps that id to a file path, installs on success and
 * moves the path into packagePaths. The package-added receiver then reports the install and
 * deletes the apk, and the service stops itself once pendingApps empties after a failure or an
 * install.
 */
package com.ixvirex.adocker.ui.main.home.report;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.AdReportResponse;
import com.ixvirex.adocker.data.network.model.MarketAdReportRequest;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;

import app.data.DataManager;
import app.di.component.DaggerServiceComponent;
import app.di.module.ServiceModule;
import app.core.lib.platform.os.device.DeviceUtils;
import app.client.core.util.debug.log.Logger;
import app.common.EventBus;
import app.helper.ApkInstaller;
import app.helper.ToastUtils;
import app.util.rx.SchedulerProviderImpl;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class MarketService extends Service {

    /**
     * Reports the install of a downloaded ad app and cleans up its apk.
     */
    public class PackageInstallReceiver extends BroadcastReceiver



    {
        private PackageInstallReceiver() {
        }

        /**
         * Only packages this service queued in pendingApps are handled, and any other install
         * returns early. The package name is the scheme-specific part of the package: data URI, so
         * package:com.example.app gives com.example.app.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                    String pkg = intent.getData().getSchemeSpecificPart();
                    MarketPackageInfoResponse.DataBean data = pendingApps.get(pkg);
                    if (data == null) {
                        return;
                    }
                    // The record is held in a local variable, so it can still be reported here
                    // even though discardPackage removes it from pendingApps on the next line.
                    reportEvent("reportInstall", data);
                    discardPackage(pkg);
                    Logger.d("ADocker", "%s installation successful report", pkg);
                    EventBus.post(new Event<>(20, pkg));
                    // Stops only after the last queued package has been installed or has failed,
                    // so other downloads in flight keep the service alive.
                    if (pendingApps.isEmpty()) {
                        stopSelf();
                    }
                }
            }
        }
    }


    private DownloadManager downloadManager;

    @Inject
    public DataManager apiService;
    /**
     * Holds every report subscription so that onDestroy can dispose any that are still running.
     */
    private CompositeDisposable disposables;
    /**
     * Apps queued by downloadApp, keyed by package name. An entry lives until its download fails
     * or its package is installed, and while it is present it blocks a second download of the same
     * package.
     */
    private Map<String, MarketPackageInfoResponse.DataBean> pendingApps;
    /**
     * App record per DownloadManager id, kept from enqueue until the download succeeds or fails.
     */
    private Map<Long, MarketPackageInfoResponse.DataBean> downloadInfos;
    /**
     * Local file path per download id, filled on each completion broadcast and removed when the
     * download ends either way.
     */
    private Map<Long, String> downloadPaths;
    /**
     * Apk path per package name for completed downloads, which lets downloadApp reinstall without
     * downloading again. discardPackage clears the entry after the install.
     */
    private Map<String, String> packagePaths;

    private PackageInstallReceiver installReceiver;


    /**
     * Sends one ad report with the given event name on the io scheduler and logs the outcome on
     * the ui scheduler. Failures are only logged and are not retried.
     */
    public void reportEvent(String event,MarketPackageInfoResponse.DataBean data)
    {
        disposables.add(apiService.reportAd(MarketAdReportRequest.getAdReportRequest(data, event))
                .subscribeOn(new SchedulerProviderImpl().io())
                .observeOn(new SchedulerProviderImpl().ui())
                .subscribe(response -> {
                    Logger.d("ADocker", "%s report successful", event);
                }, throwable -> Logger.d("ADocker", "%s report error" + throwable, event)));
    }

    /**
     * Sends the same request as reportEvent, but on success it chains a click report through
     * onExposureReported. The click is therefore sent only after the exposure request succeeds.
     */
    public void reportExposure(String event, MarketPackageInfoResponse.DataBean data)
    {
        disposables.add(apiService.reportAd(MarketAdReportRequest.getAdReportRequest(data, event))
                .subscribeOn(new SchedulerProviderImpl().io())
                .observeOn(new SchedulerProviderImpl().ui())
                .subscribe(response -> onExposureReported(data, response), throwable -> {
                    Logger.d("ADocker", "%s report error" + throwable, event);
                }));
    }

    private void onExposureReported(MarketPackageInfoResponse.DataBean data,AdReportResponse response)throws Exception
    {
        Logger.d("ADocker", "ad exposure report successful");
        reportEvent("reportClick",data);
    }

    /**
     * The package data scheme is required because ACTION_PACKAGE_ADDED carries a package: URI, and
     * a filter without a matching scheme would not receive it.
     */
    private void registerInstallReceiver()
    {
        installReceiver = new PackageInstallReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        registerReceiver(installReceiver, intentFilter);
    }

    /**
     * Deletes the downloaded apk and forgets the package in both maps. Any exception while
     * deleting is caught and printed, so the maps are cleared regardless.
     */
    private void discardPackage(String pkg)
    {
        try {
            String path = packagePaths.get(pkg);
            new File(path).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingApps.remove(pkg);
        packagePaths.remove(pkg);
    }

    /**
     * Handles each DOWNLOAD_COMPLETE broadcast by querying the DownloadManager row for its id and
     * branching on that row's status.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Falls back to -1 when the extra is absent. No row has that id, so moveToFirst fails
            // and only the cursor is closed.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor cursor = downloadManager.query(query);
            String fileName;
            if (cursor.moveToFirst()) {
                if (DeviceUtils.isAndroidQ()) {
                    String path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (path != null) {
                        fileName = Uri.parse(path).getPath();
                    } else {
                        fileName = "";
                    }
                } else {
                    fileName = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }
                // Stored for every status. Failure and success remove it again, so only unfinished
                // downloads keep an entry here.
                downloadPaths.put(id, fileName);
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {

                    case DownloadManager.STATUS_RUNNING:
                    case DownloadManager.STATUS_PAUSED:
                    // The download has not finished yet, so there is nothing to do.
                    case DownloadManager.STATUS_PENDING: {
                        break;
                    }
                    case DownloadManager.STATUS_FAILED: {

                        Logger.d("ADocker", "ad download report failed");
                        // Drops the failed download from all three maps so that downloadApp can
                        // queue the same package again.
                        MarketPackageInfoResponse.DataBean failed = downloadInfos.remove(id);
                        downloadPaths.remove(id);
                        if (failed != null) {
                            pendingApps.remove(failed.getPName());
                        }
                        if (pendingApps.isEmpty()) {
                            stopSelf();
                        }
                        break;
                    }
                    case DownloadManager.STATUS_SUCCESSFUL: {
                        // This path comes from the entry stored just above for the same id.
                        String path = downloadPaths.get(id);
                        MarketPackageInfoResponse.DataBean snapshot = downloadInfos.get(id);
                        Logger.d("ADocker", "%s download successful", snapshot.getPName());
                        reportEvent("reportDownload", snapshot);
                        // The install itself is reported later by PackageInstallReceiver, which
                        // finds the file through the packagePaths entry added next.
                        ApkInstaller.installApk(ADockerApp.getApp(), path);
                        packagePaths.put(snapshot.getPName(), path);
                        downloadPaths.remove(id);
                        downloadInfos.remove(id);
                        break;
                    }
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }
    };


    /**
     * Handles three cases by package name. An apk that was already downloaded is only handed to
     * the installer again. A package still in pendingApps only shows a repeat tip. Otherwise the
     * app is queued and a new DownloadManager request is enqueued.
     */
    public void downloadApp(final MarketPackageInfoResponse.DataBean data) {


        Application context = ADockerApp.getApp();
        String url = data.getDownUrl();
        String fileName = data.getName() + ".apk";
        if (packagePaths.get(data.getPName()) != null) {
            String path = packagePaths.get(data.getPName());
            ApkInstaller.installApk(ADockerApp.getApp(), packagePaths.get(data.getPName()));
            return;
        }
        if (pendingApps.containsKey(data.getPName())) {
            ToastUtils.showToast(context, ADockerApp.getApp().getString(R.string.repeat_download_tips));
            return;
        }
        // Recorded before enqueue so that a second tap during the download hits the repeat check
        // above.
        pendingApps.put(data.getPName(), data);
        ToastUtils.showToast(context, ADockerApp.getApp().getString(R.string.start_download));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(fileName);
        request.setDescription(getString(R.string.downloading));
        request.setVisibleInDownloadsUi(true);
        // Saved in the app-specific external Downloads directory under the app's name, so an app
        // named Foo is written to Foo.apk there.
        request.setDestinationUri(Uri.fromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)));
        long id = downloadManager.enqueue(request);
        // enqueue returns the id that the completion broadcast later carries in EXTRA_DOWNLOAD_ID,
        // and that id is the key for this record.
        downloadInfos.put(id, data);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Injection fills apiService before any report can run.
        DaggerServiceComponent.component()
                .serviceModule(new ServiceModule(this))
                .appComponent(ADockerApp.getApp().getComponent())
                .build()
                .injectMarketService(this);
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        disposables = new CompositeDisposable();
        pendingApps = new ArrayMap<>();
        downloadInfos = new ArrayMap<>();
        downloadPaths = new ArrayMap<>();
        packagePaths = new ArrayMap<>();
        // Both receivers are registered here and unregistered in onDestroy, so they listen for the
        // whole life of the service.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerInstallReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // The bundle stored under key carries the app record under key_ad_app_info, the keys
        // ListAppActivity uses in showMarketPackage.
        Bundle bundle = intent.getBundleExtra("key");
        if(bundle != null)
        {
            MarketPackageInfoResponse.DataBean data = (MarketPackageInfoResponse.DataBean)bundle.getSerializable("key_ad_app_info");
            // Exposure is reported on every start that carries a bundle, even when downloadApp
            // then finds the package pending or already downloaded.
            reportExposure("reportExposure",data);
            downloadApp(data);
        }


        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {

        // Disposes pending report calls before the receivers are removed.
        if (disposables != null)
            disposables.dispose();
        if(installReceiver != null)
            unregisterReceiver(installReceiver);
        if (downloadReceiver != null)
            unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }


    /**
     * Used only as a started service, so binding returns no interface.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
