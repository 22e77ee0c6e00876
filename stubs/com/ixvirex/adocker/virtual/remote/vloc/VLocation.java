// Stand-in for the virtual engine's fake-location record that it hands to a clone instead of the
// device's fix.
package com.ixvirex.adocker.virtual.remote.vloc;

import android.os.Parcel;
import android.os.Parcelable;

public class VLocation implements Parcelable {
    public double latitude;
    public double longitude;
    public float accuracy;
    public String address;

    public VLocation() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** A point on the globe other than the unset 0,0. */
    public boolean isValid() {
        return !(latitude == 0 && longitude == 0)
                && latitude >= -90 && latitude <= 90 && longitude >= -180 && longitude <= 180;
    }

    @Override
    public String toString() {
        return "VLocation{latitude=" + latitude + ", longitude=" + longitude + ", accuracy=" + accuracy
                + ", address='" + address + "'}";
    }

    protected VLocation(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        accuracy = in.readFloat();
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(accuracy);
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VLocation> CREATOR = new Creator<VLocation>() {
        @Override
        public VLocation createFromParcel(Parcel in) {
            return new VLocation(in);
        }

        @Override
        public VLocation[] newArray(int size) {
            return new VLocation[size];
        }
    };
}
