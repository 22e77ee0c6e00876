package com.fenvezo.union.util;

import android.content.Context;

import org.json.JSONArray;

/**
 * The network's preferences: the FileProvider authority and JSON lists (e.g. DOWNLIST).
 */
public class PrefsStore {
    private static final String PREFS = "fenvezo_union";

    public static void saveFileProviderAuthority(Context context, String authority) {
        context.getSharedPreferences(PREFS, 0).edit().putString("file_provider_authority", authority).commit();
    }

    public static JSONArray getJSONArray(Context context, String key) {
        try {
            return new JSONArray(context.getSharedPreferences(PREFS, 0).getString(key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }
}
