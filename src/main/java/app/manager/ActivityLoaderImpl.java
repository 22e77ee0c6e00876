package app.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import org.jdeferred2.Promise;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.core.ipc.ActivityProvider;
import app.util.AndroidUtils;

/**
 * The apps the phone has, that can be cloned, and the clones the engine holds, one entry per
 * package and user.
 */
public class ActivityLoaderImpl implements VirtualAppManager {
    private final Context context;

    public ActivityLoaderImpl(Context context) {
        this.context = context;
    }

    /**
     * Every clone, one per package and user, in the order of their names' pinyin, a package's
     * copies by user.
     */
    public static List<VirtualAppInfo> loadInstalledApps(Context context) {
        List<VirtualAppInfo> apps = new ArrayList<>();
        for (InstalledAppInfo info : ActivityProvider.get().getInstalledApps(0)) {
            for (int userId : info.getInstalledUsers()) {
                apps.add(new VirtualAppInfo(context, info, userId));
            }
        }
        Collections.sort(apps);
        return apps;
    }

    /**
     * The phone's apps that can be cloned: neither system apps nor this app. cloneCount tells how
     * many copies of each the sandbox holds.
     */
    public List<AppInfo> getInstalledApps(Context context, List<PackageInfo> packages, boolean fastOpen) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            ApplicationInfo app = packageInfo.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(packageInfo.packageName)) {
                continue;
            }
            String path = app.publicSourceDir != null ? app.publicSourceDir : app.sourceDir;
            apps.add(toAppInfo(pm, packageInfo, app, path, fastOpen));
        }
        return apps;
    }

    /**
     * Clones the app for user 0, from the phone's APK of the package when no path is given.
     */
    public InstallResult install(AppInfoLite appInfo) {
        String path = appInfo.getPath();
        if (path == null) {
            try {
                path = context.getPackageManager().getApplicationInfo(appInfo.getPackageName(), 0).sourceDir;
            } catch (PackageManager.NameNotFoundException e) {
                return InstallResult.failed(appInfo.getPackageName() + " is not installed");
            }
        }
        return ActivityProvider.get().installPackage(path, 0, false);
    }

    /**
     * Deletes a clone: stops it, then removes that user's copy and its data from the sandbox.
     */
    public void killApp(String packageName, int userId) {
        ActivityProvider.get().killApp(packageName, userId);
        ActivityProvider.get().uninstallPackageAsUser(packageName, userId);
    }

    @Override
    public boolean isInstalledForUser(String packageName, int userId) {
        return ActivityProvider.get().isAppInstalledAsUser(userId, packageName);
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> listInstalledApps(Context context) {
        return AndroidUtils.getDeferredManager().when(
                () -> getInstalledApps(context, context.getPackageManager().getInstalledPackages(0), true));
    }

    @Override
    public Promise<List<AppInfo>, Throwable, Void> parseApkFile(Context context, File file) {
        return AndroidUtils.getDeferredManager().when(() -> {
            List<AppInfo> apps = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getPath(), 0);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                ApplicationInfo app = packageInfo.applicationInfo;
                app.sourceDir = file.getPath();
                app.publicSourceDir = file.getPath();
                apps.add(toAppInfo(pm, packageInfo, app, file.getPath(), false));
            }
            return apps;
        });
    }

    @Override
    public InstallResult installApp(AppInfoLite appInfo) {
        return install(appInfo);
    }

    @Override
    public Promise<List<VirtualAppInfo>, Throwable, Void> listVirtualApps() {
        return AndroidUtils.getDeferredManager().when(() -> loadInstalledApps(context));
    }

    @Override
    public void enable(String packageName, int userId) {
        ActivityProvider.get().setNotificationForbidden(packageName, userId, false);
    }

    @Override
    public void disable(String packageName, int userId) {
        ActivityProvider.get().setNotificationForbidden(packageName, userId, true);
    }

    @Override
    public boolean isEnabled(String packageName, int userId) {
        return !ActivityProvider.get().isNotificationForbidden(packageName, userId);
    }

    @Override
    public Map<Integer, List<String>> getForbiddenPackages(int userId) {
        return ActivityProvider.get().getForbiddenPackages(userId);
    }

    private static AppInfo toAppInfo(PackageManager pm, PackageInfo packageInfo, ApplicationInfo app, String path, boolean fastOpen) {
        AppInfo info = new AppInfo(packageInfo.packageName, path, fastOpen);
        info.setName(app.loadLabel(pm));
        info.setIcon(app.loadIcon(pm));
        InstalledAppInfo installed = ActivityProvider.get().getInstalledAppInfo(packageInfo.packageName, 0);
        info.setCloneCount(installed == null ? 0 : installed.getInstalledUsers().length);
        return info;
    }
}
