package app.util;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ixvirex.adocker.ADockerApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Which of the given runtime permissions the app does not hold.
 */
public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static String[] getDeniedPermissions(String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ADockerApp.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }
}
