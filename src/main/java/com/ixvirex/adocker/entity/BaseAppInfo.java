/*
 * Identifies an app by its package name together with a user id. Value equality lets it serve as a
 * map key, and it can be passed between components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order, string first and then int, or the values read back
 * will be shifted.
 */
package com.ixvirex.adocker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BaseAppInfo implements android.os.Parcelable {

    public BaseAppInfo() {
    }

    public BaseAppInfo(String pkgName, int userId) {
        this.packageName = pkgName;
        this.userId = userId;
    }

    private String packageName;

    private int userId;

    /**
     * Uses instanceof, so a subclass instance can compare equal; TextUtils.equals lets two null
     * package names match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof BaseAppInfo) {
            BaseAppInfo other = (BaseAppInfo) o;
            return this.userId == other.userId
                    && TextUtils.equals(this.packageName, other.packageName);
        } else {
            return false;
        }
    }

    /**
     * Adds the user id to the package hash, so the same package under users 0 and 1 hashes one
     * apart; a null name with user 10 hashes to 10.
     */
    @Override
    public int hashCode() {
        int hashCode = packageName == null ? 0 : packageName.hashCode();
        hashCode += userId;
        return hashCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUserId() {
        return userId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "[" + packageName + ", " + userId + "]";
    }

    public BaseAppInfo(Parcel in) {
        packageName = in.readString();
        userId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeInt(userId);
    }

    public static final Creator<BaseAppInfo> CREATOR = new Creator<BaseAppInfo>() {
        @Override
        public BaseAppInfo createFromParcel(Parcel in) {
            return new BaseAppInfo(in);
        }

        @Override
        public BaseAppInfo[] newArray(int size) {
            return new BaseAppInfo[size];
        }
    };
}
