package app.clone;

import com.ixvirex.adocker.virtual.os.VUserHandle;
import com.ixvirex.adocker.virtual.os.VUserInfo;

import app.core.ipc.ActivityProvider;
import app.host.HostEnv;

/**
 * The sandbox users ("spaces") that extra copies of an app are installed for. User 0 holds the
 * first copy; the n-th copy of an app lives in user n-1.
 */
public class CloneCounter {
    private static final CloneCounter instance = new CloneCounter();

    public static CloneCounter getInstance() {
        return instance;
    }

    /**
     * The copy number of the clone this process runs: its sandbox user id, 0 for the first copy and
     * for the app itself.
     */
    public int getCount() {
        return VUserHandle.getUserId(HostEnv.get().getCurrentUserId());
    }

    public VUserInfo getUserById(int userId) {
        return ActivityProvider.get().getUser(userId);
    }

    /**
     * Creates a sandbox user under the lowest free id. Returns null when the name is empty.
     */
    public VUserInfo createUser(String name, int flags) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        return ActivityProvider.get().createUser(name, flags);
    }
}
