package app.client.core.util.debug.log;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

/**
 * The app's log: a tag, a String.format pattern and its arguments, written to android.util.Log.
 * A Throwable given as the last argument is written with its stack trace.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        write(Log.DEBUG, tag, format, args);
    }

    public static void i(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void log(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        write(Log.INFO, tag, format, args);
    }

    public static void w(String tag, String format, Object... args) {
        write(Log.WARN, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(Log.WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format, args);
    }

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException | NullPointerException e) {
            return format + " " + Arrays.toString(args);
        }
    }

    private static void write(int priority, String tag, String format, Object... args) {
        String message = format(format, args);
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            message = message + '\n' + Log.getStackTraceString((Throwable) args[args.length - 1]);
        }
        Log.println(priority, tag, message);
    }
}
