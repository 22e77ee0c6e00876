// Stand-in for Tencent location SDK's TencentLocation: one position fix in map (GCJ-02) coordinates.
package com.tencent.map.geolocation;

public interface TencentLocation {
    double getLatitude();

    double getLongitude();
}
