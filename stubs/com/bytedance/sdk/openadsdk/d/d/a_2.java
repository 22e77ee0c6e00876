// Stand-in for Pangle's internal JSON classes (obfuscated names kept): a JSON reader; hands on to Gson's JsonReader.
package com.bytedance.sdk.openadsdk.d.d;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

public class a_2 {
    private final JsonReader reader;

    public a_2(Reader in) {
        reader = new JsonReader(in);
    }

    /** The next token's kind. */
    public b_2 f() throws IOException {
        return b_2.valueOf(reader.peek().name());
    }

    public boolean i() throws IOException {
        return reader.nextBoolean();
    }

    public void j() throws IOException {
        reader.nextNull();
    }

    public int m() throws IOException {
        return reader.nextInt();
    }
}
