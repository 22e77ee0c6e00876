// Stand-in for the Sogou ad SDK: an error code and message.
package com.sogou.feedads.api.opensdk;

public class SGAdError {
    private final int code;
    private final String message;

    public SGAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
