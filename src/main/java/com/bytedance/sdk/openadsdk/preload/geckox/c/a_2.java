/*
 * Reads and writes Boolean values through the writer and reader types passed in, with the two
 * Object-typed overrides casting or delegating to the typed methods. Reading peeks at the next
 * token kind first and accepts a boolean, a null or a number, turning a number into a boolean.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.c;

import com.bytedance.sdk.openadsdk.d.d.c_2;
import com.bytedance.sdk.openadsdk.d.p_2;
import com.bytedance.sdk.openadsdk.d.v;

import java.io.IOException;

public class a_2 extends v {
    @Override
    public void a(c_2 dstWriter, Object value) throws IOException {
        a(dstWriter, (Boolean) value);
    }

    @Override
    public Object b(com.bytedance.sdk.openadsdk.d.d.a_2 srcReader) throws IOException {
        return a(srcReader);
    }

    public void a(c_2 dstWriter, Boolean value) throws IOException {
        // A null value takes the writer's separate f() call instead of a(value).
        if (value == null) {
            dstWriter.f();
        } else {
            dstWriter.a(value);
        }
    }

    public Boolean a(com.bytedance.sdk.openadsdk.d.d.a_2 srcReader) throws IOException {
        com.bytedance.sdk.openadsdk.d.d.b_2 peek = srcReader.f();
        switch (peek) {
            case BOOLEAN:
                return srcReader.i();
            case NULL:
                // The null token is consumed through j() before returning, so the reader moves
                // past it.
                srcReader.j();
                return null;
            case NUMBER:
                // Any number other than zero counts as true: 0 gives false, while 5 or -1 gives
                // true.
                return srcReader.m() == 0 ? Boolean.valueOf(false) : Boolean.valueOf(true);
            default:
                // Any other token kind ends the read with p_2, whose message names the kind that
                // was found.
                throw new p_2("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }
}
