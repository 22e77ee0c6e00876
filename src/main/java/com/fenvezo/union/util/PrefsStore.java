package com.fenvezo.union.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

/**
 * The network's preferences: the FileProvider authority and JSON lists (e.g. DOWNLIST).
 */
public class PrefsStore {
    /** The network's preferences file, shared by its util classes. */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fenvezo_union", 0);
    }

    public static void saveFileProviderAuthority(Context context, String authority) {
        prefs(context).edit().putString("file_provider_authority", authority).commit();
    }

    public static JSONArray getJSONArray(Context context, String key) {
        try {
            return new JSONArray(prefs(context).getString(key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
