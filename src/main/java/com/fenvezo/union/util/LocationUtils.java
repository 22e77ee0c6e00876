package com.fenvezo.union.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The last known location, taken at preLoad when the app may read it; sent with ad requests.
 */
public class LocationUtils {
    public static Location lastLocation;

    public static void init(Context context) {
        try {
            if (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    lastLocation = location;
                    return;
                }
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
