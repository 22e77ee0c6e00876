package com.ixvirex.adocker.ui.main.setting.web;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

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

import h.s.b.g_2;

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
        String fileName = url.substring(url.lastIndexOf("/") + 1); // 获取 url 中的文件名
        g_2 m_download = new g_2.a_2(url, ADockerApp.getApp().getExternalCacheDir()) // 设置下载链接和保存路径
                .e(fileName)
                .i(30)
                .c(true)
                .b();


        NotificationHelper.createDownloadChannel(ADockerApp.getApp());
        NotificationCompat.Builder builder = NotificationHelper.createNotification("com.ixvirex.adocker_download", ADockerApp.getApp());
        builder.setContentTitle(ADockerApp.getApp().getString(R.string.app_name)+ADockerApp.getApp().getString(R.string.download))
                .setContentText(ADockerApp.getApp().getString(R.string.downloading));
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ADockerApp.getApp());

        m_download.m(new h.s.b.q.l.a_2() { // 下载监听器

            @Override
            public void j(@NonNull g_2 task, @NonNull h.s.b.q.l.g.a_2.b_2 info) {
                // 获取下载任务的总大小
                builder.setProgress((int) info.b(), 0, false);
                notificationManager.notify(task.c(), builder.build());
            }

                @Override
                public void e(@NonNull g_2 task, long currentOffset, long totalLength) {
                    // 获取当前下载进度并更新通知
                    builder.setProgress((int) totalLength, (int) currentOffset, false);
                    notificationManager.notify(task.c(), builder.build());
                }

            @Override
            public void d(@NonNull g_2 task, @NonNull h.s.b.q.e.a_2 cause, @Nullable Exception realCause,
                    @NonNull h.s.b.q.l.g.a_2.b_2 model) {
                builder.setProgress(0, 0, false).setAutoCancel(true);
                if (cause == h.s.b.q.e.a_2.COMPLETED&& task.q()!= null) {
                    // 下载完成
                    ApkInstaller.installApk(ADockerApp.getApp(),task.q().getPath());
                    ToastUtils.showToast(ADockerApp.getApp(), R.string.download_done);

                    Intent localIntent = new Intent(ADockerApp.getApp(), DownloadService.class);
                    localIntent.putExtra(EXTRA_APK_PATH, task.q().getPath());
                    PendingIntent pending = PendingIntent.getService(ADockerApp.getApp(), 0,  localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentText(ADockerApp.getApp().getString(R.string.download_done))
                            .setContentIntent(pending);
                } else {
                    // 下载失败
                    builder.setContentText(ADockerApp.getApp().getString(R.string.download_anerror_tips));
                    ToastUtils.showToast(ADockerApp.getApp(), R.string.download_anerror_tips);
                }
                notificationManager.notify(task.c(), builder.build()); // 显示通知
            }

            @Override
            public void c(@NonNull g_2 task, int count, long offset, long length) {
            }

            @Override
            public void i(@NonNull g_2 task, @NonNull h.s.b.q.e.b_2 cause) {
            }

        });


    }

    private static final String EXTRA_APK_PATH = "APK_PATH";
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
