// Stand-in for Bugly's upgrade description: filled from the backend stand-in's answer.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
    public String versionName;
    public String newFeature;
    public long fileSize;
    public long publishTime;
    public int upgradeType;
    public String apkUrl;
}
