/*
 * Holds a brand and model pair plus a selection flag, and can travel either as a Serializable or
 * as a Parcelable. The parcel path writes brand then model, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.ixvirex.adocker.data.model.brand;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BrandItem implements Serializable, Parcelable {

    private String brand;
    private String model;
    /**
     * This flag is not written to the parcel, so an instance rebuilt from a Parcel always starts
     * unselected, while Java serialization keeps it.
     */
    private boolean isSelected;

    public BrandItem() {
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brand);
        dest.writeString(model);
    }

    /**
     * Reads must follow the order used by writeToParcel: brand first, then model.
     */
    public BrandItem(Parcel in) {
        this.brand = in.readString();
        this.model = in.readString();
    }

    public static final Creator<BrandItem> CREATOR = new Creator<BrandItem>() {
        @Override
        public BrandItem createFromParcel(Parcel in) {
            return new BrandItem(in);
        }

        @Override
        public BrandItem[] newArray(int size) {
            return new BrandItem[size];
        }
    };
}
