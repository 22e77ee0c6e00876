// Stand-in for the virtual engine's per-clone device settings: the brand and model a clone sees,
// kept by the engine stand-in (ActivityProvider) with the clone.
package app.virtual;

import android.text.TextUtils;

import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.core.ipc.ActivityProvider;

public class VirtualSettingsManager {
    private static final VirtualSettingsManager INSTANCE = new VirtualSettingsManager();

    public static VirtualSettingsManager getInstance() {
        return INSTANCE;
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isBuildInfoEmpty(VBuildInfo info) {
        return info == null || (isEmpty(info.getBrand()) && isEmpty(info.getModel()));
    }

    /** The brand and model set for the clone, or null when it shows the phone's own. */
    public VBuildInfo getBuildInfo(String packageName, int userId) {
        return ActivityProvider.get().getBuildInfo(packageName, userId);
    }

    /** Sets the brand and model of the clone; null goes back to the phone's own. */
    public void setBuildInfo(String packageName, int userId, VBuildInfo info) {
        ActivityProvider.get().setBuildInfo(packageName, userId, info);
    }

    public String getVirtualBrand(String packageName, int userId) {
        VBuildInfo info = getBuildInfo(packageName, userId);
        return info == null ? null : info.getBrand();
    }
}
