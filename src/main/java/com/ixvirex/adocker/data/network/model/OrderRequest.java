package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * An order for one VIP price (its ID) of a product, with the app's channel.
 */
public class OrderRequest {

    @SerializedName("vip_id")
    private int vipId;

    private String channel;

    private String product;

    public OrderRequest(int vipId, String channel, String product) {
        this.vipId = vipId;
        this.channel = channel;
        this.product = product;
    }
}
