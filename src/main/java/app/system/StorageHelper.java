package app.system;

import android.content.pm.ApplicationInfo;

import java.io.File;

/**
 * Disk use of a clone, summed from its files: the code is its APK, the data its own data folder
 * and the cache that folder's cache.
 */
public class StorageHelper {
    private static final StorageHelper instance = new StorageHelper();

    public static StorageHelper getInstance() {
        return instance;
    }

    public long getCodeSize(String packageName, int userId) {
        ApplicationInfo info = PackageHelper.getInstance().getApplicationInfo(packageName, 0, userId);
        return info == null || info.sourceDir == null ? 0 : sizeOf(new File(info.sourceDir));
    }

    /** The data folder without its cache. */
    public long getDataSize(String packageName, int userId) {
        File dataDir = dataDir(packageName, userId);
        return dataDir == null ? 0 : sizeOf(dataDir) - getCacheSize(packageName, userId);
    }

    public long getCacheSize(String packageName, int userId) {
        File dataDir = dataDir(packageName, userId);
        return dataDir == null ? 0 : sizeOf(new File(dataDir, "cache"));
    }

    /** Code, data and cache: the APK and the whole data folder, each walked once. */
    public long getTotalSize(String packageName, int userId) {
        File dataDir = dataDir(packageName, userId);
        return getCodeSize(packageName, userId) + (dataDir == null ? 0 : sizeOf(dataDir));
    }

    public void clearCache(String packageName, int userId) {
        File dataDir = dataDir(packageName, userId);
        if (dataDir != null) {
            deleteContents(new File(dataDir, "cache"));
        }
    }

    /** Empties the data folder, cache included. */
    public void clearData(String packageName, int userId) {
        File dataDir = dataDir(packageName, userId);
        if (dataDir != null) {
            deleteContents(dataDir);
        }
    }

    private static File dataDir(String packageName, int userId) {
        ApplicationInfo info = PackageHelper.getInstance().getApplicationInfo(packageName, 0, userId);
        return info == null || info.dataDir == null ? null : new File(info.dataDir);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
