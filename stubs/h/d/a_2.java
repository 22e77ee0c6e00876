// Stand-in for the init class of an HTTP library that no registry serves (h.d.a_2): o(context)
// sets up the one shared OkHttp client that the app's calls go through.
package h.d;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class a_2 {

    private static OkHttpClient client;

    /** Sets up the shared client (once). */
    public static synchronized void o(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    /** The shared client, set up on first use if o(context) has not run yet. */
    public static synchronized OkHttpClient client() {
        o(null);
        return client;
    }
}
