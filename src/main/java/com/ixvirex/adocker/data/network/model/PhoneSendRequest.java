/*
 * Wraps a phone number as a request body under the JSON key phone, with equality and hashing based
 * on that number alone.
 */
package com.ixvirex.adocker.data.network.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class PhoneSendRequest {

    @Expose
    @SerializedName("phone")
    private String phoneNum;


    public PhoneSendRequest(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * The getClass check means a subclass instance is never equal to this class, and
     * Objects.equals treats two null numbers as equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhoneSendRequest that = (PhoneSendRequest) o;
        return Objects.equals(phoneNum, that.phoneNum);
    }

    /**
     * A null number hashes to 0, which matches equals treating two nulls as equal.
     */
    @Override
    public int hashCode() {
        return phoneNum != null ? phoneNum.hashCode() : 0;
    }
}
