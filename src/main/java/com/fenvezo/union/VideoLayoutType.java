package com.fenvezo.union;

/**
 * Layout of a native video ad; getValue() is sent with the request and its monitors.
 */
public enum VideoLayoutType {
    Normal(1);

    private final int value;

    VideoLayoutType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
