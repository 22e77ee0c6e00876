/*
 * Common status-and-message wrapper for replies, read by Gson from the keys status and message,
 * with value equality on both fields.
 */
package com.ixvirex.adocker.data.network.model.common;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Response {


    @Expose
    @SerializedName("status")
    private int statusCode;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Only a status of exactly 200 counts as success; a reply without a status key leaves it at 0
     * and so reports failure.
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    @NonNull
    public String toString() {
        // For status 200 and message ok this yields "status = 200,message = ok".
        return String.format("status = %s,message = %s", statusCode, message);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Response response = (Response) o;
        return Objects.equals(statusCode, response.statusCode) && Objects.equals(message, response.message);
    }

    /**
     * Combines the status with the message hash using the usual multiplier of 31; status 200 with
     * a null message gives 6200.
     */
    @Override
    public int hashCode() {
        int result = statusCode;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }
}
