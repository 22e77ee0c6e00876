/*
 * Adds an image URL and a scan result, read from scan_status, to the shared Response model.
 */
package com.ixvirex.adocker.data.network.model;

import com.ixvirex.adocker.data.network.model.common.Response;
import com.google.gson.annotations.SerializedName;

public class GetPraiseImageResponse extends Response {

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("scan_status")
    private int scanResults;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean noImage() {
        return getStatusCode() == 400;
    }

    public boolean isVeritySuccess() {
        // Only the value 1 counts; an absent scan_status leaves 0, which returns false.
        return scanResults == 1;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
