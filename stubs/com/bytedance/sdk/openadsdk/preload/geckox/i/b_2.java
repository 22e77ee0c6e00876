// Stand-in for Pangle's Gecko resource preloader (obfuscated names kept): its network interface (JSON post, file download).
package com.bytedance.sdk.openadsdk.preload.geckox.i;

public interface b_2 {
    c_2 a(String url, String json) throws Exception;

    void a(String url, long size, com.bytedance.sdk.openadsdk.preload.geckox.buffer.a.b_2 buffer) throws Exception;
}
