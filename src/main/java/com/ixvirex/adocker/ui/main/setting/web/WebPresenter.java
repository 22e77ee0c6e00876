/*
 * Downloads a file from a URL that WebActivity hands over, reports it in a notification, and then
 * offers the result for installation as an APK. showMessage builds an OkDownload task that saves
 * into the app's external cache directory and prepares one notification builder. It then enqueues
 * the task with a listener whose start, progress and end callbacks update that notification. On
 * success the installer is started at once, and the notification gets a tap action that starts the
 * nested DownloadService, which runs the installer again for the stored path.
 */
package com.ixvirex.adocker.ui.main.setting.web;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.helper.ApkInstaller;
import app.helper.NotificationHelper;
import app.helper.ToastUtils;
import app.ui.base.presenter.BasePresenter;
import app.ui.setting.web.di.WebContract;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class WebPresenter<V extends WebContract.View2> extends BasePresenter<V>
        implements WebContract.Presenter<V> {

    @Inject
    public WebPresenter(
         DataManager dataManager,
         SchedulerProvider schedulerProvider,
         CompositeDisposable compositeDisposable) {
         super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void showMessage(String url) {
        // The file is named after the last path segment, so a URL path ending in /files/app.apk
        // gives app.apk; a query string is not part of that segment.
        String fileName = Uri.parse(url).getLastPathSegment(); // 获取 url 中的文件名
        // Progress is reported at most every 30 ms, and a file this task has already fully
        // downloaded is reported as completed without being fetched again.
        DownloadTask m_download = new DownloadTask.Builder(url, ADockerApp.getApp().getExternalCacheDir()) // 设置下载链接和保存路径
                .setFilename(fileName)
                .setMinIntervalMillisCallbackProcess(30)
                .setPassIfAlreadyCompleted(true)
                .build();


        NotificationHelper.createDownloadChannel(ADockerApp.getApp());
        NotificationCompat.Builder builder = NotificationHelper.createNotification("com.ixvirex.adocker_download", ADockerApp.getApp());
        builder.setContentTitle(ADockerApp.getApp().getString(R.string.app_name)+ADockerApp.getApp().getString(R.string.download))
                .setContentText(ADockerApp.getApp().getString(R.string.downloading));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ADockerApp.getApp());

        // Every callback edits and re-posts the same captured builder, and task.getId() is used as
        // the notification id, so each update replaces the previous notification instead of adding
        // another.
        m_download.enqueue(new DownloadListener1() { // 下载监听器

            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                // 获取下载任务的总大小
                builder.setProgress((int) info.getTotalLength(), 0, false);
                notificationManager.notify(task.getId(), builder.build());
            }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    // 获取当前下载进度并更新通知
                    builder.setProgress((int) totalLength, (int) currentOffset, false);
                    notificationManager.notify(task.getId(), builder.build());
                }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                    @NonNull Listener1Assist.Listener1Model model) {
                // Progress (0, 0) removes the bar from the final notification, and auto-cancel
                // dismisses the notification when it is tapped.
                builder.setProgress(0, 0, false).setAutoCancel(true);
                // Any other end cause, such as an error or cancellation, and a completed task with
                // no file are both handled as failures.
                if (cause == EndCause.COMPLETED&& task.getFile()!= null) {
                    // 下载完成
                    ApkInstaller.installApk(ADockerApp.getApp(),task.getFile().getPath());
                    ToastUtils.showToast(ADockerApp.getApp(), R.string.download_done);

                    Intent localIntent = new Intent(ADockerApp.getApp(), DownloadService.class);
                    localIntent.putExtra(EXTRA_APK_PATH, task.getFile().getPath());
                    // Request code 0 with FLAG_UPDATE_CURRENT makes all completed downloads share
                    // one PendingIntent, and each new completion overwrites its path extra.
                    PendingIntent pending = PendingIntent.getService(ADockerApp.getApp(), 0,  localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentText(ADockerApp.getApp().getString(R.string.download_done))
                            .setContentIntent(pending);
                } else {
                    // 下载失败
                    builder.setContentText(ADockerApp.getApp().getString(R.string.download_anerror_tips));
                    ToastUtils.showToast(ADockerApp.getApp(), R.string.download_anerror_tips);
                }
                notificationManager.notify(task.getId(), builder.build()); // 显示通知
            }

            @Override
            public void connected(@NonNull DownloadTask task, int count, long offset, long length) {
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

        });


    }

    /**
     * Extra key that carries the downloaded file's path from the notification's PendingIntent to
     * DownloadService.
     */
    private static final String EXTRA_APK_PATH = "APK_PATH";
    /**
     * Started when the completed-download notification is tapped. It runs on IntentService's
     * worker thread and does nothing if the Intent or the path extra is missing.
     */
    public static class DownloadService extends IntentService {
        public DownloadService() {
            super("DownloadService");
        }

        public DownloadService(String name) {
            super(name);
        }
        @Override
        public void onHandleIntent(@Nullable Intent intent) {
            if(intent != null && intent.getStringExtra(EXTRA_APK_PATH) != null) {
                ApkInstaller.installApk(ADockerApp.getApp(), intent.getStringExtra(EXTRA_APK_PATH));
            }
        }

    }
}
