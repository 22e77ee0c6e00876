package com.fenvezo.union.util;

import java.security.MessageDigest;

/**
 * Hashes ids before they are sent; null for a null or empty id.
 */
public class IdEncoder {
    public static String md5(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
