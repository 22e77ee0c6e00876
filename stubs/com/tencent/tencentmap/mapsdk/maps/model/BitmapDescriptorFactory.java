// Stand-in for Tencent map SDK's BitmapDescriptorFactory: the default marker is a red dot.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(Color.RED);
    }
}
