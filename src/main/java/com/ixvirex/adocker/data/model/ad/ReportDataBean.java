/*
 * A plain data holder for ad report data. The outer bean holds a list of strings. The static
 * nested AppList bean collects per-app fields: routing and analysis ids, source and click info,
 * app identity and version, interface names, device and network identifiers, and the host version
 * code. No method validates or changes a value, so every field reads back exactly what was last
 * set.
 */
package com.ixvirex.adocker.data.model.ad;

import java.util.List;

public class ReportDataBean {

    /**
     * Null until setAppList is called. The setter stores the caller's list reference, so later
     * changes the caller makes to that list are visible through getAppList.
     */
    private List<String> appList;

    public List<String> getAppList() {
        return appList;
    }

    public void setAppList(List<String> appList) {
        this.appList = appList;
    }

    /**
     * Because it is static, an AppList can be created without a ReportDataBean, and the outer
     * class keeps no reference to any AppList instance.
     */
    public static class AppList{

        /**
         * These string ids are null until their setters run. Nothing here checks their format or
         * whether they are empty.
         */
        private String channelId;
        private String routeId;
        private String dataAnalysisId;
        private String recommendId;
        /**
         * These int fields default to 0 when never set. A stored 0 therefore cannot be told apart
         * from a value that was never set.
         */
        private int source;
        private int operateTime;
        private int clickType;

        /**
         * The apk and app ids are longs while versionCode is an int, so they take different setter
         * argument types.
         */
        private long apkId;
        private String packageName;
        private long appId;
        private int versionCode;
        private String interfaceName;
        private String lastInterfaceName;
        /**
         * The device and network identifiers are stored exactly as the strings passed in,
         * including null or empty values.
         */
        private String imei;
        private String imsi;
        private String macAddr;
        private String wifiBssid;
        private String wifiSsid;

        /**
         * hostVersionCode is held apart from versionCode, which belongs to the described app
         * rather than the host.
         */
        private int hostVersionCode;

        /**
         * All accessors read or write one field directly with no range checks. For example,
         * setSource(-1) followed by getSource() returns -1.
         */
        public long getApkId() {
            return apkId;
        }

        public long getAppId() {
            return appId;
        }

        public String getChannelId() {
            return channelId;
        }

        public int getClickType() {
            return clickType;
        }

        public String getDataAnalysisId() {
            return dataAnalysisId;
        }

        public int getHostVersionCode() {
            return hostVersionCode;
        }

        public String getImei() {
            return imei;
        }

        public String getImsi() {
            return imsi;
        }

        public String getInterfaceName() {
            return interfaceName;
        }

        public String getLastInterfaceName() {
            return lastInterfaceName;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public int getOperateTime() {
            return operateTime;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public String getRouteId() {
            return routeId;
        }

        public int getSource() {
            return source;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getWifiBssid() {
            return wifiBssid;
        }

        public String getWifiSsid() {
            return wifiSsid;
        }

        public void setApkId(long apkId) {
            this.apkId = apkId;
        }

        public void setAppId(long appId) {
            this.appId = appId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public void setDataAnalysisId(String dataAnalysisId) {
            this.dataAnalysisId = dataAnalysisId;
        }

        public void setHostVersionCode(int hostVersionCode) {
            this.hostVersionCode = hostVersionCode;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public void setInterfaceName(String interfaceName) {
            this.interfaceName = interfaceName;
        }

        public void setLastInterfaceName(String lastInterfaceName) {
            this.lastInterfaceName = lastInterfaceName;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public void setOperateTime(int operateTime) {
            this.operateTime = operateTime;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public void setRouteId(String routeId) {
            this.routeId = routeId;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setWifiBssid(String wifiBssid) {
            this.wifiBssid = wifiBssid;
        }

        public void setWifiSsid(String wifiSsid) {
            this.wifiSsid = wifiSsid;
        }
    }
}
