package com.fenvezo.union.util;

import com.fenvezo.polyunion.view.Log;

/**
 * Logging of the FENVEZO network classes; hands on to the SDK's Log.
 */
public class Logger {
    public static void info(String msg) {
        Log.i(msg);
    }

    public static void debug(String msg) {
        Log.d(msg);
    }

    public static void debugArgs(String msg, Object... args) {
        Log.d(msg, args);
    }

    public static void warn(String msg) {
        Log.w(msg);
    }

    public static void error(Throwable tr) {
        Log.e(tr);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(msg, tr);
    }

    public static void logException(Exception e) {
        Log.e(e);
    }
}
