// Stand-in for Pangle's internal JSON classes (obfuscated names kept): a type adapter (write a value, read a value).
package com.bytedance.sdk.openadsdk.d;

import com.bytedance.sdk.openadsdk.d.d.a_2;
import com.bytedance.sdk.openadsdk.d.d.c_2;

import java.io.IOException;

public abstract class v {
    public abstract void a(c_2 writer, Object value) throws IOException;

    public abstract Object b(a_2 reader) throws IOException;
}
