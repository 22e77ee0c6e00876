// Stand-in for the virtual engine's location manager: the fake-location mode and point of each clone,
// kept by the engine stand-in (ActivityProvider) with the clone.
package app.location.proxy;

import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.core.ipc.ActivityProvider;

public class LocationProxy {
    private static final LocationProxy INSTANCE = new LocationProxy();

    public static LocationProxy getInstance() {
        return INSTANCE;
    }

    public int readMode(int userId, String packageName) {
        return ActivityProvider.get().getLocationMode(userId, packageName);
    }

    public void writeMode(int userId, String packageName, int mode) {
        ActivityProvider.get().setLocationMode(userId, packageName, mode);
    }

    public VLocation readLocation(int userId, String packageName) {
        return ActivityProvider.get().getLocation(userId, packageName);
    }

    public void writeLocation(int userId, String packageName, VLocation location) {
        ActivityProvider.get().setLocation(userId, packageName, location);
    }
}
