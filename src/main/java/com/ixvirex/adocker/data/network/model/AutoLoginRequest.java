/*
 * A request body whose single field, sent as client_time, is stamped with the device clock in
 * milliseconds at construction and can be overwritten through the setter.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class AutoLoginRequest {

    @SerializedName("client_time")
    private long clientTime;

    public AutoLoginRequest() {
        clientTime = System.currentTimeMillis();
    }

    public long getClientTime() {
        return clientTime;
    }

    public void setClientTime(long clientTime) {
        this.clientTime = clientTime;
    }
}
