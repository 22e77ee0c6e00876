package brandexperience.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.analytics.AppEventTracker;
import app.core.ipc.ActivityProvider;
import app.system.PackageHelper;
import app.virtual.VirtualSettingsManager;

/**
 * Gives a clone the brand and model the user chose.
 */
public class BrandSettingHelper {

    /**
     * Stores the brand and model for the clone and stops the clone, which reads its build info
     * when it starts again. False when nothing was chosen or that user has no copy of the package.
     */
    public static boolean applyBrandSetting(Context context, int userId, String packageName, BrandItem item) {
        if (item == null || packageName == null || !ActivityProvider.get().isAppInstalledAsUser(userId, packageName)) {
            return false;
        }
        VirtualSettingsManager.getInstance().setBuildInfo(packageName, userId, new VBuildInfo(item.getBrand(), item.getModel()));
        ActivityProvider.get().killApp(packageName, userId);
        ApplicationInfo info = PackageHelper.getInstance().getApplicationInfo(packageName, 0, userId);
        String appName = info == null ? packageName : String.valueOf(info.loadLabel(context.getPackageManager()));
        AppEventTracker.reportBrandSettingSuccess(Build.BRAND, userId, packageName, appName);
        return true;
    }
}
