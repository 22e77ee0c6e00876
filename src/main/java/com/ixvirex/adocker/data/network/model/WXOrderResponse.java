package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.network.model.common.Response;

/**
 * A created WeChat Pay order: its number and the signed fields of the WeChat pay request.
 */
public class WXOrderResponse extends Response {

    @SerializedName("trader_no")
    private String traderNo;

    private WXOrderData data;

    public String getTraderNo() {
        return traderNo;
    }

    public WXOrderData getData() {
        return data;
    }

    public static class WXOrderData {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
