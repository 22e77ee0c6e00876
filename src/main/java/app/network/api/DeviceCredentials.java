package app.network.api;

import com.google.gson.annotations.SerializedName;

/**
 * One-key login: the carrier token for this phone and the device it logs in from.
 */
public class DeviceCredentials {

    @SerializedName("token")
    private final String token;

    @SerializedName("device_id")
    private final String deviceId;

    public DeviceCredentials(String token, String deviceId) {
        this.token = token;
        this.deviceId = deviceId;
    }
}
