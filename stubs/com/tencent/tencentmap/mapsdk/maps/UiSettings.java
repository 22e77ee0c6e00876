// Stand-in for Tencent map SDK's UiSettings: the map draws no logo, so its position changes nothing.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {

    public void setLogoPosition(int position) {
    }
}
