package com.fenvezo.union.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device id made once and kept in the SDK's preferences (id type 4).
 */
public class DeviceIdUtils {
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = PrefsStore.prefs(context);
        String id = prefs.getString("device_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }
}
