// Stand-in for Pangle's Gecko resource preloader (obfuscated names kept): closing quietly.
package com.bytedance.sdk.openadsdk.preload.geckox.utils;

import java.io.Closeable;

public class b_2 {
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
