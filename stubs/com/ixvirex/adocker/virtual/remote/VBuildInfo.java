// Stand-in for the virtual engine's per-clone device build record: the brand and model a clone sees.
package com.ixvirex.adocker.virtual.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class VBuildInfo implements Parcelable {
    private String brand;
    private String model;

    public VBuildInfo(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    protected VBuildInfo(Parcel in) {
        brand = in.readString();
        model = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VBuildInfo> CREATOR = new Creator<VBuildInfo>() {
        @Override
        public VBuildInfo createFromParcel(Parcel in) {
            return new VBuildInfo(in);
        }

        @Override
        public VBuildInfo[] newArray(int size) {
            return new VBuildInfo[size];
        }
    };
}
