package com.fenvezo.polyunion.util;

/**
 * Native interstitial styles, valued as AdConfig.NATIVE_INTERSTIALAD_TYPE1..6.
 */
public enum NativeInterstialAdType {
    TYPE1(1), TYPE2(2), TYPE3(3), TYPE4(4), TYPE5(5), TYPE6(6);

    private final int value;

    NativeInterstialAdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
