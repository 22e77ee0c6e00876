// Stand-in for Pangle's internal JSON classes (obfuscated names kept): a JSON writer; hands on to Gson's JsonWriter.
package com.bytedance.sdk.openadsdk.d.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public class c_2 {
    private final JsonWriter writer;

    public c_2(Writer out) {
        writer = new JsonWriter(out);
    }

    /** Writes null. */
    public c_2 f() throws IOException {
        writer.nullValue();
        return this;
    }

    public c_2 a(Boolean value) throws IOException {
        writer.value(value);
        return this;
    }
}
