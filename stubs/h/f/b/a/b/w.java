// Stand-in for the HTTP client shaded into the Pangle SDK (obfuscated names kept): response headers.
package h.f.b.a.b;

import java.util.Set;

import okhttp3.Headers;

public class w {
    private final Headers headers;

    w(Headers headers) {
        this.headers = headers;
    }

    /** The header names. */
    public Set<String> g() {
        return headers.names();
    }

    /** The (last) value of a header. */
    public String c(String name) {
        return headers.get(name);
    }
}
