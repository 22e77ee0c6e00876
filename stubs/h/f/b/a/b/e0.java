// Stand-in for the HTTP client shaded into the Pangle SDK (obfuscated names kept): a request body.
package h.f.b.a.b;

import okhttp3.RequestBody;

public class e0 {
    final RequestBody body;

    e0(RequestBody body) {
        this.body = body;
    }

    /** A body of the text in the media type. */
    public static e0 b(z type, String content) {
        return new e0(RequestBody.create(type.type, content));
    }
}
