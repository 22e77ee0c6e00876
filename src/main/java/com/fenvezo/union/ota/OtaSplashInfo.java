package com.fenvezo.union.ota;

import org.json.JSONObject;

/**
 * A splash configured for a slot by the OTA config: image path and display time.
 */
public class OtaSplashInfo {
    public final String slotId;
    public final String imagePath;
    public final int showTime;

    public OtaSplashInfo(String slotId, JSONObject json) {
        this.slotId = slotId;
        this.imagePath = json.optString("image");
        this.showTime = json.optInt("time", 3);
    }
}
