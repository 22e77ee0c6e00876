// Stand-in for an obfuscated tag-then-log logger (p.a.b_2): q(tag) sets the tag of the next line,
// b(message) writes it to android.util.Log.
package p.a;

import android.util.Log;

public class b_2 {
    private static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    public static void q(String tag) {
        nextTag.set(tag);
    }

    public static void b(String message) {
        String tag = nextTag.get();
        nextTag.remove();
        Log.d(tag != null ? tag : "ADocker", message);
    }
}
