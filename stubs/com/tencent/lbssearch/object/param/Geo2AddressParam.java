// Stand-in for Tencent place search's Geo2AddressParam: the point to name.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {
    public LatLng location;

    public Geo2AddressParam location(LatLng location) {
        this.location = location;
        return this;
    }
}
