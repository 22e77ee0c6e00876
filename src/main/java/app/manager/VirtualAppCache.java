/*
 * Keeps VirtualAppInfo objects per package name in one process-wide singleton map. getVirtualApp
 * checks the map under its lock and, on a miss, asks the engine through ActivityProvider for the
 * installed app, then stores the VirtualAppInfo it builds. fetchVirtualApp runs the same lookup on
 * the deferred manager and reports the result through a callback. A package the engine does not
 * know yields null and is not cached, so it is queried again on every call.
 */
package app.manager;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.util.AndroidUtils;
import app.common.util.callback.ResultCallback;
import app.core.ipc.ActivityProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class VirtualAppCache {

    private static final VirtualAppCache instance = new VirtualAppCache();

    /**
     * Guarded by its own monitor: every read and write of the map happens inside synchronized
     * (appCache).
     */
    private final Map<String, VirtualAppInfo> appCache = new HashMap<>();

    public static VirtualAppCache getInstance() {
        return instance;
    }

    /**
     * Only adapts getVirtualApp to the Callable that fetchVirtualApp hands to the deferred
     * manager.
     */
    private VirtualAppInfo loadAppOrThrow(String packageName) throws Exception {
        return getVirtualApp(packageName);
    }

    private VirtualAppInfo loadFromEngine(String packageName) {
        InstalledAppInfo installedAppInfo = ActivityProvider.get().getInstalledAppInfo(packageName, 0);
        if (installedAppInfo != null) {
            // Builds the entry for the first user in the array of installed users.
            VirtualAppInfo virtualAppInfo =  new VirtualAppInfo(
                    ADockerApp.getApp(),
                    installedAppInfo,
                    installedAppInfo.getInstalledUsers()[0]
            );
            // Re-entrant when reached from getVirtualApp, which already holds this lock.
            synchronized (appCache) {
                appCache.put(packageName, virtualAppInfo);
                return virtualAppInfo;
            }
        }
        return null;
    }

    public VirtualAppInfo getVirtualApp(String packageName) {
        // The engine call on a miss also runs while this lock is held, so concurrent lookups for
        // any package wait for it.
        synchronized (appCache) {
            VirtualAppInfo appInfo = appCache.get(packageName);
            if (appInfo == null) {
                appInfo = loadFromEngine(packageName);
            }
            return appInfo;
        }
    }

    public void fetchVirtualApp(String packageName, ResultCallback<VirtualAppInfo> callback) {
        // Runs the lookup through the deferred manager. The result can be null, and a failed
        // lookup also reaches the callback as null.
        AndroidUtils.getDeferredManager().when((Callable<VirtualAppInfo>) () -> loadAppOrThrow(packageName))
                .done(callback::callback)
                .fail(e -> callback.callback(null));
    }

}
