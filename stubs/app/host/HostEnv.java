// Stand-in for the virtual engine's view of the current process: which virtual uid it runs as. The
// stand-in engine starts no clone processes, so the current process is the host's own.
package app.host;

import android.os.Process;

public class HostEnv {
    private static final HostEnv INSTANCE = new HostEnv();

    public static HostEnv get() {
        return INSTANCE;
    }

    /** The (virtual) uid of this process; VUserHandle.getUserId turns it into a user id. */
    public int getCurrentUserId() {
        return Process.myUid();
    }
}
