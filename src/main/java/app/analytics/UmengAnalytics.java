/*
 * Passes each tracker call straight to the static MobclickAgent method of the same name with the
 * same arguments. Setup only turns on encryption through UMConfigure, and initActivity does
 * nothing.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class UmengAnalytics extends AnalyticsTracker {

    public static final String TAG = "UMAnalytics";

    @Override
    public void initSdk() {
        //日志加密设置
        UMConfigure.setEncryptEnabled(true);
    }

    /**
     * No per-activity setup is done here; activity reporting happens only through onResume and
     * onPause.
     */
    @Override
    public void initActivity(Activity activity) {
        // do nothing
    }

    @Override
    public void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * The third argument reaches MobclickAgent as a single string, not wrapped in a map.
     */
    @Override
    public void logEventWithValue(Context context, String eventId, String key) {
        MobclickAgent.onEvent(context, eventId, key);
    }

    @Override
    public void logEventWithMap(Context context, String eventId, Map<String, String> params) {
        MobclickAgent.onEvent(context, eventId, params);
    }

    @Override
    public void onPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    @Override
    public void onPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    @Override
    public void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onProfileSignIn(String id) {
        MobclickAgent.onProfileSignIn(id);
    }

    @Override
    public void onProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }


}
