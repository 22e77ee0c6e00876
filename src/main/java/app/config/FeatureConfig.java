/*
 * Holds four feature switches, set first by channel and then by the server feature string.
 * initChannel reads the channel, and applyChannelRules can turn three of the switches off.
 * parseFeatures only turns switches on for names in its comma-separated list, and an empty string
 * restores the channel rules. The wechat pay switch starts false, and nothing here sets it back to
 * false once it is on.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.common.CommonUtils;
import app.client.core.util.debug.log.Logger;

public class FeatureConfig {
    private static final String TAG = "FeatureConfig";

    /**
     * Stays APP_NAME until initChannel runs; applyChannelRules compares this value.
     */
    private static String appChannel = AppConstants.APP_NAME;
    
    private static boolean redPacketEnabled = true; // 是否展示红包入口
    private static boolean virtualLocationEnabled = true; // 是否支持虚拟定位
    private static boolean downloadAppEnabled = true; // 是否支持下载应用
    private static boolean wechatPayEnabled = false; // 是否支持微信支付

    public static void reset() {
        applyChannelRules();
    }
    
    public static String getChannel() {
        return appChannel;
    }
    
    /**
     * Switches only turn on here: a name absent from the list leaves its switch as it was, so a
     * feature that a channel disabled comes back on when the server lists it.
     */
    public static void parseFeatures(String feature) {
        Logger.log(AppConfig.TAG, "feature = %s", feature);
        if (TextUtils.isEmpty(feature)) {
            reset();
            return;
        }
        String[] features = feature.split(",");
        // Reached only for a string of only commas, such as ",", which splits to an empty array.
        if (features.length == 0) {
            return;
        }
        int len = features.length;
        for (int i = 0; i < len; i++) {
            if ("red_packet".equals(features[i])) {
                redPacketEnabled = true;
            } else if ("virtual_location".equals(features[i])) {
                virtualLocationEnabled = true;
            } else if ("download_app".equals(features[i])) {
                downloadAppEnabled = true;
            }  else if ("wechat_pay".equals(features[i])) {
                wechatPayEnabled = true;
            }

        }
    }
    
    public static void initChannel(Context context) {
        appChannel = CommonUtils.getUmengChannel(context);
        applyChannelRules();
    }
    
    /**
     * Each listed channel turns a switch off and any other channel turns it on, so this also
     * undoes earlier parseFeatures changes to these three switches.
     */
    private static void applyChannelRules() {
        redPacketEnabled = !appChannel.equals(AppConstants.CHANNEL_VIVO)
                && !appChannel.equals(AppConstants.CHANNEL_HUAWEI);
        // 华为、应用宝
        virtualLocationEnabled = !appChannel.equals(AppConstants.CHANNEL_HUAWEI)
                && !appChannel.equals(AppConstants.CHANNEL_YINGYONGBAO);
        // 华为
        downloadAppEnabled = !appChannel.equals(AppConstants.CHANNEL_HUAWEI);
    }

    public static boolean isDownloadAppEnabled() {
        return downloadAppEnabled;
    }
    
    public static boolean isRedPacketEnabled() {
        return redPacketEnabled;
    }

    public static boolean isVirtualLocationEnabled() {
        return virtualLocationEnabled;
    }  
    
    public static boolean isWechatPayEnabled() {
        return wechatPayEnabled;
    }
}
