package app.core.cache;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvirex.adocker.entity.BaseAppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.ipc.ActivityProvider;
import app.lib.core.virtual.server.remote.IAppListener;

/**
 * The app's per-clone state on top of the engine: which clones are locked behind the pattern,
 * which clones passed the pattern since they last stopped, and the clean-up white list. Locks and
 * the white list are kept in preferences; a passed pattern lasts until the clone stops.
 */
public class AppDataCache {
    private static final String PREFS_NAME = "app_data_cache";
    private static final String KEY_LOCKED_APPS = "locked_apps";
    private static final String KEY_WHITE_LIST = "white_list";

    private static final AppDataCache instance = new AppDataCache();

    /** Clones whose pattern was confirmed; a stopped clone asks again. */
    private final Set<String> unlocked = Collections.synchronizedSet(new HashSet<>());

    private AppDataCache() {
        ActivityProvider.get().registerListener(new IAppListener.SimpleListener() {
            @Override
            public void onPackageStopped(String packageName) {
                synchronized (unlocked) {
                    for (Iterator<String> it = unlocked.iterator(); it.hasNext(); ) {
                        if (toApp(it.next()).getPackageName().equals(packageName)) {
                            it.remove();
                        }
                    }
                }
            }
        });
    }

    public static AppDataCache getInstance() {
        return instance;
    }

    // ---- app lock ----

    public List<BaseAppInfo> getLockedApps() {
        return toApps(read(KEY_LOCKED_APPS), -1);
    }

    public boolean isLocked(String packageName, int userId) {
        return read(KEY_LOCKED_APPS).contains(toKey(packageName, userId));
    }

    public synchronized void updateAppLock(String packageName, int userId, boolean lock) {
        Set<String> locked = read(KEY_LOCKED_APPS);
        String key = toKey(packageName, userId);
        if (lock) {
            locked.add(key);
        } else {
            locked.remove(key);
            unlocked.remove(key);
        }
        write(KEY_LOCKED_APPS, locked);
    }

    public synchronized void clearLockedApps() {
        write(KEY_LOCKED_APPS, new HashSet<>());
        unlocked.clear();
    }

    /**
     * The per-clone lock switch of the clone's settings; the same lock as the lock list's.
     */
    public boolean getSeparationFlag(String packageName, int userId) {
        return isLocked(packageName, userId);
    }

    public void setSeparationFlag(String packageName, int userId, boolean flag) {
        updateAppLock(packageName, userId, flag);
    }

    /**
     * Whether opening the clone must ask for the pattern first: it is locked and its pattern has
     * not been confirmed since it last stopped.
     */
    public boolean isAppLockEnabled(String packageName, int userId) {
        return isLocked(packageName, userId) && !unlocked.contains(toKey(packageName, userId));
    }

    /**
     * Whether an activity of the clone that starts without the app having opened it (brought back
     * from the background) must ask for the pattern.
     */
    public boolean isPackageMaybeRunning(String packageName, int userId) {
        return isAppLockEnabled(packageName, userId);
    }

    /** Records that the pattern was confirmed for this clone. */
    public void setCurrentUser(String packageName, int userId) {
        unlocked.add(toKey(packageName, userId));
    }

    /** Locks the clone again once it left the screen. */
    public void lockPackage(String packageName, int userId) {
        unlocked.remove(toKey(packageName, userId));
    }

    // ---- clean-up white list ----

    /** White-listed clones of one user, or of all users for -1. */
    public List<BaseAppInfo> getWhiteList(int userId) {
        return toApps(read(KEY_WHITE_LIST), userId);
    }

    public synchronized void addWhiteListItem(String packageName, int userId) {
        Set<String> list = read(KEY_WHITE_LIST);
        list.add(toKey(packageName, userId));
        write(KEY_WHITE_LIST, list);
    }

    public synchronized void removeWhiteListItem(String packageName, int userId) {
        Set<String> list = read(KEY_WHITE_LIST);
        list.remove(toKey(packageName, userId));
        write(KEY_WHITE_LIST, list);
    }

    /** Clones that cleaning memory leaves running: the white list. */
    public List<BaseAppInfo> getProtectedApps(int userId) {
        return getWhiteList(userId);
    }

    // ---- running clones ----

    /** Memory in KB of each running clone of one user, or of all users for -1. */
    public Map<BaseAppInfo, Integer> getRunningAppSizes(int userId) {
        ActivityProvider engine = ActivityProvider.get();
        Map<BaseAppInfo, Integer> sizes = new LinkedHashMap<>();
        for (BaseAppInfo app : engine.getRunningApps(userId)) {
            sizes.put(app, engine.getMemorySize(app.getPackageName(), app.getUserId()));
        }
        return sizes;
    }

    /** Starts a clone's activity; throws when the engine cannot. */
    public void startActivity(Intent intent, int userId) {
        ActivityProvider.get().startActivity(intent, userId);
    }

    public String getProcessName(int pid) {
        return ActivityProvider.get().getProcessName(pid);
    }

    // ---- storage ----

    private static String toKey(String packageName, int userId) {
        return packageName + "#" + userId;
    }

    private static BaseAppInfo toApp(String key) {
        int split = key.lastIndexOf('#');
        return new BaseAppInfo(key.substring(0, split), Integer.parseInt(key.substring(split + 1)));
    }

    private static List<BaseAppInfo> toApps(Set<String> keys, int userId) {
        List<BaseAppInfo> apps = new ArrayList<>();
        for (String key : keys) {
            BaseAppInfo app = toApp(key);
            if (userId == -1 || app.getUserId() == userId) {
                apps.add(app);
            }
        }
        return apps;
    }

    private static SharedPreferences prefs() {
        return ActivityProvider.get().getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static Set<String> read(String key) {
        return new HashSet<>(prefs().getStringSet(key, Collections.emptySet()));
    }

    private static void write(String key, Set<String> value) {
        prefs().edit().putStringSet(key, value).apply();
    }
}
