package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks whether an order has been paid.
 */
public class OrderAckRequest {

    @SerializedName("trader_no")
    private String traderNo;

    public OrderAckRequest(String traderNo) {
        this.traderNo = traderNo;
    }
}
