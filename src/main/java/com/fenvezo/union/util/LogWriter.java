package com.fenvezo.union.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffer of the network's log lines until ReportWorker takes them.
 */
public class LogWriter {
    private static final LogWriter INSTANCE = new LogWriter();
    private final List<String> lines = new ArrayList<>();

    public static LogWriter getInstance() {
        return INSTANCE;
    }

    public synchronized void write(String line) {
        lines.add(line);
    }

    public synchronized boolean isEmpty() {
        return lines.isEmpty();
    }

    public synchronized List<String> drain() {
        List<String> taken = new ArrayList<>(lines);
        lines.clear();
        return taken;
    }
}
