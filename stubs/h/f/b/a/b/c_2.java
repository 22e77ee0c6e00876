// Stand-in for the HTTP client shaded into the Pangle SDK (obfuscated names kept): a response.
package h.f.b.a.b;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class c_2 {
    private final Response response;

    c_2(Response response) {
        this.response = response;
    }

    /** The status code. */
    public int r() {
        return response.code();
    }

    /** The status message. */
    public String s() {
        return response.message();
    }

    /** The headers. */
    public w v() {
        return new w(response.headers());
    }

    /** The body. */
    public Body w() {
        return new Body(response.body());
    }

    public static class Body {
        private final ResponseBody body;

        Body(ResponseBody body) {
            this.body = body;
        }

        /** The body as text. */
        public String v() throws IOException {
            return body.string();
        }

        /** The body as a stream. */
        public InputStream s() {
            return body.byteStream();
        }
    }
}
