package com.fenvezo.union.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.fenvezo.union.AppActivity;
import com.fenvezo.union.core.ClickInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the FENVEZO network: user agent, ids, monitors and their macros, clicks, downloads.
 */
public class AdUtils {
    public static boolean autoInstall = true;
    public static boolean showDownDialog = true;

    /** Read back by polyunion's AdUtils.getUserAgent. */
    public static void saveUserAgent(Context context, String userAgent) {
        context.getSharedPreferences("fenvezo.sdk.ua", 0).edit().putString("User-Agent", userAgent == null ? "" : userAgent).commit();
    }

    public static void checkSplashImageDir(Context context) {
        File dir = new File(context.getFilesDir(), "fenvezo_splash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Marks when the network's settings were last applied; the network names no config host. */
    public static void updateConfig(Context context) {
        PrefsStore.prefs(context).edit().putLong("config_time", System.currentTimeMillis()).apply();
    }

    public static boolean isJson(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isNotEmpty(String text) {
        return com.fenvezo.polyunion.util.AdUtils.isNotBlank(text);
    }

    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String toFileName(String text) {
        String md5 = IdEncoder.md5(text);
        return md5 == null ? "empty" : md5;
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /** A picture the SDK ships in its jar under /res/; null when it has none. */
    public static Bitmap loadBitmap(String name) {
        try (InputStream in = AdUtils.class.getResourceAsStream("/res/" + name)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static File getDownloadFile(Context context, long downloadId) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query().setFilterById(downloadId));
        try {
            if (c != null && c.moveToFirst()) {
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                return uri == null ? null : new File(Uri.parse(uri).getPath());
            }
        } finally {
            if (c != null) c.close();
        }
        return null;
    }

    public static boolean downloadFile(String url, String dir, String name) {
        File target = new File(dir, name);
        try (Response response = OKHttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            target.delete();
            return false;
        }
    }

    /** Fills a monitor URL's macros: __TS__ (ms), __ANDROIDID__ and __DEVICEID__. */
    public static String replaceMacros(Context context, String url) {
        if (!isNotEmpty(url)) {
            return url;
        }
        return url.replace("__TS__", String.valueOf(System.currentTimeMillis()))
                .replace("__ANDROIDID__", getAndroidId(context))
                .replace("__DEVICEID__", DeviceIdUtils.getDeviceId(context));
    }

    /** A GET of a monitor URL; retried once on failure when retry is set. */
    public static void sendRequest(final Context context, final String url, final boolean retry) {
        try {
            OKHttpClient.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, java.io.IOException e) {
                    Logger.info("monitor failed: " + url);
                    if (retry) {
                        sendRequest(context, url, false);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * A video monitor URL with the play report: duration and layout of the video, how far it
     * played (s), 1 complete / 2 stopped, where it started and the total played.
     */
    public static String buildVideoMonitorUrl(String base, int duration, int layoutType, int progress, int state, int start, int total) {
        return base + (base.contains("?") ? "&" : "?") + "duration=" + duration + "&layout=" + layoutType
                + "&progress=" + progress + "&state=" + state + "&start=" + start + "&total=" + total;
    }

    /**
     * A click: its monitors (clickData.monitors, with the click position appended) are sent and
     * the landing page (clickData.url) opens in AppActivity.
     */
    public static void handleClick(Context context, JSONObject clickData, ClickInfo info, String extra) {
        JSONArray monitors = clickData.optJSONArray("monitors");
        for (int i = 0; monitors != null && i < monitors.length(); i++) {
            String url = replaceMacros(context, monitors.optString(i));
            if (isNotEmpty(url)) {
                sendRequest(context, url + (url.contains("?") ? "&" : "?") + info.toQuery(), false);
            }
        }
        String landing = clickData.optString("url");
        if (isNotEmpty(landing)) {
            Intent intent = new Intent(context, AppActivity.class);
            intent.putExtra("url", landing);
            intent.putExtra("error_url", clickData.optString("error_url"));
            intent.putExtra("extra", extra == null || extra.isEmpty() ? "{}" : extra);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Stops the report worker once it is done and nothing is left to report, else looks again later. */
    public static class DelayedTask implements Runnable {
        private final Context context;
        private final Handler handler;

        public DelayedTask(Context context, Handler handler) {
            this.context = context;
            this.handler = handler;
        }

        @Override
        public void run() {
            if (ReportWorker.getInstance(context).isFinished() && LogWriter.getInstance().isEmpty()) {
                ReportWorker.getInstance(context).interrupt();
            } else {
                handler.postDelayed(this, 5000);
            }
        }
    }
}
