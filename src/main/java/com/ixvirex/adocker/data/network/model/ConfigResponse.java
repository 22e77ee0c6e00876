/*
 * Models the configuration reply: a top-level message and status, plus a data object holding a
 * feature string, a recommend string, a feature switch and a list of ad entries. Each ad entry
 * pairs an id and a type with an on/off switch, a white list kept as one raw string, and counts
 * for delivery limits and triggers. isSuccess checks only the status, and toString renders the
 * whole tree back to JSON.
 */
package com.ixvirex.adocker.data.network.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

import java.util.List;

public class ConfigResponse {

    // 返回信息
    private String message;
    // 返回状态码
    private int status;
    // 配置项实体
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Only status 200 counts as success; any other value, including 0 when the field is absent,
     * returns false.
     */
    public boolean isSuccess() {
        return this.getStatus() == 200;
    }
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @NonNull
    @Override
    public String toString() {
        // Renders the object, nested beans included, as JSON, and makes a new Gson instance on
        // every call.
        return new Gson().toJson(this);
    }

    /**
     * Any of these fields may be absent from the reply, leaving adList and the strings null and
     * the switch false.
     */
    public static class DataBean {


        // 广告项实体
        @SerializedName("ad_list")
        private List<AdListBean> adList;
        private String feature;
        private String recommend;
        /**
         * The JSON key "switch" is used at two levels: here it fills featureSwitch, and inside
         * each ad entry it fills adSwitch.
         */
        @SerializedName("switch")
        private boolean featureSwitch;

        public List<AdListBean> getAdList() {
            return adList;
        }

        public String getFeature() {
            return feature;
        }

        public String getRecommend() {
            return recommend;
        }

        public boolean isFeatureSwitch() {
            return featureSwitch;
        }

        public void setAdList(List<AdListBean> adList) {
            this.adList = adList;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public void setFeatureSwitch(boolean featureSwitch) {
            this.featureSwitch = featureSwitch;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public static class AdListBean {

            // 广告ID
            @SerializedName("id")
            private int id;

            // 广告类型
            @SerializedName("ad_type")
            private int adType;

            // 广告开关 true打开，false关闭
            @SerializedName("switch")
            private boolean adSwitch;
            /**
             * Kept as the raw string from the server; nothing in this class splits or parses it.
             */
            @SerializedName("white_list")
            private String whiteListStr;
            // 最多能投放的次数
            @SerializedName("ad_max_time")
            private int adMaxTime;

            // 隔多少次投放一次
            @SerializedName("ad_interval")
            private int adInterval;
            /**
             * Like the other int fields here, the trigger values have no range checks and are left
             * at 0 when their keys are absent.
             */
            @SerializedName("ads_trigger_event")
            private int adTriggerEvent;
            @SerializedName("ads_trigger_what_times")
            private int adTriggerWhatTimes;
            @SerializedName("ads_trigger_numbers")
            private int adTriggerNums;

            public int getAdInterval() {
                return adInterval;
            }

            public int getAdMaxTime() {
                return adMaxTime;
            }

            public int getAdTriggerEvent() {
                return adTriggerEvent;
            }

            public int getAdTriggerNums() {
                return adTriggerNums;
            }

            public int getAdTriggerWhatTimes() {
                return adTriggerWhatTimes;
            }

            public int getAdType() {
                return adType;
            }

            public int getId() {
                return id;
            }

            public String getWhiteListStr() {
                return whiteListStr;
            }

            public boolean isAdSwitch() {
                return adSwitch;
            }

            public void setAdInterval(int adInterval) {
                this.adInterval = adInterval;
            }

            public void setAdMaxTime(int adMaxTime) {
                this.adMaxTime = adMaxTime;
            }

            public void setAdSwitch(boolean adSwitch) {
                this.adSwitch = adSwitch;
            }

            public void setAdTriggerEvent(int adTriggerEvent) {
                this.adTriggerEvent = adTriggerEvent;
            }

            public void setAdTriggerNums(int adTriggerNums) {
                this.adTriggerNums = adTriggerNums;
            }

            public void setAdTriggerWhatTimes(int adTriggerWhatTimes) {
                this.adTriggerWhatTimes = adTriggerWhatTimes;
            }

            public void setAdType(int adType) {
                this.adType = adType;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setWhiteListStr(String whiteListStr) {
                this.whiteListStr = whiteListStr;
            }
        }
    }
}
