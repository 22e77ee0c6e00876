/*
 * Holds a counter and three on/off switches and passes them through a Parcel. writeToParcel and
 * the Parcel constructor share one fixed order: count as an int, then enable, ring and quick as
 * one byte each. Adding a field means changing both methods at the same position.
 */
package com.ixvirex.adocker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The class is final and does not override equals, so two instances compare by identity even when
 * every field matches.
 */
public final class RPEntity implements Parcelable {

    public RPEntity() {
    }

    /**
     * There is no bound check: once count reaches Integer.MAX_VALUE, the next call wraps it to
     * Integer.MIN_VALUE.
     */
    public void incrementCount() {
        count += 1;
    }

    private int count;
    /**
     * 是否可用
     */
    private boolean enable;
    /**
     * 是否开启提示音
     */
    private boolean ring;
    private boolean quick;

    public boolean isEnable() {
        return enable;
    }

    public boolean isQuick() {
        return quick;
    }

    public boolean isRing() {
        return ring;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setQuick(boolean quick) {
        this.quick = quick;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRing(boolean ring) {
        this.ring = ring;
    }

    @Override
    public String toString() {
        return "enable[" + enable + "], count[" + count + "], ring[" + ring + "], " +
                "quick[" + quick + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.count);
        // Each boolean is written as 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ring ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quick ? (byte) 1 : (byte) 0);
    }

    public RPEntity(Parcel in) {
        this.count = in.readInt();
        this.enable = in.readByte() != 0;
        this.ring = in.readByte() != 0;
        this.quick = in.readByte() != 0;
    }

    public static final Creator<RPEntity> CREATOR = new Creator<RPEntity>() {
        @Override
        public RPEntity createFromParcel(Parcel source) {
            return new RPEntity(source);
        }

        @Override
        public RPEntity[] newArray(int size) {
            return new RPEntity[size];
        }
    };
}
