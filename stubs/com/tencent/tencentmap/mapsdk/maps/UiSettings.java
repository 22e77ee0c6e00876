// Stand-in for Tencent map SDK's UiSettings: the map draws no logo, so its position is only kept.
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    private int logoPosition;

    public void setLogoPosition(int position) {
        this.logoPosition = position;
    }
}
