/*
 * Counts how many activities of each package are currently started, using Android activity
 * lifecycle callbacks, and ties that count to package locking. A start that finds the count at
 * zero or below asks AppDataCache whether the package may already be running for the current user.
 * If it may be, the start opens the lock confirmation screen. A stop that leaves the count at zero
 * or below locks the package. The other callbacks only log, and all instances share one static
 * count map.
 */
package app.util.hook;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.virtual.os.VUserHandle;

import app.collections.SimpleArrayMap;
import app.collections.SimpleMap;
import app.host.HostEnv;
import app.core.ipc.ActivityProvider;
import app.core.cache.AppDataCache;
import app.client.core.util.debug.log.Logger;

public class ActivityRunningTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Keyed by package name. A value can drop below zero, because a stop with no recorded count is
     * treated as zero and stored as -1.
     */
    private static final SimpleArrayMap<String, Integer> runningCounts = new SimpleArrayMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger.info("ADocker_CPA", "onActivityCreated %s", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.info("ADocker_CPA", "onActivityDestroyed %s", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.info("ADocker_CPA", "onActivityPaused %s", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.info("ADocker_CPA", "onActivityResumed %s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Logger.info("ADocker_CPA", "onActivitySaveInstanceState %s", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.info("ADocker_CPA", "onActivityStarted %s", activity);
        String pkg = activity.getPackageName();
        SimpleMap<String, Integer> runningCounts = ActivityRunningTracker.runningCounts;
        Integer count = runningCounts.get(pkg);
        if (count == null) {
            count = 0;
        }
        // Zero or below means no started activity is counted for this package, so this start is
        // treated as the package coming to the foreground.
        if (count <= 0) {

            int userId = VUserHandle.getUserId(HostEnv.get().getCurrentUserId());
            boolean maybeRunning = AppDataCache.getInstance().isPackageMaybeRunning(pkg, userId);
            if (maybeRunning) {
                Logger.debug("ADocker_Start", "package %s#%d maybe running in background", pkg, userId);
                // The lock screen is launched from the current top activity given by
                // ActivityProvider, not from the activity being started.
                Activity topActivity = ActivityProvider.get().getTopActivity();
                ConfirmLockPatternActivity.startWithFloat(topActivity, pkg, userId, null, "dst_separation_open_verify_pwd", true);
            }
        }
        // The count is raised only after the check, so the check sees the count from before this
        // start; for example, a stored -1 becomes 0.
        runningCounts.put(pkg, count + 1);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger.info("ADocker_CPA", "onActivityStopped %s", activity);
        String pkg = activity.getPackageName();
        SimpleMap<String, Integer> runningCounts = ActivityRunningTracker.runningCounts;
        Integer count = runningCounts.get(pkg);
        if (count == null) {
            count = 0;
        }
        count--;
        runningCounts.put(pkg, count);
        // This runs on every stop that leaves the count at or below zero, so the package may be
        // locked more than once.
        if (count <= 0) {
            int userId = VUserHandle.getUserId(HostEnv.get().getCurrentUserId());
            AppDataCache.getInstance().lockPackage(pkg, userId);
            Logger.debug("ADocker_Start", "lock package %s#%d maybe running in background", pkg, userId);
        }
    }
}
