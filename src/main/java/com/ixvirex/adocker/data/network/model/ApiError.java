package com.ixvirex.adocker.data.network.model;

/**
 * Reply to a request for an SMS code: 200 sent, 201 a code was sent a moment ago and still holds.
 */
public class ApiError {

    private int status;

    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
