/*
 * A static facade forwards page, session, profile and event calls to one AnalyticsTracker held in
 * a static field. initAnalytics must run first. Until then the field is null and every call is
 * silently dropped.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    private Analytics() {
    }

    private static AnalyticsTracker delegate;

    /**
     * Each call builds a new tracker and replaces the previous one.
     */
    public static void initAnalytics() {
        delegate = new UmengAnalytics();
        delegate.initSdk();
    }

    public static void initActivity(Activity activity) {
        if (delegate != null) {
            delegate.initActivity(activity);
        }
    }

    public static void onPageEnd(String name) {
        if (delegate != null) {
            delegate.onPageEnd(name);
        }
    }

    public static void onPageStart(String name) {
        if (delegate != null) {
            delegate.onPageStart(name);
        }
    }

    public static void onPause(Activity activity) {
        if (delegate != null) {
            delegate.onPause(activity);
        }
    }

    public static void onProfileSignIn(String id) {
        if (delegate != null) {
            delegate.onProfileSignIn(id);
        }
    }

    public static void onProfileSignOff() {
        if (delegate != null) {
            delegate.onProfileSignOff();
        }
    }

    public static void onResume(Activity activity) {
        if (delegate != null) {
            delegate.onResume(activity);
        }
    }

    public static void onEvent(Context context, String key) {
        if (delegate != null) {
            delegate.logEvent(context, key);
        }
    }

    /**
     * Pairs keys[i] with values[i]. values must be at least as long as keys, extra values are
     * ignored, and a repeated key keeps its last value.
     */
    public static void onEvent(Context context, String eventId, String[] keys, String[] values) {
        if (delegate != null) {

            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                params.put(keys[i], values[i]);
            }
            delegate.logEventWithMap(context, eventId, params);
        }
    }

    /**
     * Wraps a single key and value in a one-entry map, so both overloads reach the same
     * logEventWithMap call.
     */
    public static void onEvent(Context context, String eventId, String key, String data) {
        if (delegate != null) {
            Map<String, String> params = new HashMap<>();
            params.put(key, data);
            delegate.logEventWithMap(context, eventId, params);
        }
    }

}
