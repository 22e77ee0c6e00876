/*
 * Carries one code, sent under the JSON key invite_code although the field is named verifiedCode.
 * The @Expose annotation keeps the field when Gson excludes fields that lack it.
 */
package com.ixvirex.adocker.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoundInviteRequest {

    @Expose
    @SerializedName("invite_code")
    private String verifiedCode;

    public BoundInviteRequest(String verifiedCode) {
        this.verifiedCode = verifiedCode;
    }

    public String getVerifiedCode() {
        return verifiedCode;
    }

    public void setVerifiedCode(String verifiedCode) {
        this.verifiedCode = verifiedCode;
    }
}
