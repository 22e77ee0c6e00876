/*
 * Abstract contract for an analytics backend, covering SDK setup, activity hooks, page start and
 * end, sign-in and sign-off, and three event forms: a bare id, an id with one string, and an id
 * with a string map.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public abstract class AnalyticsTracker {

    public abstract void initSdk();
    public abstract void initActivity(Activity activity);
    public abstract void logEvent(Context context, String eventId);
    public abstract void logEventWithValue(Context context, String eventId, String key);
    public abstract void logEventWithMap(Context context, String eventId, Map<String, String> params);
    public abstract void onPageEnd(String name);
    public abstract void onPageStart(String name);
    public abstract void onPause(Activity activity);
    public abstract void onProfileSignIn(String id);
    public abstract void onProfileSignOff();
    public abstract void onResume(Activity activity);
}
