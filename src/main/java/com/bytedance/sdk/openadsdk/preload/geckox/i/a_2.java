/*
 * Performs HTTP calls through two prebuilt clients. Client a, built with three 10-second
 * durations, sends a JSON body and wraps the response's headers, body text, status and s() message
 * in c_2. Client b, with two of those durations raised to 30 seconds, streams a download into a
 * caller-supplied buffer in chunks of up to 2048 bytes.
 */
package com.bytedance.sdk.openadsdk.preload.geckox.i;

import h.f.b.a.b.a0;
import h.f.b.a.b.d0;
import h.f.b.a.b.e0;
import h.f.b.a.b.w;
import h.f.b.a.b.z;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class a_2 implements b_2 {
    public a0 b;
    public a0 a = new a0.b_2().a(10L, TimeUnit.SECONDS).g(10L, TimeUnit.SECONDS).c(d_2.a()).b(d_2.b()).i(10L, TimeUnit.SECONDS).f();

    public a_2() {
        this.b = new a0.b_2().a(10L, TimeUnit.SECONDS).g(30L, TimeUnit.SECONDS).c(d_2.a()).b(d_2.b()).i(30L, TimeUnit.SECONDS).f();
    }

    @Override
    public c_2 a(String url, String json) throws Exception {
        e0 requestBody = e0.b(z.a("application/json; charset=utf-8"), json);
        d0 request = new d0.a_2().e(url).d(requestBody).p();
        h.f.b.a.b.c_2 response = this.a.c(request).a();
        // On any status other than 200 the body stream goes to the same utils helper that the
        // download's finally block applies to its stream, and the result's body slot is left null.
        if (response.r() != 200) {
            com.bytedance.sdk.openadsdk.preload.geckox.utils.b_2.a(response.w().s());
        }
        // For example, a 404 response yields the header map, a null body, 404 and s() of the
        // response; only a 200 reads the body through w().v().
        return new c_2(a(response.v()), response.r() == 200 ? response.w().v() : null, response.r(), response.s());
    }

    @Override
    public void a(String url, long size, com.bytedance.sdk.openadsdk.preload.geckox.buffer.a.b_2 buffer) throws Exception {
        BufferedInputStream inputStream = null;
        int code = 0;

        try {
            d0 request = new d0.a_2().a().e(url).p();
            h.f.b.a.b.c_2 response = this.b.c(request).a();
            // The status is kept before streaming so the error message can report it; if the call
            // itself throws, it stays 0.
            code = response.r();
            inputStream = new BufferedInputStream(response.w().s());
            byte[] bytes = new byte[2048];
            // Copies until read returns -1; each pass hands write exactly the count that read
            // returned.
            while (true) {
                int read = inputStream.read(bytes, 0, 2048);
                if (read != -1) {
                    buffer.write(bytes, 0, read);
                } else {
                    return;
                }
            }
        } catch (Exception e) {
            // Any failure, including one thrown by buffer.write, is rethrown unchecked with the
            // status code, URL and cause message.
            throw new RuntimeException("downloadFile failed, code: " + code + ", url:" + url + ", caused by:" + e.getMessage(), e);
        } finally {
            // Runs on success and failure alike; inputStream is still null here when the request
            // failed before the stream was opened.
            com.bytedance.sdk.openadsdk.preload.geckox.utils.b_2.a(inputStream);
        }
    }

    /**
     * Builds a map with one entry per header name from g(), valued by c(name); null headers give
     * null rather than an empty map.
     */
    private Map<String, String> a(w headers) {
        if (headers == null) {
            return null;
        }
        Map<String, String> hashMap = new HashMap<>();
        for (String name : headers.g()) {
            hashMap.put(name, headers.c(name));
        }
        return hashMap;
    }
}
