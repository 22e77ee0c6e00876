/*
 * A minimal parcelable app record made of a package name, an install path and a fast-open flag.
 * writeToParcel and the Parcel constructor share one field order. CREATOR rebuilds instances from
 * a Parcel through that constructor.
 */
package com.ixvirex.adocker.data.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AppInfoLite implements Parcelable {
    private boolean fastOpen;
    private String packageName;
    private String path;

    public AppInfoLite() {
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public boolean isFastOpen() {
        return fastOpen;
    }

    public void setFastOpen(boolean fastOpen) {
        this.fastOpen = fastOpen;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @NonNull
    public String toString() {
        // Example: package "a", path null and fastOpen true give "[pkg:a, path:null, fast]".
        return "[pkg:" + this.packageName + ", path:" + this.path + (this.fastOpen ? ", fast]" : "]");
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order of package, path and then flag must match the read order in the Parcel
     * constructor, or the fields would be read into the wrong slots.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.path);
        // The boolean goes out as a byte of 1 or 0. On reading, any nonzero byte counts as true.
        dest.writeByte(this.fastOpen ? (byte) 1 : (byte) 0);
    }

    public AppInfoLite(Parcel in) {
        this.packageName = in.readString();
        this.path = in.readString();
        this.fastOpen = in.readByte() != 0;
    }

    /**
     * Always builds an AppInfoLite through the Parcel constructor. newArray supplies a typed array
     * of the requested size with null entries.
     */
    public static final Parcelable.Creator<AppInfoLite> CREATOR = new Parcelable.Creator<AppInfoLite>() {
        public AppInfoLite createFromParcel(Parcel source) {
            return new AppInfoLite(source);
        }

        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };

    public AppInfoLite(String packageName, String path, boolean isFastOpen) {
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = isFastOpen;
    }

}
