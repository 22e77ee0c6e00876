/*
 * Describes one installed package for a storage view. The constructor takes the version name and
 * loads the label and icon from PackageManager, while the four size strings start null and are
 * filled later through their setters.
 */
package com.ixvirex.adocker.data.model.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class StorageData {

    private Drawable icon;
    private String name;
    private String version;
    private String cacheSize;
    private String dataSize;
    private String codeSize;
    private String totalSize;


    public StorageData(Context context, PackageInfo packageInfo) {
        this.version = packageInfo.versionName;
        loadData(context, packageInfo.applicationInfo);
    }


    /**
     * A null ApplicationInfo leaves name and icon null. Any Throwable is printed and swallowed,
     * and since the label loads first, a failure in loadIcon can leave name set while icon stays
     * null.
     */
    private void loadData(Context context, ApplicationInfo ai) {
        if (ai == null) {
            return;
        }

        final PackageManager pm = context.getPackageManager();
        try {
            CharSequence label = ai.loadLabel(pm);
            // A null label keeps name null rather than turning it into the string "null".
            if (label != null) {
                name = label.toString();
            }

            icon = ai.loadIcon(pm);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public String getDataSize() {
        return dataSize;
    }

    public String getCodeSize() {
        return codeSize;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setCodeSize(String codeSize) {
        this.codeSize = codeSize;
    }

    public void setDataSize(String dataSize) {
        this.dataSize = dataSize;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }
}
