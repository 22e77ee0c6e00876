package com.fenvezo.polyunion.util;

import android.content.Context;

/**
 * Keeps the monitor config ({result:{Slots:[...]}}) that the strategy answer carries as cdnConfig.
 */
public class MonitorConfigManager {
    private static final String KEY = "monitor_config";

    public static String getSavedConfig(Context context) {
        return PolyConfig.prefs(context).getString(KEY, "");
    }

    public static void saveConfig(Context context, String config) {
        PolyConfig.prefs(context).edit().putString(KEY, config).commit();
    }
}
