/*
 * A request body for fetching configuration. Only versionCode is renamed, to version_code, while
 * channel, free and product go out under their field names.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class ConfigRequest {

    // 客户端版本号
    @SerializedName("version_code")
    private int versionCode;

    // 渠道号
    private String channel;

    /** 当前用户是否为非付费用户
     *  true:非付费用户
     *  false:付费用户
     */
    private boolean free;

    // 产品类型
    private String product;

    public String getChannel() {
        return channel;
    }

    public String getProduct() {
        return product;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isFree() {
        return free;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
