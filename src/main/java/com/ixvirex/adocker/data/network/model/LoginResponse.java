/*
 * Models the login reply: message, status and a data object that the getter and setter expose as
 * the user. The user bean holds the token, a phone-bound flag, the device ids that hold VIP, and
 * two nested beans for profile and VIP details, mapped by Gson from snake_case keys. User's
 * constructor reads this tree to build the session state.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse {

    private String message;
    private int status;
    /**
     * Read from the JSON key "data" but exposed through getUser and setUser; it is null when the
     * reply carries no data.
     */
    private UserBean data;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return data;
    }

    public boolean isExpire() {
        // Status 201 marks an expired session, and because it differs from 200 a response is never
        // both expired and successful.
        return status == 201;
    }


    public boolean isSuccess() {
        // Only 200 counts; any other code, 201 included, returns false.
        return status == 200;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(UserBean data) {
        this.data = data;
    }

    public static class UserBean {

        private String token;
        @SerializedName("phone_bound")
        private boolean isAlreadyBound;
        /**
         * Can be null when the key is missing, and User.hasPermanentVipInThisAccount treats null
         * and empty the same.
         */
        @SerializedName("vip_device_ids")
        private List<String> vipDeviceIds;
        @SerializedName("user_info")
        private UserInfoBean userInfo;
        @SerializedName("vip_info")
        private VipInfoBean vipInfo;


        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public List<String> getVipDeviceIds() {
            return vipDeviceIds;
        }

        public VipInfoBean getVipInfo() {
            return vipInfo;
        }

        public boolean isAlreadyBound() {
            return isAlreadyBound;
        }

        public void setAlreadyBound(boolean alreadyBound) {
            isAlreadyBound = alreadyBound;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public void setVipDeviceIds(List<String> vipDeviceIds) {
            this.vipDeviceIds = vipDeviceIds;
        }

        public void setVipInfo(VipInfoBean vipInfo) {
            this.vipInfo = vipInfo;
        }

        public static class UserInfoBean {
            @SerializedName("phone_num")
            private String phoneNum;
            @SerializedName("invite_code")
            private String inviteCode;

            public String getInviteCode() {
                return inviteCode;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setInviteCode(String inviteCode) {
                this.inviteCode = inviteCode;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }
        }

        public static class VipInfoBean {
            /**
             * User compares these times with System.currentTimeMillis, so both are used as epoch
             * milliseconds.
             */
            @SerializedName("vip_end_time")
            private long vipEndTime;


            @SerializedName("vip_start_time")
            private long vipStartTime;

            /**
             * Left as the raw integer, which User converts with DataManager.VipMode.intToMode.
             */
            @SerializedName("vip_type")
            private int vipType;

            public long getVipEndTime() {
                return vipEndTime;
            }

            public long getVipStartTime() {
                return vipStartTime;
            }

            public int getVipType() {
                return vipType;
            }

            public void setVipEndTime(long vipEndTime) {
                this.vipEndTime = vipEndTime;
            }

            public void setVipStartTime(long vipStartTime) {
                this.vipStartTime = vipStartTime;
            }

            public void setVipType(int vipType) {
                this.vipType = vipType;
            }
        }
    }
}
