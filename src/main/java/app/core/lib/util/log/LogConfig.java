package app.core.lib.util.log;

/**
 * Log settings behind the developer screen's "reset loggable". The app's Logger writes every
 * priority and keeps no per-tag switches, so the defaults are always in force and resetting
 * changes nothing.
 */
public final class LogConfig {

    private LogConfig() {
    }

    public static void reset() {
    }
}
