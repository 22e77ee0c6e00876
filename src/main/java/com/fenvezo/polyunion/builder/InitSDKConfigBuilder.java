package com.fenvezo.polyunion.builder;

import com.fenvezo.polyunion.view.InitSDKConfig;

/**
 * Abstract builder for SDK initialization settings. Setters return the builder for chaining, and
 * build() yields the InitSDKConfig.
 */
public abstract class InitSDKConfigBuilder {

    public abstract InitSDKConfig build();

    public abstract InitSDKConfigBuilder TTAppName(String TTAppName);

    public abstract InitSDKConfigBuilder KSAppName(String KSAppName);
 
    public abstract InitSDKConfigBuilder TTAdLoadingPageTheme(int TTAdLoadingPageTheme);

    /**
     * Varargs, so it may be called with several types or with none.
     */
    public abstract InitSDKConfigBuilder TTAllowDownloadNetworkTypes(int... TTAllowDownloadNetworkTypes);

    public abstract InitSDKConfigBuilder RewardVideoScreenDirection(int RewardVideoScreenDirection);

    public abstract InitSDKConfigBuilder setChannel(String channel);

    public abstract InitSDKConfigBuilder setClientId(String client);

    public abstract InitSDKConfigBuilder ShowSGNotifyDownLoadStatus(boolean ShowSGNotifyDownLoadStatus);

    public abstract InitSDKConfigBuilder AppId(String AppId);

    public abstract InitSDKConfigBuilder LogSwitch(boolean LogSwitch);

}
