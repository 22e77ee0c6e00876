// Stand-in for the virtual engine's package manager: package and application info of a clone as a
// given sandbox user sees it (its own data folder).
package app.system;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.core.ipc.ActivityProvider;

public class PackageHelper {
    private static final PackageHelper INSTANCE = new PackageHelper();

    public static PackageHelper getInstance() {
        return INSTANCE;
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        return ActivityProvider.get().getPackageInfo(packageName, flags, userId);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        return ActivityProvider.get().getApplicationInfo(packageName, userId);
    }
}
