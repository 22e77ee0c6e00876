package com.fenvezo.polyunion.util;

import com.fenvezo.polyunion.view.InitSDKConfig;

/**
 * The settings given to AdView.initSDK, read by the loaders and by SdkInitializer.
 */
public class AppConfig {
    public static String clientId;
    public static String channelId;
    private static InitSDKConfig config;

    public static void load(InitSDKConfig cfg) {
        config = cfg;
        clientId = cfg.getClientId();
        channelId = cfg.getChannelId();
    }

    public static InitSDKConfig getConfig() {
        return config;
    }

    public static boolean isShowSgNotifyDownloadStatus() {
        return config != null && config.isShowSGNotifyDownLoadStatus();
    }

    /** 1 is portrait (the default), 2 landscape. */
    public static int getRewardVideoScreenDirection() {
        return config == null ? 1 : config.getRewardVideoScreenDirection();
    }
}
