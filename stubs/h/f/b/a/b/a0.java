// Stand-in for the HTTP client shaded into the Pangle SDK (obfuscated names kept): the client; hands on to OkHttp.
package h.f.b.a.b;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class a0 {
    final OkHttpClient client;

    a0(OkHttpClient client) {
        this.client = client;
    }

    /** A call of the request. */
    public Call c(d0 request) {
        return new Call(client.newCall(request.request));
    }

    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /** Runs the call. */
        public c_2 a() throws IOException {
            return new c_2(call.execute());
        }
    }

    public static class b_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        private SSLSocketFactory socketFactory;
        private X509TrustManager trustManager;

        /** Connect timeout. */
        public b_2 a(long time, TimeUnit unit) {
            builder.connectTimeout(time, unit);
            return this;
        }

        /** Read timeout. */
        public b_2 g(long time, TimeUnit unit) {
            builder.readTimeout(time, unit);
            return this;
        }

        /** Write timeout. */
        public b_2 i(long time, TimeUnit unit) {
            builder.writeTimeout(time, unit);
            return this;
        }

        public b_2 c(SSLSocketFactory factory) {
            socketFactory = factory;
            return this;
        }

        public b_2 b(X509TrustManager manager) {
            trustManager = manager;
            return this;
        }

        /** Builds the client. */
        public a0 f() {
            if (socketFactory != null && trustManager != null) {
                builder.sslSocketFactory(socketFactory, trustManager);
            }
            return new a0(builder.build());
        }
    }
}
