// Stand-in for Tencent map SDK's Marker: a point shown on the map; moving it redraws the map.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private LatLng position;
    private final int color;
    private final Runnable onChange;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.position;
        this.color = options.icon.color;
        this.onChange = onChange;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    public LatLng getPosition() {
        return position;
    }

    public int getColor() {
        return color;
    }
}
