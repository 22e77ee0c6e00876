// Stand-in for the virtual-app engine's client facade. The real engine installs apps into a sandbox,
// runs their processes under sandbox users and hooks them; none of that can run here. This stand-in
// keeps what callers read back: the sandbox users, which package is cloned for which user (in a file
// in the app's data folder, so clones survive a restart), which clones are running, per-clone
// settings (brand/model, location, blocked notifications). It "launches" a clone by starting the
// launch intent of the phone's copy of the package, sends package events to registered listeners,
// and pins a home-screen shortcut with the icon and label it is given.
package app.core.ipc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.os.VUserInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.host.hook.ActivityCallbacks;
import app.host.hook.IntentHook;
import app.host.hook.NameMapper;
import app.host.hook.TaskDescriptionHook;
import app.lib.core.virtual.server.remote.IAppListener;
import app.shell.core.feature.virtual.hook.AppCallback;
import app.shell.core.feature.virtual.listener.AppEventListener;

public class ActivityProvider {

    /** One branch per kind of process the app runs in. */
    public interface ProcessInitializer {
        void onMainProcess();

        void onVirtualProcess();

        void onServerProcess();

        void onChannelProcess();
    }

    public interface LaunchCallback {
        void onLaunchError(String packageName, int userId) throws RemoteException;

        void onLaunchFinished(String packageName, int userId) throws RemoteException;
    }

    public interface ShortcutCallback {
        Bitmap transformIcon(Bitmap icon);

        String transformLabel(String label);
    }

    private static final ActivityProvider INSTANCE = new ActivityProvider();
    private static final String STATE_FILE = "virtual/engine.json";
    private static final String SERVER_PROCESS_SUFFIX = ":server";
    private static final String CHANNEL_PROCESS_SUFFIX = ":channel";

    /** What is kept across restarts. */
    private static class State {
        List<VUserInfo> users = new ArrayList<>();
        Map<String, PackageRecord> packages = new LinkedHashMap<>();
        Map<String, CloneSettings> settings = new HashMap<>();
    }

    private static class PackageRecord {
        String packageName;
        String apkPath;
        long versionCode;
        int flags;
        List<Integer> users = new ArrayList<>();
        List<Integer> launchedUsers = new ArrayList<>();
    }

    private static class CloneSettings {
        VBuildInfo buildInfo;
        int locationMode;
        VLocation location;
        boolean notificationForbidden;
    }

    /** What a clone without settings of its own reads (never written). */
    private static final CloneSettings NO_SETTINGS = new CloneSettings();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IAppListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, LaunchCallback> launchCallbacks = new HashMap<>();
    private final Set<String> running = new LinkedHashSet<>();
    private Context context;
    private State state = new State();
    private Activity topActivity;

    public static ActivityProvider get() {
        return INSTANCE;
    }

    // ---- start ----

    /** Binds the engine to the app and reads back what was cloned before. */
    public synchronized void startup(Context base) {
        context = base;
        running.clear();
        state = load();
    }

    /** Runs the branch of the current process; the stand-in starts no process of its own. */
    public void initialize(ProcessInitializer initializer) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        String host = context.getPackageName();
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : host;
        if (process == null || process.equals(host)) {
            initializer.onMainProcess();
        } else if (process.endsWith(SERVER_PROCESS_SUFFIX)) {
            initializer.onServerProcess();
        } else if (process.endsWith(CHANNEL_PROCESS_SUFFIX)) {
            initializer.onChannelProcess();
        } else {
            initializer.onVirtualProcess();
        }
    }

    public Context getContext() {
        return context;
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public Activity getTopActivity() {
        return topActivity;
    }

    // ---- hooks: the engine uses them in clone and server processes, which the stand-in never starts ----

    public void setAppCallback(AppCallback callback) {
    }

    public void setIntentRedirectHook(IntentHook hook) {
    }

    public void addOutsidePackage(String packageName) {
    }

    public void setActivityRunningTracker(Application.ActivityLifecycleCallbacks tracker) {
    }

    public void setActivityTransitionLogger(ActivityCallbacks logger) {
    }

    public void setIdentityNameResolver(NameMapper resolver) {
    }

    public void setTaskDescriptionLabeler(TaskDescriptionHook labeler) {
    }

    public void setAppEventListener(AppEventListener listener) {
    }

    // ---- users ----

    public synchronized VUserInfo getUser(int userId) {
        for (VUserInfo user : state.users) {
            if (user.id == userId) {
                return user;
            }
        }
        return null;
    }

    /** A new sandbox user under the lowest free id. */
    public synchronized VUserInfo createUser(String name, int flags) {
        int id = 0;
        while (getUser(id) != null) {
            id++;
        }
        VUserInfo user = new VUserInfo(id, name, flags);
        state.users.add(user);
        save();
        return user;
    }

    // ---- packages ----

    /** Clones the package whose APK is at apkPath for user 0, or refreshes an existing clone's APK. */
    public synchronized InstallResult installPackage(String apkPath, int flags, boolean notify) {
        PackageInfo info = findPackage(apkPath);
        if (info == null) {
            return InstallResult.failed("no package at " + apkPath);
        }
        InstallResult result = new InstallResult();
        result.packageName = info.packageName;
        PackageRecord record = state.packages.get(info.packageName);
        result.isUpdate = record != null;
        if (record == null) {
            record = new PackageRecord();
            record.packageName = info.packageName;
            record.users.add(0);
            state.packages.put(info.packageName, record);
            getDataDir(info.packageName, 0).mkdirs();
        }
        record.apkPath = apkPath;
        record.versionCode = versionCode(info);
        record.flags = flags;
        save();
        result.isSuccess = true;
        if (notify) {
            if (result.isUpdate) {
                postUpdated(record);
            } else {
                postEvent(l -> l.onPackageAdded(0, result.packageName));
            }
        }
        return result;
    }

    /** Another copy of an already cloned package, for an existing sandbox user. */
    public synchronized boolean installForUser(int userId, String packageName, boolean notify) {
        PackageRecord record = state.packages.get(packageName);
        if (record == null || getUser(userId) == null) {
            return false;
        }
        if (record.users.contains(userId)) {
            return true;
        }
        record.users.add(userId);
        Collections.sort(record.users);
        getDataDir(packageName, userId).mkdirs();
        save();
        if (notify) {
            postEvent(l -> l.onPackageAdded(userId, packageName));
        }
        return true;
    }

    /** Removes one user's copy with its data and settings; the last copy removes the package. */
    public synchronized boolean uninstallPackageAsUser(String packageName, int userId) {
        PackageRecord record = state.packages.get(packageName);
        if (record == null || !record.users.contains(userId)) {
            return false;
        }
        record.users.remove(Integer.valueOf(userId));
        record.launchedUsers.remove(Integer.valueOf(userId));
        running.remove(key(packageName, userId));
        state.settings.remove(key(packageName, userId));
        deleteRecursively(getDataDir(packageName, userId));
        if (record.users.isEmpty()) {
            state.packages.remove(packageName);
        }
        save();
        postEvent(l -> l.onPackageRemoved(packageName));
        return true;
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        PackageRecord record = state.packages.get(packageName);
        return record == null ? null : toInfo(record);
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        List<InstalledAppInfo> apps = new ArrayList<>();
        for (PackageRecord record : state.packages.values()) {
            apps.add(toInfo(record));
        }
        return apps;
    }

    public synchronized boolean isAppInstalledAsUser(int userId, String packageName) {
        PackageRecord record = state.packages.get(packageName);
        return record != null && record.users.contains(userId);
    }

    /** The phone's ApplicationInfo of the package, pointed at the clone's own data folder. */
    public synchronized ApplicationInfo getApplicationInfo(String packageName, int userId) {
        PackageRecord record = state.packages.get(packageName);
        if (record == null || !record.users.contains(userId)) {
            return null;
        }
        ApplicationInfo info;
        try {
            info = new ApplicationInfo(getPackageManager().getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            info = new ApplicationInfo();
            info.packageName = packageName;
        }
        info.sourceDir = record.apkPath;
        info.publicSourceDir = record.apkPath;
        info.dataDir = getDataDir(packageName, userId).getPath();
        return info;
    }

    public synchronized PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        ApplicationInfo applicationInfo = getApplicationInfo(packageName, userId);
        if (applicationInfo == null) {
            return null;
        }
        PackageInfo info;
        try {
            info = getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            info = new PackageInfo();
            info.packageName = packageName;
        }
        info.applicationInfo = applicationInfo;
        return info;
    }

    public File getDataDir(String packageName, int userId) {
        return new File(context.getFilesDir(), "virtual/data/user/" + userId + "/" + packageName);
    }

    /** The stand-in runs a clone by opening the phone's copy, so it needs the phone to have it. */
    public boolean isAppSupported(String packageName) {
        return getInstalledAppInfo(packageName, 0) != null && hostPackage(packageName) != null;
    }

    /** The APK of a newer version of a clone's app on the phone, or null when the clone is up to date. */
    public synchronized String getUpgradePath(String packageName) {
        PackageRecord record = state.packages.get(packageName);
        PackageInfo host = hostPackage(packageName);
        if (record == null || host == null || host.applicationInfo == null) {
            return null;
        }
        return versionCode(host) > record.versionCode ? host.applicationInfo.sourceDir : null;
    }

    public synchronized boolean applyUpgrade(String packageName) {
        String path = getUpgradePath(packageName);
        if (path == null) {
            return false;
        }
        PackageRecord record = state.packages.get(packageName);
        record.apkPath = path;
        record.versionCode = versionCode(hostPackage(packageName));
        save();
        postUpdated(record);
        return true;
    }

    /** Starts a clone's process ahead of its launch in the real engine; there is no process here. */
    public void preloadApp(String packageName) {
    }

    // ---- launch and running state ----

    /** The launcher intent of the clone, or null when that user has no copy or it has no launcher. */
    public Intent getLaunchIntent(String packageName, int userId) {
        if (!isAppInstalledAsUser(userId, packageName)) {
            return null;
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(main, 0);
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClassName(packageName, infos.get(0).activityInfo.name);
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return launch;
    }

    /** The callback hears once how the next start of that package went. */
    public synchronized void setLaunchCallback(Intent intent, LaunchCallback callback) {
        String packageName = packageOf(intent);
        if (packageName != null) {
            launchCallbacks.put(packageName, callback);
        }
    }

    /** Starts the clone's intent; throws when that user has no copy or the start fails. */
    public void startActivity(Intent intent, int userId) {
        String packageName = packageOf(intent);
        LaunchCallback callback;
        synchronized (this) {
            callback = launchCallbacks.remove(packageName);
        }
        if (packageName == null || !isAppInstalledAsUser(userId, packageName)) {
            postLaunch(callback, packageName, userId, false);
            throw new IllegalStateException(packageName + " has no copy for user " + userId);
        }
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            postLaunch(callback, packageName, userId, false);
            throw e;
        }
        synchronized (this) {
            running.add(key(packageName, userId));
            PackageRecord record = state.packages.get(packageName);
            if (record != null && !record.launchedUsers.contains(userId)) {
                record.launchedUsers.add(userId);
                save();
            }
        }
        postLaunch(callback, packageName, userId, true);
    }

    public synchronized boolean isAppRunning(String packageName, int userId) {
        return running.contains(key(packageName, userId));
    }

    /** Running clones of one user, or of all users for -1. */
    public synchronized List<BaseAppInfo> getRunningApps(int userId) {
        List<BaseAppInfo> apps = new ArrayList<>();
        for (String k : running) {
            BaseAppInfo app = fromKey(k);
            if (userId == -1 || app.getUserId() == userId) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Memory of a running clone in KB. No clone process runs here, so the size is that of the code
     * the clone would load: its APK. 0 when the clone is not running.
     */
    public synchronized int getMemorySize(String packageName, int userId) {
        PackageRecord record = state.packages.get(packageName);
        if (record == null || !running.contains(key(packageName, userId)) || record.apkPath == null) {
            return 0;
        }
        return (int) (new File(record.apkPath).length() / 1024);
    }

    /** Stops one user's copy, or every copy for userId -1. */
    public void killApp(String packageName, int userId) {
        boolean stopped = false;
        synchronized (this) {
            for (Iterator<String> it = running.iterator(); it.hasNext(); ) {
                BaseAppInfo app = fromKey(it.next());
                if (app.getPackageName().equals(packageName) && (userId == -1 || app.getUserId() == userId)) {
                    it.remove();
                    stopped = true;
                }
            }
        }
        if (stopped) {
            postEvent(l -> l.onPackageStopped(packageName));
        }
    }

    public void stopApp(String packageName) throws IOException {
        killApp(packageName, -1);
    }

    /** Name of a clone process by pid; the stand-in runs no clone process, so none is known. */
    public String getProcessName(int pid) {
        return null;
    }

    // ---- events ----

    public void registerListener(IAppListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(IAppListener listener) {
        listeners.remove(listener);
    }

    // ---- shortcut ----

    /**
     * Pins a home-screen shortcut for a clone. The icon and label are the app's own, passed through
     * the callback; the intent gets the package and user of the clone.
     */
    public boolean createShortcut(int userId, String packageName, Intent intent, ShortcutCallback callback) {
        ApplicationInfo info = getApplicationInfo(packageName, userId);
        if (info == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        String label = String.valueOf(info.loadLabel(pm));
        Bitmap icon = toBitmap(info.loadIcon(pm));
        if (callback != null) {
            Bitmap newIcon = callback.transformIcon(icon);
            String newLabel = callback.transformLabel(label);
            icon = newIcon != null ? newIcon : icon;
            label = newLabel != null ? newLabel : label;
        }
        Intent target = new Intent(intent);
        if (target.getAction() == null) {
            target.setAction(Intent.ACTION_VIEW);
        }
        target.putExtra("MODEL_ARGUMENT", packageName);
        target.putExtra("KEY_USER", userId);
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager == null || !manager.isRequestPinShortcutSupported()) {
                return false;
            }
            ShortcutInfo shortcut = new ShortcutInfo.Builder(context, packageName + "@" + userId)
                    .setShortLabel(label)
                    .setIcon(Icon.createWithBitmap(icon))
                    .setIntent(target)
                    .build();
            return manager.requestPinShortcut(shortcut, null);
        }
        Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
        add.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
        context.sendBroadcast(add);
        return true;
    }

    // ---- per-clone settings ----

    public synchronized VBuildInfo getBuildInfo(String packageName, int userId) {
        return state.settings.getOrDefault(key(packageName, userId), NO_SETTINGS).buildInfo;
    }

    public synchronized void setBuildInfo(String packageName, int userId, VBuildInfo info) {
        settings(packageName, userId).buildInfo = info;
        save();
    }

    public synchronized int getLocationMode(int userId, String packageName) {
        return state.settings.getOrDefault(key(packageName, userId), NO_SETTINGS).locationMode;
    }

    public synchronized void setLocationMode(int userId, String packageName, int mode) {
        settings(packageName, userId).locationMode = mode;
        save();
    }

    public synchronized VLocation getLocation(int userId, String packageName) {
        return state.settings.getOrDefault(key(packageName, userId), NO_SETTINGS).location;
    }

    public synchronized void setLocation(int userId, String packageName, VLocation location) {
        settings(packageName, userId).location = location;
        save();
    }

    public synchronized boolean isNotificationForbidden(String packageName, int userId) {
        return state.settings.getOrDefault(key(packageName, userId), NO_SETTINGS).notificationForbidden;
    }

    public synchronized void setNotificationForbidden(String packageName, int userId, boolean forbidden) {
        settings(packageName, userId).notificationForbidden = forbidden;
        save();
    }

    /** Packages whose notifications are blocked, by user; userId -1 gives every user. */
    public synchronized Map<Integer, List<String>> getForbiddenPackages(int userId) {
        Map<Integer, List<String>> forbidden = new TreeMap<>();
        for (Map.Entry<String, CloneSettings> entry : state.settings.entrySet()) {
            BaseAppInfo app = fromKey(entry.getKey());
            if (entry.getValue().notificationForbidden && (userId == -1 || app.getUserId() == userId)) {
                List<String> packages = forbidden.get(app.getUserId());
                if (packages == null) {
                    packages = new ArrayList<>();
                    forbidden.put(app.getUserId(), packages);
                }
                packages.add(app.getPackageName());
            }
        }
        return forbidden;
    }

    // ---- internals ----

    private CloneSettings settings(String packageName, int userId) {
        return state.settings.computeIfAbsent(key(packageName, userId), k -> new CloneSettings());
    }

    private static String key(String packageName, int userId) {
        return packageName + "#" + userId;
    }

    private static BaseAppInfo fromKey(String key) {
        int split = key.lastIndexOf('#');
        return new BaseAppInfo(key.substring(0, split), Integer.parseInt(key.substring(split + 1)));
    }

    private InstalledAppInfo toInfo(PackageRecord record) {
        int[] users = new int[record.users.size()];
        for (int i = 0; i < users.length; i++) {
            users[i] = record.users.get(i);
        }
        int[] launched = new int[record.launchedUsers.size()];
        for (int i = 0; i < launched.length; i++) {
            launched[i] = record.launchedUsers.get(i);
        }
        return new InstalledAppInfo(record.packageName, record.apkPath, record.versionCode, users, launched);
    }

    /** The installed package with that APK, else the APK file itself parsed. */
    private PackageInfo findPackage(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        PackageManager pm = getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app != null && (apkPath.equals(app.sourceDir) || apkPath.equals(app.publicSourceDir))) {
                return info;
            }
        }
        return new File(apkPath).isFile() ? pm.getPackageArchiveInfo(apkPath, 0) : null;
    }

    private PackageInfo hostPackage(String packageName) {
        try {
            return getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    private static long versionCode(PackageInfo info) {
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    private static String packageOf(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getPackage() != null) {
            return intent.getPackage();
        }
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : null;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 96;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 96;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    private interface Event {
        void send(IAppListener listener);
    }

    private void postEvent(Event event) {
        mainHandler.post(() -> {
            for (IAppListener listener : listeners) {
                event.send(listener);
            }
        });
    }

    private void postUpdated(PackageRecord record) {
        String packageName = record.packageName;
        for (int userId : new ArrayList<>(record.users)) {
            postEvent(l -> l.onPackageUpdated(userId, packageName));
        }
    }

    private void postLaunch(LaunchCallback callback, String packageName, int userId, boolean finished) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            try {
                if (finished) {
                    callback.onLaunchFinished(packageName, userId);
                } else {
                    callback.onLaunchError(packageName, userId);
                }
            } catch (RemoteException ignored) {
                // The callback lives in this process; it cannot fail as a remote call.
            }
        });
    }

    private State load() {
        File file = new File(context.getFilesDir(), STATE_FILE);
        State loaded = null;
        if (file.isFile()) {
            try {
                loaded = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), State.class);
            } catch (IOException | RuntimeException e) {
                loaded = null;
            }
        }
        if (loaded == null) {
            loaded = new State();
        }
        if (loaded.users.isEmpty()) {
            loaded.users.add(new VUserInfo(0, "Owner", 0));
        }
        return loaded;
    }

    private void save() {
        File file = new File(context.getFilesDir(), STATE_FILE);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), new Gson().toJson(state).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** Keeps the activity in front, for the lock screen that the running tracker opens. */
    private class TopActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            topActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (topActivity == activity) {
                topActivity = null;
            }
        }
    }
}
