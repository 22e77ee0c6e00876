package com.fenvezo.polyunion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.fenvezo.polyunion.view.AdConfig;
import com.fenvezo.polyunion.view.Log;

import org.json.JSONObject;

/**
 * The app id of the SDK (set by initSDK, else the manifest's FENVEZO_POLY_APPID) and the config
 * that strategy answers carry.
 */
public class PolyConfig {
    /** The SDK's preferences file (app id, monitor config). */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("fenvezo_poly_config", 0);
    }

    public static String getAppId(Context context) {
        String appId = prefs(context).getString("adroiid", "");
        if (AdUtils.isNotBlank(appId)) {
            return appId;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(AdConfig.APPID_MANIFEST);
                return value == null ? "" : String.valueOf(value);
            }
        } catch (Exception e) {
            Log.e(e);
        }
        return "";
    }

    public static void setDefaultAppId(Context context, String appId) {
        prefs(context).edit().putString("adroiid", appId).commit();
    }

    public static void init(Context context, String appId) {
        Log.init(context.getApplicationContext());
        if (!appId.equals(getAppId(context))) {
            setDefaultAppId(context, appId);
        }
    }

    /**
     * The cdnConfig of a strategy answer: when it holds the monitor config ({result:{Slots}}) it
     * replaces the saved one.
     */
    public static void handleOptConfig(Context context, JSONObject cdnConfig) {
        if (cdnConfig != null && cdnConfig.optJSONObject("result") != null) {
            MonitorConfigManager.saveConfig(context, cdnConfig.toString());
        }
    }
}
