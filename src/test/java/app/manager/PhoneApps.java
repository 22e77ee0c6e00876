package app.manager;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.core.ipc.ActivityProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts apps on the test phone (Robolectric's package manager) and starts the engine the way the
 * Application does.
 */
public class PhoneApps {

    /** Starts, or restarts, the engine on the test app. */
    public static Application startEngine() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityProvider.get().startup(app);
        return app;
    }

    /** An app with a launcher activity and an APK of apkBytes bytes; returns the APK path. */
    public static String install(String packageName, String label, long versionCode, int apkBytes, int flags) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), packageName + "-" + versionCode + ".apk");
        Files.write(apk.toPath(), new byte[apkBytes]);
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        applicationInfo.sourceDir = apk.getPath();
        applicationInfo.publicSourceDir = apk.getPath();
        applicationInfo.flags = flags;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.setLongVersionCode(versionCode);
        packageInfo.applicationInfo = applicationInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ComponentName main = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return apk.getPath();
    }
}
