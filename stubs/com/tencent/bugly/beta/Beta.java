// Stand-in for Bugly's upgrade service (Beta), a server that can't be had: the upgrade check asks the
// app's backend stand-in (GET app/upgrade at the base URL of ApiServiceImpl's setting) for a version
// newer than this one, so that a tester can offer one; the download fetches its APK with OkHttp and
// reports progress; a second start on a finished download hands the APK to the installer.
package com.tencent.bugly.beta;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.helper.ApkInstaller;
import app.network.api.ApiServiceImpl;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Beta {

    public static UpgradeListener upgradeListener;
    public static UpgradeStateListener upgradeStateListener;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final OkHttpClient client = new OkHttpClient();
    private static Context context;
    private static volatile UpgradeInfo upgradeInfo;
    private static DownloadListener downloadListener;
    private static DownloadTask task;
    private static volatile boolean cancelled;
    private static volatile boolean downloading;

    /** A new process: nothing checked or downloaded yet. */
    public static void init(Context appContext) {
        context = appContext;
        upgradeInfo = null;
        task = null;
        downloading = false;
    }

    public static UpgradeInfo getUpgradeInfo() {
        return upgradeInfo;
    }

    public static void checkUpgrade(final boolean isManual, final boolean isSilence) {
        if (context == null) {
            return;
        }
        new Thread(() -> {
            UpgradeInfo found = null;
            boolean failed = false;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                HttpUrl url = HttpUrl.get(ApiServiceImpl.baseUrl() + "app/upgrade").newBuilder()
                        .addQueryParameter("version_code", String.valueOf(pi.versionCode))
                        .addQueryParameter("channel", String.valueOf(Bugly.getAppChannel())).build();
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.has("data") && body.get("data").isJsonObject()) {
                        JsonObject d = body.getAsJsonObject("data");
                        if (d.get("version_code").getAsInt() > pi.versionCode) {
                            found = new UpgradeInfo();
                            found.versionCode = d.get("version_code").getAsInt();
                            found.versionName = d.get("version_name").getAsString();
                            found.newFeature = d.get("new_feature").getAsString();
                            found.fileSize = d.get("file_size").getAsLong();
                            found.publishTime = d.get("publish_time").getAsLong();
                            found.upgradeType = d.get("upgrade_type").getAsInt();
                            found.apkUrl = d.get("apk_url").getAsString();
                        }
                    }
                }
            } catch (Exception e) {
                failed = true;
            }
            final UpgradeInfo result = found;
            final boolean error = failed;
            main.post(() -> {
                upgradeInfo = result;
                if (upgradeStateListener != null) {
                    if (error) {
                        upgradeStateListener.onUpgradeFailed(isManual);
                    } else if (result == null) {
                        upgradeStateListener.onUpgradeNoVersion(isManual);
                    } else {
                        upgradeStateListener.onUpgradeSuccess(isManual);
                    }
                }
                if (upgradeListener != null) {
                    upgradeListener.onUpgrade(error ? -1 : 0, result, isManual, isSilence);
                }
            });
        }).start();
    }

    public static void registerDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    public static void unregisterDownloadListener() {
        downloadListener = null;
    }

    public static void cancelDownload() {
        cancelled = true;
    }

    public static void startDownload() {
        final UpgradeInfo info = upgradeInfo;
        if (info == null || context == null || downloading) {
            return;
        }
        if (task != null && task.getTotalLength() > 0 && task.getSavedLength() == task.getTotalLength()
                && task.getSaveFile().getName().equals(info.versionCode + ".apk")) {
            ApkInstaller.installApk(context, task.getSaveFile().getAbsolutePath());
            return;
        }
        cancelled = false;
        downloading = true;
        final DownloadTask current = new DownloadTask(
                new File(context.getExternalCacheDir(), info.versionCode + ".apk"), info.fileSize);
        task = current;
        if (upgradeStateListener != null) {
            upgradeStateListener.onUpgrading(true);
        }
        new Thread(() -> {
            try (Response response = client.newCall(new Request.Builder().url(info.apkUrl).build()).execute();
                 InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(current.getSaveFile())) {
                if (!response.isSuccessful()) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                if (response.body().contentLength() > 0) {
                    current.setTotalLength(response.body().contentLength());
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) {
                        throw new IllegalStateException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    current.setSavedLength(current.getSavedLength() + n);
                    // Each report carries the progress of its moment.
                    final DownloadTask now = new DownloadTask(current.getSaveFile(), current.getTotalLength());
                    now.setSavedLength(current.getSavedLength());
                    main.post(() -> {
                        if (downloadListener != null) downloadListener.onReceive(now);
                    });
                }
                current.setTotalLength(current.getSavedLength());
                main.post(() -> {
                    downloading = false;
                    if (downloadListener != null) downloadListener.onCompleted(current);
                    if (upgradeStateListener != null) upgradeStateListener.onDownloadCompleted(true);
                });
            } catch (Exception e) {
                main.post(() -> {
                    downloading = false;
                    if (downloadListener != null) downloadListener.onFailed(current, -1, e.getMessage());
                });
            }
        }).start();
    }
}
