package lib.logging;

import android.util.Log;

import app.client.core.util.debug.log.Logger;

/**
 * Tagless log lines (String.format pattern and arguments) under the tag "ADocker".
 */
public final class ErrorLogger {

    private static final String TAG = "ADocker";

    private ErrorLogger() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, Logger.format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, Logger.format(format, args));
    }

    public static void error(Throwable throwable, String format, Object... args) {
        Log.e(TAG, Logger.format(format, args), throwable);
    }
}
