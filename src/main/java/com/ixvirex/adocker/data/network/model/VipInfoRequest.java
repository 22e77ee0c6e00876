/*
 * Sends one product string, written by Gson under the JSON key product.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.SerializedName;

public class VipInfoRequest {

    @SerializedName("product")
    private String product;

    public VipInfoRequest(String product) {
        this.product = product;
    }
}
