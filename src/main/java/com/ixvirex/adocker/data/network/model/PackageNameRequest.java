/*
 * Builds the request body that pairs a package name with a snapshot of the device. The constructor
 * creates an Info. Its field initializers read the build and screen values, and its constructor
 * then pulls subscriber, device, network and hardware identifiers from DeviceInfoUtil. Every value
 * is captured once, when the object is built, so later changes are not seen unless a setter is
 * called. Gson writes Info nested under the key tInfo.
 */
package com.ixvirex.adocker.data.network.model;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.common.util.DeviceInfoUtil;
import android.content.res.Resources;

import java.net.InetAddress;

public class PackageNameRequest {

    @Expose
    @SerializedName("tInfo")
    private Info deviceInfo;

    @SerializedName("packageName")
    private String packageName;


    /**
     * The Context is needed only for the subscriber lookup in Info; the package name is stored as
     * given, with no null or empty check.
     */
    public PackageNameRequest(Context context, String packageName) {
        this.deviceInfo = new Info(context);
        this.packageName = packageName;
    }

    public static class Info {

        private String hman = Build.MANUFACTURER;

        private String htype = Build.MODEL;

        private String osVer = Build.VERSION.RELEASE;

        /**
         * Width and height come from the system Resources rather than from the caller's Context,
         * and are read when the Info is created.
         */
        private int sWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        private int sHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        private String imsi;

        private String imei;

        private String ip;

        private String mac;

        private String androidId;


        /**
         * Runs after the field initializers above, so the build and screen values are already set.
         * Only ip is normalised, turning a null local address into an empty string; the other
         * lookups are stored exactly as DeviceInfoUtil returns them.
         */
        public Info(Context context) {
            imsi = DeviceInfoUtil.getImsi(context);
            imei = DeviceInfoUtil.getImei();
            InetAddress localAddress = DeviceInfoUtil.getLocalIpAddress();
            ip = localAddress == null ? "" : localAddress.getHostAddress();
            mac = DeviceInfoUtil.getMac();
            androidId = DeviceInfoUtil.getAndroidId();
        }

        public String getAndroidId() {
            return androidId;
        }

        public void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getHman() {
            return hman;
        }

        public void setHman(String hman) {
            this.hman = hman;
        }

        public String getHtype() {
            return htype;
        }

        public void setHtype(String htype) {
            this.htype = htype;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getOsVer() {
            return osVer;
        }

        public void setOsVer(String osVer) {
            this.osVer = osVer;
        }

        public int getsHeight() {
            return sHeight;
        }

        public void setsHeight(int sHeight) {
            this.sHeight = sHeight;
        }

        public int getsWidth() {
            return sWidth;
        }

        public void setsWidth(int sWidth) {
            this.sWidth = sWidth;
        }


        @Override
        public String toString() {
            return "Info{" +
                    "hman='" + hman + '\'' +
                    ", htype='" + htype + '\'' +
                    ", osVer='" + osVer + '\'' +
                    ", sWidth=" + sWidth +
                    ", sHeight=" + sHeight +
                    ", imsi='" + imsi + '\'' +
                    ", imei='" + imei + '\'' +
                    ", ip='" + ip + '\'' +
                    ", mac='" + mac + '\'' +
                    ", androidId='" + androidId + '\'' +
                    '}';
        }
    }
}
