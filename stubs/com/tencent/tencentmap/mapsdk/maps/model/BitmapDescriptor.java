// Stand-in for Tencent map SDK's BitmapDescriptor: the look of a marker (here only a colour).
package com.tencent.tencentmap.mapsdk.maps.model;

public class BitmapDescriptor {
    final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }
}
