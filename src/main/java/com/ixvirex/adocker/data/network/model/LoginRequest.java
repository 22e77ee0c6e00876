/*
 * A login request carrying a phone number, a verification code, a device id and a client timestamp
 * taken at construction. equals and hashCode use only the first three, so two requests made at
 * different moments with the same credentials compare equal and hash alike.
 */
package com.ixvirex.adocker.data.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LoginRequest {

    @SerializedName("client_time")
    private long clientTime;

    @Expose
    @SerializedName("phone")
    private String phoneNum;

    @Expose
    @SerializedName("code")
    private String verifiedCode;

    @Expose
    @SerializedName("device_id")
    private String deviceId;

    public LoginRequest(String phoneNum, String verifiedCode, String deviceId) {
        this.phoneNum = phoneNum;
        this.verifiedCode = verifiedCode;
        this.clientTime = System.currentTimeMillis();
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoginRequest that = (LoginRequest) o;
        if (!Objects.equals(phoneNum, that.phoneNum)) return false;
        if (!Objects.equals(deviceId, that.deviceId)) return false;
        return Objects.equals(verifiedCode, that.verifiedCode);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getVerifiedCode() {
        return verifiedCode;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, using a multiplier of 31 and
        // hashing null to 0, so equal objects always get equal hash codes.
        int result = phoneNum != null ? phoneNum.hashCode() : 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (verifiedCode != null ? verifiedCode.hashCode() : 0);
        return result;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVerifiedCode(String verifiedCode) {
        this.verifiedCode = verifiedCode;
    }
}
