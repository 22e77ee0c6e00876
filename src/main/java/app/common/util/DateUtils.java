package app.common.util;

import android.content.SharedPreferences;

import com.ixvirex.adocker.ADockerApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows them, and a once-a-day check.
 */
public final class DateUtils {

    private static final String KEY_LAST_DAY = "date_utils_last_day";

    private static String lastDay;

    private DateUtils() {
    }

    /**
     * The day of the given time, as "yyyy-MM-dd" in the phone's time zone.
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * False on the first call of a day, which records the day; true on every later call that day.
     * The day is kept in the app's preferences, so a restart the same day still answers true.
     */
    public static synchronized boolean isToday() {
        String today = format(System.currentTimeMillis());
        SharedPreferences prefs = ADockerApp.getApp() == null ? null : ADockerApp.getPreferences();
        String last = prefs != null ? prefs.getString(KEY_LAST_DAY, null) : lastDay;
        if (today.equals(last)) {
            return true;
        }
        lastDay = today;
        if (prefs != null) {
            prefs.edit().putString(KEY_LAST_DAY, today).apply();
        }
        return false;
    }
}
