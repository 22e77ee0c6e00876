package com.fenvezo.union.util;

import android.content.Context;

import com.fenvezo.union.ota.OtaSplashInfo;

import org.json.JSONObject;

/**
 * The OTA config kept in the network's preferences ("ota_config": {slotId: {image, time,
 * bannerMaxReq}}): OTA splashes and the native banner request budget per slot.
 */
public class OtaConfig {
    public static String getSplashConfig(Context context) {
        return PrefsStore.prefs(context).getString("ota_config", "");
    }

    private static JSONObject slot(Context context, String slotId) {
        try {
            return new JSONObject(getSplashConfig(context)).optJSONObject(slotId);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean canShowSplash(Context context, String slotId) {
        OtaSplashInfo info = getSplashInfo(context, slotId);
        return info != null && AdUtils.fileExists(info.imagePath);
    }

    public static int getSplashTime(Context context, String slotId) {
        OtaSplashInfo info = getSplashInfo(context, slotId);
        return info == null ? 0 : info.showTime;
    }

    public static OtaSplashInfo getSplashInfo(Context context, String slotId) {
        JSONObject slot = slot(context, slotId);
        return slot == null ? null : new OtaSplashInfo(slotId, slot);
    }

    public static int getNativeBannerMaxReqTimes(Context context, String slotId) {
        JSONObject slot = slot(context, slotId);
        int max = slot == null ? 0 : slot.optInt("bannerMaxReq", 0);
        return PrefsStore.prefs(context).getInt("banner_req_" + slotId, max);
    }

    public static int decreaseNativeBannerMaxReqTimes(Context context, String slotId) {
        int left = Math.max(0, getNativeBannerMaxReqTimes(context, slotId) - 1);
        PrefsStore.prefs(context).edit().putInt("banner_req_" + slotId, left).commit();
        return left;
    }
}
