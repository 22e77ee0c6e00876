/*
 * Extends the parcelable package/path/fastOpen record with a display name, an icon and a clone
 * count, none of which are written to or read from a Parcel.
 */
package com.ixvirex.adocker.data.model.app;

import android.graphics.drawable.Drawable;
import android.os.Parcel;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

public class AppInfo extends AppInfoLite{
    private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);
    private int cloneCount;
    private Drawable icon;
    private CharSequence name;

    public AppInfo() {
    }

    public int getCloneCount() {
        return cloneCount;
    }

    public Drawable getIcon() {
        return icon;
    }

    public CharSequence getName() {
        return this.name;
    }

    public void setCloneCount(int cloneCount) {
        this.cloneCount = cloneCount;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(CharSequence name) {
        this.name = name;
    }

    /**
     * Copies the package, path and fast-open flag through the base constructor, and copies the
     * icon and name references. cloneCount is not copied, so the copy starts at 0.
     */
    public AppInfo(AppInfo info) {
        super(info.getPackageName(), info.getPath(), info.isFastOpen());
        this.icon = info.icon;
        this.name = info.name;
    }

    public AppInfo(String packageName, String path, boolean isFastOpen) {
        super(packageName, path, isFastOpen);
    }

    public AppInfo(String packageName, boolean isFastOpen) {
        // The cast picks the three-argument constructor, leaving path null.
        this(packageName, (String)null, isFastOpen);
    }

    /**
     * Restores only the base fields from the Parcel. Icon, name and clone count stay null or 0.
     */
    public AppInfo(Parcel in) {
        super(in);
    }

}
