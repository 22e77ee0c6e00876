package com.ixvirex.adocker.data.model.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved ("common") address: its name, its address text and its GPS point. birthDay is when it
 * was saved; the newest comes first.
 */
public class AddressInfo implements Comparable<AddressInfo>, Parcelable {
    public String name;
    public String address;
    public double latitude;
    public double longitude;
    public long birthDay;

    public AddressInfo() {
    }

    public AddressInfo(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.birthDay = System.currentTimeMillis();
    }

    protected AddressInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        birthDay = in.readLong();
    }

    @Override
    public int compareTo(AddressInfo other) {
        return Long.compare(other.birthDay, birthDay);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeLong(birthDay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AddressInfo> CREATOR = new Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };
}
