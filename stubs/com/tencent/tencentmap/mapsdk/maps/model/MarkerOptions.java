// Stand-in for Tencent map SDK's MarkerOptions: where and how a marker is added.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker();

    public MarkerOptions(LatLng position) {
        this.position = position;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The stand-in map has no marker dragging, so this changes nothing. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
