package lib.logging;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * Tagless log lines (String.format pattern and arguments) under the tag "ADocker".
 */
public final class ErrorLogger {

    private static final String TAG = "ADocker";

    private ErrorLogger() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void error(Throwable throwable, String format, Object... args) {
        Log.e(TAG, format(format, args), throwable);
    }

    private static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException | NullPointerException e) {
            return format + " " + Arrays.toString(args);
        }
    }
}
