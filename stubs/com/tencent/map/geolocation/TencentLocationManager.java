// Stand-in for Tencent location SDK's TencentLocationManager (the device's positioning can't be
// had): a request answers once, on the main thread, with the phone's last known fix from Android's
// LocationManager, in map (GCJ-02) coordinates as the SDK gives them; error 404 when the phone has
// no fix. Updates stop when the listener is removed.
package com.tencent.map.geolocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import app.common.CoordinateConverter;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private Context context;
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    /** One manager; it asks the phone of the latest context handed in. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            Location fix = lastKnownFix();
            if (fix == null) {
                listener.onLocationChanged(null, 404, "no location fix");
                return;
            }
            double[] point = CoordinateConverter.toMapCoordinates(fix.getLongitude(), fix.getLatitude());
            listener.onLocationChanged(new TencentLocation() {
                @Override
                public double getLatitude() {
                    return point[1];
                }

                @Override
                public double getLongitude() {
                    return point[0];
                }
            }, 0, "OK");
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return fix;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: try the next one
            }
        }
        return null;
    }
}
