package com.fenvezo.union.util;

import android.content.Context;

/**
 * Takes the buffered log lines and reports them; the network names no log host, so they go to
 * the log. One worker at a time.
 */
public class ReportWorker implements Runnable {
    private static ReportWorker instance;
    private static volatile boolean active;
    private volatile boolean finished;
    private volatile boolean interrupted;

    public static synchronized ReportWorker getInstance(Context context) {
        if (instance == null) {
            instance = new ReportWorker();
        }
        return instance;
    }

    public static boolean isActive() {
        return active;
    }

    @Override
    public void run() {
        active = true;
        finished = false;
        try {
            while (!interrupted && !LogWriter.getInstance().isEmpty()) {
                for (String line : LogWriter.getInstance().drain()) {
                    Logger.info("report: " + line);
                }
            }
        } finally {
            finished = true;
            active = false;
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void interrupt() {
        interrupted = true;
        synchronized (ReportWorker.class) {
            instance = null;
        }
    }
}
