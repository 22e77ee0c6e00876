// Stand-in for Pangle's Gecko resource preloader (obfuscated names kept): the answer of a JSON post.
package com.bytedance.sdk.openadsdk.preload.geckox.i;

import java.util.Map;

public class c_2 {
    public final Map<String, String> headers;
    public final String body;
    public final int code;
    public final String message;

    public c_2(Map<String, String> headers, String body, int code, String message) {
        this.headers = headers;
        this.body = body;
        this.code = code;
        this.message = message;
    }
}
