package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirex.adocker.data.network.model.common.Response;

/**
 * A created Alipay order: its number and the order string handed to the Alipay SDK.
 */
public class OrderResponse extends Response {

    @SerializedName("trader_no")
    private String traderNo;

    @SerializedName("order_info")
    private String orderInfo;

    public String getTraderNo() {
        return traderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
