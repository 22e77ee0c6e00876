/*
 * Level-filtered wrapper around android.util.Log that writes every message under one tag. Each
 * v/d/i/w/e variant calls isLoggable first and returns UNLOGGABLE (-1) when the message is
 * filtered, otherwise the platform call's result. The Object... forms join their arguments with
 * joinArgs and pass through the String form. The threshold is CONFIG_LOG_LEVEL when set, else
 * WARN. init starts a background read of a JSON file on external storage whose "log_level" value
 * becomes CONFIG_LOG_LEVEL, and until that read ends the default applies.
 */
package com.fenvezo.polyunion.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.fenvezo.polyunion.util.AsyncExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class Log {
    public static final int VERBOSE = 1;
    public static final int DEBUG = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;

    public static final int UNLOGGABLE = -1;

    private static final String TAG = "FENVEZO_POLY";

    private static final Integer defaultLogLevel = WARN;

    /**
     * Public and writable, so callers can set a level directly; once it is non-null, init no
     * longer loads the file.
     */
    public static Integer CONFIG_LOG_LEVEL = null;
    /**
     * 默认 Log 打印级别
     */
    public static Integer getDefaultLogLevel() {
        return defaultLogLevel;
    }

    /**
     * 判断是否可打印指定 level 的日志
     * @param level 日志级别
     * @return 是否可打印日志级别的日志
     */
    public static boolean isLoggable(int level) {
        Integer finalLevel = CONFIG_LOG_LEVEL;
        if (finalLevel == null) {
            finalLevel = defaultLogLevel;
        }
        // A message passes when its level is at least the threshold: with the default 4 (WARN), w
        // and e print while v, d and i return UNLOGGABLE.
        return level >= finalLevel;
    }

    /**
     * 加载配置文件
     * @param context context
     * @return the config object, or null if it cannot be read
     */
    public static JSONObject loadConfig(Context context) {
        JSONObject config = readConfigFile(context);
        return config;
    }

    public static synchronized void init(Context context) {
        // The initialized flag blocks a second load while one is running; the task resets it to
        // false, but by then CONFIG_LOG_LEVEL is non-null, so later calls still skip.
        if (!initialized && CONFIG_LOG_LEVEL == null) {
            setInitialized(true);
            loadLogLevelAsync(context);
        }
    }

    public static boolean setInitialized(boolean initialized) {
        return Log.initialized = initialized;
    }

    public static int v(String msg) {
        if (!isLoggable(VERBOSE)) return UNLOGGABLE;
        return android.util.Log.v(Log.TAG, msg);
    }

    public static int v(String msg, Throwable tr) {
        if (!isLoggable(VERBOSE)) return UNLOGGABLE;
        return android.util.Log.v(Log.TAG, msg, tr);
    }

    /**
     * Logs the throwable with an empty message, using the same VERBOSE check.
     */
    public static int v(Throwable tr) {
        return v("", tr);
    }

    /**
     * Checks the level before joining so filtered calls skip building the string; v(String) then
     * checks it again.
     */
    public static int v(Object... args) {
        if (!isLoggable(VERBOSE)) return UNLOGGABLE;
        return v(joinArgs(args));
    }

    public static int d(String msg) {
        if (!isLoggable(DEBUG)) return UNLOGGABLE;
        return android.util.Log.d(Log.TAG, msg);
    }

    public static int d(String msg, Throwable tr) {
        if (!isLoggable(DEBUG)) return UNLOGGABLE;
        return android.util.Log.d(Log.TAG, msg, tr);
    }

    public static int d(Throwable tr) {
        return d("", tr);
    }

    public static int d(Object... args) {
        if (!isLoggable(DEBUG)) return UNLOGGABLE;
        return d(joinArgs(args));
    }

    public static int i(String msg) {
        if (!isLoggable(INFO)) return UNLOGGABLE;
        return android.util.Log.i(Log.TAG, msg);
    }

    public static int i(String msg, Throwable tr) {
        if (!isLoggable(INFO)) return UNLOGGABLE;
        return android.util.Log.i(Log.TAG, msg, tr);
    }

    public static int i(Throwable tr) {
        return i("", tr);
    }

    public static int i(Object... args) {
        if (!isLoggable(INFO)) return UNLOGGABLE;
        return i(joinArgs(args));
    }

    public static int w(String msg) {
        if (!isLoggable(WARN)) return UNLOGGABLE;
        return android.util.Log.w(Log.TAG, msg);
    }

    public static int w(String msg, Throwable tr) {
        if (!isLoggable(WARN)) return UNLOGGABLE;
        return android.util.Log.w(Log.TAG, msg, tr);
    }

    public static int w(Throwable tr) {
        return w("", tr);
    }

    public static int w(Object... args) {
        if (!isLoggable(WARN)) return UNLOGGABLE;
        return w(joinArgs(args));
    }

    public static int e(String msg) {
        if (!isLoggable(ERROR)) return UNLOGGABLE;
        return android.util.Log.e(Log.TAG, msg);
    }

    public static int e(String msg, Throwable tr) {
        if (!isLoggable(ERROR)) return UNLOGGABLE;
        return android.util.Log.e(Log.TAG, msg, tr);
    }

    public static int e(Throwable tr) {
        return e("", tr);
    }

    public static int e(Object... args) {
        if (!isLoggable(ERROR)) return UNLOGGABLE;
        return e(joinArgs(args));
    }


    private static void loadLogLevelAsync(final Context context) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {

                JSONObject config = loadConfig(context);

                if (config != null) {
                    // A file without "log_level", or with a value that is not a number, falls back
                    // to the default 4.
                    CONFIG_LOG_LEVEL = config.optInt("log_level", getDefaultLogLevel());
                } else {
                    CONFIG_LOG_LEVEL = getDefaultLogLevel();
                }
                // Reset only after CONFIG_LOG_LEVEL is assigned, so init cannot start a second
                // load in between.
                setInitialized(false);
            }
        });
    }

    private static JSONObject readConfigFile(Context context) {
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            if (!isExternalStorageReady(context)) {
                return null;
            }
            // Path is <external storage>/fenvezo.sdk/fenvezo.config.
            File config = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/fenvezo.sdk" + File.separator + "fenvezo.config");
            if (!config.exists() || !config.isFile()) {
                return null;
            }
            fileInputStream = new FileInputStream(config);
            outputStream = new ByteArrayOutputStream();
            int readLength;
            byte[] buf = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1; the whole file is then decoded with
            // the platform default charset and parsed as one JSON object.
            while ((readLength = fileInputStream.read(buf, 0, buf.length)) > 0) {
                outputStream.write(buf, 0, readLength);
            }
            JSONObject jsonObject = new JSONObject(outputStream.toString());
            return jsonObject;
        } catch (Throwable e) {

        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;

    }

    private static boolean isExternalStorageReady(Context context) {
        boolean storagePermitted = true;
        // From API 23 the storage permission is checked at run time; below that it counts as
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            storagePermitted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return storagePermitted && android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /**
     * Appends each argument followed by a space, so ("id", 7) becomes "id 7 " with a trailing
     * space; a null argument is written as "null".
     */
    private static String joinArgs(Object[] args) {
        StringBuilder builder = new StringBuilder();
        for (Object arg : args) {
            builder.append(arg);
            builder.append(' ');
        }
        return builder.toString();
    }

    /**
     * Shared by init and the background task; it is true only while a load is pending.
     */
    private static boolean initialized = false;
}
