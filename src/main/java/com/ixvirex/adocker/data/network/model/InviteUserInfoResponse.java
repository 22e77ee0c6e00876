/*
 * A plain model for the invite-info reply: the user's invite code, a count and a VIP day figure,
 * alongside message and status, all read by Gson from the named keys or from the field names.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class InviteUserInfoResponse {

    @SerializedName("invite_code")
    private String inviteCode;

    private String message;

    private int status;

    @SerializedName("total_count")
    private int totalCount;

    /**
     * This field is read back through getVipTimeday and written through setVipTimeDay, whose names
     * differ in the case of the last word.
     */
    @SerializedName("vip_time_day")
    private int vipTimeDay;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getVipTimeday() {
        return vipTimeDay;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVipTimeDay(int vipTimeDay) {
        this.vipTimeDay = vipTimeDay;
    }

    @Override
    public String toString() {
        // Builds a one-line text form of every field, with strings in single quotes and null
        // fields printed as null.
        return "InviteUserInfoResponse{" +
                "inviteCode='" + inviteCode + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", totalCount=" + totalCount +
                ", vipTimeDay=" + vipTimeDay +
                '}';
    }
}
