/*
 * Redirects an intent by launching its target app through AppLauncher for the given user and
 * launch source.
 */
package app.util.hook;

import android.content.ComponentName;
import android.content.Intent;

import com.ixvirex.adocker.ADockerApp;

import app.helper.AppLauncher;
import app.host.hook.IntentHook;

public class IntentRedirectHook implements IntentHook {
    @Override
    public void redirect(Intent intent, int userId, LaunchSource source) {
        String pkg = intent.getPackage();
        // The explicit package is used first, then the component's package; if both are absent,
        // null is passed on.
        if (pkg == null) {
            ComponentName componentName = intent.getComponent();
            if (componentName != null) {
                pkg = componentName.getPackageName();
            }
        }
        AppLauncher.launchApp(ADockerApp.getApp(), pkg, userId, source);
    }
}
