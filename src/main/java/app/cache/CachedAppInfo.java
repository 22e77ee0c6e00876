/*
 * Room entity for the Favorite table, holding a cached app's label, PNG icon bytes, sort position,
 * status and open count under a key of package name plus user id. Identity uses that same pair:
 * equals matches another CachedAppInfo or a VirtualAppInfo with equal package and user, and
 * hashCode combines both, so lookups in hash collections agree with the table key.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.helper.IconRenderer;
import app.lib.core.virtual.tools.utils.DrawableUtils;

/**
 * The composite key allows one row per package per user id, so the same package for user 0 and for
 * user 10 is stored as two separate rows.
 */
@Entity(tableName = "Favorite", primaryKeys = {"package_name", "user_id"})
public class CachedAppInfo {
    @ColumnInfo(name = "package_name")
    @NonNull
    private String packageName;

    @ColumnInfo(name = "user_id")
    @NonNull
    private int userId;


    @ColumnInfo(name = "label")
    private String label;

    @ColumnInfo
    private int sortIndex;

    @ColumnInfo
    private int status;

    @ColumnInfo(name = "icon")
    private byte[] icon;

    @ColumnInfo
    private int openCount;

    // Only the key fields come from arguments. Label and icon stay null and status stays 0 until
    // the setters fill them, while open count and sort index start at 0.
    public CachedAppInfo(String packageName, int userId) {
        this.packageName = packageName;
        this.userId = userId;
        this.openCount = 0;
        this.sortIndex = 0;
    }


    public int getSortIndex() {
        return sortIndex;
    }

    public byte[] getIcon() {
        return icon;
    }

    public int getStatus() {
        return status;
    }

    public String getLabel() {
        return label;
    }

    public int getOpenCount() {
        return openCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof CachedAppInfo) {
            CachedAppInfo other = (CachedAppInfo) obj;
            if (userId == other.userId && TextUtils.equals(packageName, other.getPackageName())) {
                return true;
            }
        }
        // A VirtualAppInfo is compared through its BaseAppInfo getters, so a cached row matches a
        // live app entry with the same package name and user id without converting either object.
        if (obj instanceof VirtualAppInfo) {
            BaseAppInfo info = (BaseAppInfo) obj;
            if (userId == info.getUserId() && TextUtils.equals(packageName, info.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public int getUserId() {
        return userId;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    // Converts the drawable to a bitmap and then encodes it to PNG bytes, so the icon can be
    // stored in the byte-array icon column.
    public void setIconFromDrawable(Drawable drawable) {
        Bitmap bitmap = DrawableUtils.toBitmap(drawable);
        this.icon = IconRenderer.toPngBytes(bitmap);
    }

    public void setIcon(byte[] icon) {
        this.icon = icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOpenCount(int openCount) {
        this.openCount = openCount;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int hashCode() {
        // A null package name contributes 0, and the user id is added to it. For a package with
        // string hash h and user 10 the result is h + 10, built from the same two fields that
        // equals compares between CachedAppInfo objects.
        int result = (packageName == null ? 0 : packageName.hashCode());
        result += userId;
        return result;
    }
}
