// Stand-in for the virtual engine's record of a package cloned into the sandbox: where its APK is,
// which sandbox users have a copy, and which of those copies were opened.
package com.ixvirex.adocker.virtual.remote;

import android.content.pm.ApplicationInfo;

import java.util.Arrays;

import app.core.ipc.ActivityProvider;

public class InstalledAppInfo {
    public String packageName;
    public String apkPath;
    public long versionCode;
    private final int[] installedUsers;
    private final int[] launchedUsers;

    public InstalledAppInfo(String packageName, String apkPath, long versionCode, int[] installedUsers, int[] launchedUsers) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.versionCode = versionCode;
        this.installedUsers = installedUsers.clone();
        Arrays.sort(this.installedUsers);
        this.launchedUsers = launchedUsers.clone();
    }

    /** Ascending user ids. */
    public int[] getInstalledUsers() {
        return installedUsers.clone();
    }

    public boolean isLaunched(int userId) {
        for (int id : launchedUsers) {
            if (id == userId) {
                return true;
            }
        }
        return false;
    }

    /** The clone's ApplicationInfo for that user (its own data folder), or null without that copy. */
    public ApplicationInfo getApplicationInfo(int userId) {
        return ActivityProvider.get().getApplicationInfo(packageName, userId);
    }
}
