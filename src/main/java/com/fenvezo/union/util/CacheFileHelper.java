package com.fenvezo.union.util;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

/**
 * Where a video of the network is cached: the file, and whether it is there already.
 */
public class CacheFileHelper {
    public static HashMap<File, Boolean> findCacheFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "fenvezo_video");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, name);
        HashMap<File, Boolean> result = new HashMap<>();
        result.put(file, file.exists() && file.length() > 0);
        return result;
    }
}
