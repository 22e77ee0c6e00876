/*
 * Process-wide singleton that reads and writes each app's location mode and location through
 * LocationProxy, keyed by user id and package name. setLocation converts the given coordinates
 * with CoordinateConverter, chooses and writes the mode, and posts an event when the mode was
 * written. It then stores the location and reports the change to AppEventTracker.
 */
package app.ui.location;

import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.analytics.AppEventTracker;
import app.common.CoordinateConverter;
import app.common.EventBus;
import app.location.proxy.LocationProxy;
import app.client.core.util.debug.log.Logger;

public final class LocationHelper {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile LocationHelper instance = null;
    private LocationProxy locationProxy = LocationProxy.getInstance();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public int getMode(int i, String str) {
        return this.locationProxy.readMode(i, str);
    }

    public VLocation getLocation(int i, String str) {
        return this.locationProxy.readLocation(i, str);
    }

    /**
     * The caller's VLocation is changed in place by the conversion, and validity is judged on the
     * converted coordinates. For example, a valid location with currentMode 0 writes mode 2, posts
     * the event and returns 2.
     */
    public int setLocation(int userId, String packageName, VLocation vLocation, int currentMode) {
        boolean isModified = false;
        int newMode = 2;

        if (vLocation != null) {
            Logger.debug("ADocker", "location = %s", vLocation.toString());
            // convert takes longitude first and returns longitude at index 0 and latitude at index
            // 1.
            double[] converted = CoordinateConverter.convert(vLocation.getLongitude(), vLocation.getLatitude());
            vLocation.latitude = converted[1];
            vLocation.longitude = converted[0];
            Logger.debug("ADocker", "location = %s", vLocation.toString());
        }

        // A valid location writes mode 2 unless currentMode already is 2. A null or invalid
        // location always writes mode 0 and returns 0.
        if (vLocation != null && vLocation.isValid()) {
            if (currentMode != 2) {
                locationProxy.writeMode(userId, packageName, 2);
                isModified = true;
            } else {
                newMode = 2;
            }
        } else {
            locationProxy.writeMode(userId, packageName, 0);
            isModified = true;
            newMode = 0;
        }

        // The event is posted only when the mode was written, so a valid location with currentMode
        // already 2 notifies no one.
        if (isModified) {
            EventBus.post(new Event<>(1));
        }

        // Written even when vLocation is null; the report then records the value turn_off instead
        // of an address.
        locationProxy.writeLocation(userId, packageName, vLocation);
        AppEventTracker.reportTimeTravelSettingSuccess(packageName, userId, vLocation != null ? vLocation.address : "turn_off");
        return newMode;
    }
}
