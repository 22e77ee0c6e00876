/*
 * Bundles four optional dialog callbacks (negative and positive button clicks, a convert-view hook
 * and a remind-checkbox hook) into one object that can go wherever a Parcelable or Serializable is
 * expected. Callers fill it through the setters, and the dialog code reads the listeners back
 * through the getters. The Parcel path writes and reads no data, so only the same in-memory
 * instance keeps the listeners.
 */
package com.ixvirex.adocker.ui.base.fragment.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.remind.AppDialogFragment;
import app.ui.remind.DialogBuilder;
import app.ui.remind.RemindDialogFragment;

import java.io.Serializable;

/**
 * dialog与对话框fragment之间数据交互
 *
 */

public final class DialogInterface implements Parcelable,Serializable {
    public long serialVersionUID = System.currentTimeMillis();
    /**
     * Each listener stays null until its setter is called, and its getter then returns null, so
     * readers must handle a missing callback.
     */
    private DialogBuilder.ButtonClickListener mOnNegativeClickListener;
    private DialogBuilder.ButtonClickListener mOnPositiveClickListener;
    private AppDialogFragment.OnConvertViewListener mOnConvertViewListener;
    private RemindDialogFragment.OnRemindCheckedListener mOnCheckedChangeListener;

    /**
     * Creates an instance with all four listeners null; callers set only the ones the dialog
     * needs.
     */
    public DialogInterface() {
    }

    public RemindDialogFragment.OnRemindCheckedListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public AppDialogFragment.OnConvertViewListener getOnConvertViewListener() {
        return mOnConvertViewListener;
    }

    public DialogBuilder.ButtonClickListener getOnNegativeClickListener() {
        return mOnNegativeClickListener;
    }

    public DialogBuilder.ButtonClickListener getOnPositiveClickListener() {
        return mOnPositiveClickListener;
    }

    public void setOnCheckedChangeListener(RemindDialogFragment.OnRemindCheckedListener onCheckedChangeListener) {
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnConvertViewListener(AppDialogFragment.OnConvertViewListener onConvertViewListener) {
        mOnConvertViewListener = onConvertViewListener;
    }

    public void setOnNegativeClickListener(DialogBuilder.ButtonClickListener onNegativeClickListener) {
        mOnNegativeClickListener = onNegativeClickListener;
    }

    public void setOnPositiveClickListener(DialogBuilder.ButtonClickListener onPositiveClickListener) {
        mOnPositiveClickListener = onPositiveClickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing to the parcel, so any listeners set on this instance are not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing from the parcel, so an instance rebuilt through CREATOR has every listener
     * null.
     */
    public DialogInterface(Parcel in) {
    }

    /**
     * Creator required by the Parcelable contract; it rebuilds instances through the Parcel
     * constructor and sizes arrays for bulk unparceling.
     */
    public static final Parcelable.Creator<DialogInterface> CREATOR = new Parcelable.Creator<DialogInterface>() {
        @Override
        public DialogInterface createFromParcel(Parcel source) {
            return new DialogInterface(source);
        }

        @Override
        public DialogInterface[] newArray(int size) {
            return new DialogInterface[size];
        }
    };
}
