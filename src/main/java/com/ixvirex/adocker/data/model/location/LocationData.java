/*
 * Carries one virtual app's identity, icon and location setting across Parcel boundaries. It is
 * built either from a VirtualAppInfo, which fills only identity and icon, or from a Parcel written
 * by writeToParcel, which restores all six public fields.
 */
package com.ixvirex.adocker.data.model.location;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.helper.IconRenderer;

public class LocationData implements Parcelable {
    public String packageName;
    public int userId;
    public String label;
    public Bitmap icon;
    public int mode;
    public VLocation location;

    public LocationData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeInt(this.userId);
        dest.writeString(this.label);
        dest.writeParcelable(this.icon, flags);
        dest.writeInt(this.mode);
        dest.writeParcelable(this.location, flags);
    }

    /**
     * Here mode stays 0 and location stays null, and IconRenderer renders the icon using the
     * R.dimen.dp_39 dimension resource.
     */
    public LocationData(VirtualAppInfo appInfo) {
        this.packageName = appInfo.getPackageName();
        this.userId = appInfo.getUserId();
        this.label = appInfo.getName();
        this.icon = IconRenderer.createVirtualAppIcon(appInfo, R.dimen.dp_39);
    }

    public LocationData(Parcel in) {
        this.packageName = in.readString();
        this.userId = in.readInt();
        this.label = in.readString();
        // Class loaders are passed so that readParcelable can find the Bitmap and VLocation
        // creators.
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.mode = in.readInt();
        this.location = in.readParcelable(VLocation.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocationData> CREATOR = new Parcelable.Creator<LocationData>() {
        @Override
        public LocationData createFromParcel(Parcel source) {
            return new LocationData(source);
        }

        @Override
        public LocationData[] newArray(int size) {
            return new LocationData[size];
        }
    };
}
