package com.fenvezo.union.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.fenvezo.polyunion.util.AdUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad request of the FENVEZO network: per-slot settings (type, size, capacity) and the JSON
 * describing app, device and slot ({app, device:{ids, ...}, adslot}).
 */
public class AdRequestParams {
    public static final Map<String, JSONObject> adSlotConfigs = new HashMap<>();
    public static String customVersionName;
    public static int customVersionCode;
    public static String mPackageName;

    private static JSONObject slotConfig(String slotId) {
        JSONObject config = adSlotConfigs.get(slotId);
        if (config == null) {
            config = new JSONObject();
            adSlotConfigs.put(slotId, config);
        }
        return config;
    }

    public static void setAdType(String slotId, int type) throws Exception {
        slotConfig(slotId).put("type", type);
    }

    public static void setAdSize(String slotId, int width, int height) {
        try {
            slotConfig(slotId).put("width", width).put("height", height);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void setAdCapacity(String slotId, int capacity) throws Exception {
        slotConfig(slotId).put("capacity", capacity);
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        return DeviceUtils.getDisplayMetrics(context);
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getMacAddress2(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac.toLowerCase();
        } catch (Throwable t) {
            return "";
        }
    }

    /**
     * @param realPkg the app the ad is shown for ("" for this app)
     * @param adType  4 for requests made on behalf of other DSPs
     */
    public static JSONObject buildAdRequest(Context context, String realPkg, int adType, String slotId) {
        JSONObject request = new JSONObject();
        try {
            String pkg = AdUtils.isNotBlank(mPackageName) ? mPackageName : context.getPackageName();
            JSONObject app = new JSONObject().put("pkg", pkg).put("realPkg", realPkg == null ? "" : realPkg);
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                app.put("versionName", AdUtils.isNotBlank(customVersionName) ? customVersionName : info.versionName);
                app.put("versionCode", customVersionCode > 0 ? customVersionCode : info.versionCode);
            } catch (Exception e) {
                Logger.error(e);
            }
            JSONArray ids = new JSONArray();
            String imei = IdEncoder.md5(getImei(context));
            ids.put(new JSONObject().put("type", 1).put("id", imei == null ? "" : imei));
            ids.put(new JSONObject().put("type", 2).put("id", getMacAddress2(context)));
            ids.put(new JSONObject().put("type", 3).put("id", com.fenvezo.union.util.AdUtils.getAndroidId(context)));
            ids.put(new JSONObject().put("type", 4).put("id", DeviceIdUtils.getDeviceId(context)));
            DisplayMetrics dm = getScreenMetrics(context);
            JSONObject device = new JSONObject().put("ids", ids)
                    .put("brand", Build.BRAND).put("model", Build.MODEL)
                    .put("os", "android").put("osVersion", Build.VERSION.RELEASE)
                    .put("width", dm.widthPixels).put("height", dm.heightPixels).put("density", dm.density);
            if (LocationUtils.lastLocation != null) {
                device.put("geo", new JSONObject().put("lat", LocationUtils.lastLocation.getLatitude())
                        .put("lon", LocationUtils.lastLocation.getLongitude()));
            }
            JSONObject slot = new JSONObject(slotConfig(slotId).toString()).put("id", slotId).put("adType", adType);
            request.put("app", app).put("device", device).put("adslot", slot);
        } catch (Exception e) {
            Logger.error(e);
        }
        return request;
    }
}
