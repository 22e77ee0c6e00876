// Stand-in for Pangle's Gecko resource preloader (obfuscated names kept): the buffer a download is written to.
package com.bytedance.sdk.openadsdk.preload.geckox.buffer.a;

import java.io.IOException;

public interface b_2 {
    void write(byte[] bytes, int offset, int length) throws IOException;
}
