// Stand-in for Pangle's internal JSON classes (obfuscated names kept): malformed JSON.
package com.bytedance.sdk.openadsdk.d;

public class p_2 extends RuntimeException {
    public p_2(String message) {
        super(message);
    }
}
