// Stand-in for the HTTP client shaded into the Pangle SDK (obfuscated names kept): a request.
package h.f.b.a.b;

import okhttp3.Request;

public class d0 {
    final Request request;

    d0(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();

        /** The URL. */
        public a_2 e(String url) {
            builder.url(url);
            return this;
        }

        /** A POST of the body. */
        public a_2 d(e0 body) {
            builder.post(body.body);
            return this;
        }

        /** A GET. */
        public a_2 a() {
            builder.get();
            return this;
        }

        /** Builds the request. */
        public d0 p() {
            return new d0(builder.build());
        }
    }
}
