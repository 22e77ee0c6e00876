/*
 * Holds only compile-time constants and no state or behaviour: ad format codes, reward video
 * orientation, switch timing, native interstitial styles, network types, tracking keys, manifest
 * and path names, and native interaction types; AdRequestConfig takes its default format and
 * native interstitial style from AD_TYPE_SPLASH and NATIVE_INTERSTIALAD_TYPE1.
 */
package com.fenvezo.polyunion.view;

public class AdConfig {
    /**
     * The five format codes are consecutive integers from 20151018 to 20151022, so each is
     * distinct and none collides with the small values used by the other constant groups in this
     * class.
     */
    public static final int AD_TYPE_BANNER = 20151018;//banner
    public static final int AD_TYPE_SPLASH = 20151019;//开屏
    public static final int AD_TYPE_INTERSTITIAL = 20151020;//插屏
    public static final int AD_TYPE_REWARDVIDEO = 20151021;////激励视频
    public static final int AD_TYPE_NATIVEINTERSTIAL = 20151022; //原生插屏




    public static final int REWARD_VIDEO_SCREEN_VERTICAL = 1; //竖屏播放
    public static final int REWARD_VIDEO_SCREEN_HORIZONTAL = 2;//横屏播放

    /**
     * Both intervals are counted in milliseconds, so the normal interval is fifteen times the wait
     * after a manual switch.
     */
    public static final int SWITCH_INTERVAL_NORMAL = 30000;//缺省切换间隔 30秒
    public static final int SWITCH_INTERVAL = 2000; //手动切换之后，等待时间 2秒 后才有效。

    /*Feeds广告插屏样式*/
    public static final int NATIVE_INTERSTIALAD_TYPE1 = 1;//自渲染弹窗样式
    public static final int NATIVE_INTERSTIALAD_TYPE2 = 2;//垫图半屏
    public static final int NATIVE_INTERSTIALAD_TYPE3 = 3;//视频样式1
    public static final int NATIVE_INTERSTIALAD_TYPE4 = 4;//视频样式2
    public static final int NATIVE_INTERSTIALAD_TYPE5 = 5;//悬浮样式
    public static final int NATIVE_INTERSTIALAD_TYPE6 = 6;//视频样式3

    /**
     * Network codes are not ordered by speed: WIFI is 1 and UNKNONW is 2, while 2G, 3G and 4G run
     * from 3 to 5, so comparing these codes numerically does not rank connections.
     */
    public static final int NETWORK_TYPE_UNKNONW = 2;
    public static final int NETWORK_TYPE_WIFI = 1;
    public static final int NETWORK_TYPE_2G = 3;
    public static final int NETWORK_TYPE_3G = 4;
    public static final int NETWORK_TYPE_4G = 5;

    public static final String VIEWTRACK_URL_ID="viewTrackUrl";
    public static final String CLICKTRACK_URL_ID="clickTrackUrl";
    public static final String REALREQ_TRACK_URL_ID="realreqTrackUrl";
    public static final String REALRES_TRACK_URL_ID="realresTrackUrl";
    public static final String CLOSETRACK_URL_ID="closeTrackUrl";
    public static final String ADREQTRACK_URL_ID = "adreqTrackUrl";
    public static final String HOMETRACK_URL_ID = "homequitTrackUrl";

    public static final String APPID_MANIFEST="FENVEZO_POLY_APPID";

    public static final String TRACK_URL_IMEI = "imei_sub";
    public static final String TRACK_URL_MAC = "mac_sub";
    public static final String TRACK_URL_ANDROIDID = "androidid_sub";
    public static final String TRACK_URL_CHIPID = "chipid_sub";




    /**
     * Both path constants begin with a slash, so they can be appended to a base directory string
     * without adding a separator.
     */
    public static final String SDK_LOG_CONFIG_NAME = "fenvezo.config";
    public static final String SDK_PARENT_PATH = "/fenvezo.sdk";
    public static final String SDK_OTASPLASH_PATH = "/.fenvezo.ota.splashad";
    /**
     * Unknown is 0, the default of any int field, so an interaction type that was never assigned
     * reads as NATIVE_INTERACTION_TYPE_UNKNOWN.
     */
    public static final int NATIVE_INTERACTION_TYPE_UNKNOWN = 0;
    public static final int NATIVE_INTERACTION_TYPE_LANDINGPAGE = 1;
    public static final int NATIVE_INTERACTION_TYPE_DOWNLOAD = 2;
    public static final int NATIVE_INTERACTION_TYPE_CALL = 3;

}
