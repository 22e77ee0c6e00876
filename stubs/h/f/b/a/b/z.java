// Stand-in for the HTTP client shaded into the Pangle SDK (obfuscated names kept): a media type.
package h.f.b.a.b;

import okhttp3.MediaType;

public class z {
    final MediaType type;

    z(MediaType type) {
        this.type = type;
    }

    /** Parses a media type. */
    public static z a(String type) {
        return new z(MediaType.parse(type));
    }
}
