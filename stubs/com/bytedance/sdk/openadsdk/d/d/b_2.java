// Stand-in for Pangle's internal JSON classes (obfuscated names kept): the kinds of JSON token.
package com.bytedance.sdk.openadsdk.d.d;

public enum b_2 {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
