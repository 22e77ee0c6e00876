package com.fenvezo.union.util;

import java.lang.reflect.Method;

/**
 * The Freeme OS build values (customer, channel, model) that the strategy request sends as ids
 * 14 to 16; "" on other systems.
 */
public class OTAUtils {
    public static String getFreemeCustomer() {
        return getProperty("ro.freeme.customer");
    }

    public static String getFreemeChannel() {
        return getProperty("ro.freeme.channel");
    }

    public static String getFreemeModel() {
        return getProperty("ro.freeme.model");
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, "");
        } catch (Throwable t) {
            return "";
        }
    }
}
