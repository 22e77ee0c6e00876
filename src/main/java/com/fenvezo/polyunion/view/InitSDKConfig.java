/*
 * Holder of SDK start-up settings whose fields are written only by its nested Builder. The
 * constructor is private and there are no setters, so the Builder writes the private fields of one
 * InitSDKConfig directly, each chained call returns the builder, and build() hands back that same
 * instance. Fields left unset keep their initial values: empty strings for the app id and app
 * names, null for the channel and client ids, theme 0, logging off, direction 1 and a three-entry
 * network type array.
 */
package com.fenvezo.polyunion.view;

import com.fenvezo.polyunion.builder.InitSDKConfigBuilder;

public class InitSDKConfig {
    private String appId="";
    private String channelId;
    private String clientId;
    private String ttAppName="";
    private String ksAppName="";
    private int ttAdLoadingPageTheme=0;
    private boolean showSGNotifyDownLoadStatus;
    private boolean logSwitchOn=false;
    /**
     * Default used when TTAllowDownloadNetworkTypes is never called; the getter returns this array
     * itself.
     */
    private int[] ttAllowedNetworkTypes={4, 5, 3};
    private int rewardVideoScreenDirection=1;//激励视频方向

    private InitSDKConfig() {}

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    public String getKsAppName() {
        return ksAppName;
    }

    public int getTtAdLoadingPageTheme() {
        return ttAdLoadingPageTheme;
    }

    public String getClientId() {
        return clientId;
    }

    public int[] getTtAllowedNetworkTypes() {
        return ttAllowedNetworkTypes;
    }

    public boolean isLogSwitchOn() {
        return logSwitchOn;
    }

    public int getRewardVideoScreenDirection() {
        return rewardVideoScreenDirection;
    }

    public boolean isShowSGNotifyDownLoadStatus() {
        return showSGNotifyDownLoadStatus;
    }

    public static class Builder extends InitSDKConfigBuilder {
        /**
         * Created with the builder, so every call before build() edits this single instance.
         */
        private InitSDKConfig config = new InitSDKConfig();
        @Override
        public InitSDKConfigBuilder setChannel(String channelId) {
            this.config.channelId = channelId;
            return this;
        }
        @Override
        public InitSDKConfigBuilder setClientId(String clientId) {
            this.config.clientId = clientId;
            return this;
        }

        //设置穿山甲appname
        @Override
        public InitSDKConfigBuilder TTAppName(String ttAppName) {
            this.config.ttAppName = ttAppName;
            return this;
        }

        @Override
        public InitSDKConfigBuilder AppId(String appId) {
            this.config.appId = appId;
            return this;
        }

        @Override
        public InitSDKConfigBuilder TTAdLoadingPageTheme(int s){
            this.config.ttAdLoadingPageTheme = s;
            return this;
        }

        /**
         * The varargs array replaces the default outright; calling with no arguments leaves an
         * empty array, not the default.
         */
        @Override
        public InitSDKConfigBuilder TTAllowDownloadNetworkTypes(int... types){
            this.config.ttAllowedNetworkTypes=types;
            return this;
        }

        @Override
        public InitSDKConfigBuilder KSAppName(String ksAppName) {
            this.config.ksAppName = ksAppName;
            return this;
        }

        @Override
        public InitSDKConfigBuilder LogSwitch(boolean open) {
            this.config.logSwitchOn = open;
            return this;
        }

        @Override
        public InitSDKConfigBuilder RewardVideoScreenDirection(int direction) {
            this.config.rewardVideoScreenDirection = direction;
            return this;
        }

        @Override
        public InitSDKConfigBuilder ShowSGNotifyDownLoadStatus(boolean showDownLoadStatusOpen) {
            this.config.showSGNotifyDownLoadStatus=showDownLoadStatusOpen;
            return this;
        }

        /**
         * Returns the instance the setters wrote to; no validation happens, so a channel id that
         * was never set stays null.
         */
        @Override
        public InitSDKConfig build() {
            return this.config;
        }
    }
}
