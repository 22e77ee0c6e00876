/*
 * Describes one app installed in a virtual environment for a given user id. It holds the display
 * name and icon, disguise name, icon and index, and flags for fast open, first open, loading, a
 * virtual brand and a virtual location. The InstalledAppInfo constructor loads the label and icon
 * from the package manager. The load* methods refresh the lock, brand, location and storage-size
 * fields from shared singletons, and must be called again to pick up changes. Sorting goes by
 * pinyin collation of the name and then by user id.
 */
package com.ixvirex.adocker.data.model.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.cache.CachedAppInfo;
import app.ui.location.LocationHelper;
import app.utils.pinyin.PinyinUtil;
import app.core.ipc.ActivityProvider;
import app.core.cache.AppDataCache;
import app.virtual.VirtualSettingsManager;
import app.system.StorageHelper;
import app.lib.core.virtual.tools.utils.DrawableUtils;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Locale;

public class VirtualAppInfo extends BaseAppInfo implements Comparable<VirtualAppInfo> {
    private Drawable icon;
    private Drawable disguiseIcon;
    private String disguiseName;
    private int disguiseIndex;
    private boolean isFastOpen;
    private boolean isFirstOpen;
    private boolean isLoading;
    private boolean isVirtualBrand;
    private boolean isVirtualLocation;
    private long size;
    private boolean lock;
    private int disguise;
    private String name;
    private int index;
    /**
     * Each instance builds its own Chinese-locale collator. compareTo uses this instance's
     * collator, so setCollator changes how this item sorts.
     */
    private RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.CHINA);

    /**
     * Copies this app to another user id with an explicit first-open flag. Size, lock, disguise
     * and index are not copied and start at 0 or false until loadStorage or loadLock runs.
     */
    public VirtualAppInfo(VirtualAppInfo source, int userId, boolean isFirstOpen) {
        super(source.getPackageName(), userId);
        this.name = source.name;
        this.icon = source.icon;
        this.disguiseIcon = source.disguiseIcon;
        this.disguiseName = source.disguiseName;
        this.disguiseIndex = source.disguiseIndex;
        this.isFirstOpen = isFirstOpen;

        this.isFastOpen = source.isFastOpen;
        this.isLoading = source.isLoading;
        this.isVirtualBrand = source.isVirtualBrand;
        this.isVirtualLocation= source.isVirtualLocation;
    }
    /**
     * Reads the lock state for this package and user from AppDataCache. Until this is called,
     * getLock returns whatever was last set.
     */
    public void loadLock() {
        lock = AppDataCache.getInstance().isLocked(getPackageName(), getUserId());
    }

    public RuleBasedCollator getCollator() {
        return this.collator;
    }

    public int getDisguise() {
        return this.disguise;
    }

    public Drawable getDisguiseIcon() {
        return this.disguiseIcon;
    }

    public int getDisguiseIndex() {
        return disguiseIndex;
    }

    public String getDisguiseName() {
        return this.disguiseName;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean getLock() {
        return this.lock;
    }

    public String getName() {
        return this.name;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isFastOpen() {
        return this.isFastOpen;
    }

    public boolean isFirstOpen() {
        return this.isFirstOpen;
    }

    public boolean isLoading() {
        return this.isLoading;
    }

    public boolean isVirtualBrand() {
        return this.isVirtualBrand;
    }

    /**
     * Convenience overloads for loadBrand, loadLocation and loadStorage apply to this instance's
     * own package and user id.
     */
    public void loadBrand() {
        this.loadBrand(this.getPackageName(), this.getUserId());
    }

    public void loadLocation() {
        this.loadLocation(this.getPackageName(), this.getUserId());
    }

    public boolean isVirtualLocation() {
        return this.isVirtualLocation;
    }

    /**
     * All four capability checks return true unconditionally for this type.
     */
    public boolean canCreateShortcut() {
        return true;
    }

    public boolean canDelete() {
        return true;
    }

    public boolean canLaunch() {
        return true;
    }

    public boolean canReorder() {
        return true;
    }

    /**
     * A CachedAppInfo with the same user id and package name counts as equal. Any other object, or
     * a CachedAppInfo that differs, falls through to BaseAppInfo.equals.
     */
    public boolean equals(Object o) {
        if (o instanceof CachedAppInfo) {
            CachedAppInfo info = (CachedAppInfo) o;
            if (this.getUserId() == info.getUserId() && TextUtils.equals(this.getPackageName(), info
                    .getPackageName())) {
                return true;
            }
        }

        return super.equals(o);
    }

    public void loadStorage() {
        this.loadStorage(this.getPackageName(), this.getUserId());
    }

    public void setCollator(RuleBasedCollator collator) {
        this.collator = collator;
    }

    public void setDisguise(int disguise) {
        this.disguise = disguise;
    }

    public void setDisguiseIcon(Drawable icon) {
        this.disguiseIcon = icon;
    }

    /**
     * Decodes the bytes into a Drawable using the application context. A null array clears the
     * disguise icon.
     */
    public void setDisguiseIcon(byte[] iconData) {
        if (iconData != null) {
            this.disguiseIcon = DrawableUtils.createDrawable(ADockerApp.getApp(), iconData);
        } else {
            this.disguiseIcon = null;
        }

    }

    public void setDisguiseIndex(int disguiseIndex) {
        this.disguiseIndex = disguiseIndex;
    }

    public void setDisguiseName(String disguiseName) {
        this.disguiseName = disguiseName;
    }

    public void setFastOpen(boolean fastOpen) {
        this.isFastOpen = fastOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.isFirstOpen = firstOpen;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVirtualBrand(boolean virtualBrand) {
        this.isVirtualBrand = virtualBrand;
    }

    public void setVirtualLocation(boolean virtualLocation) {
        this.isVirtualLocation = virtualLocation;
    }

    /**
     * The disguise name, icon and index do not appear in this string.
     */
    public String toString() {
        return "VirtualAppInfo{collator=" + this.collator + ", name='" + this.name + '\'' + ", icon=" + this.icon + ", isFastOpen=" +
                this.isFastOpen + ", isFirstOpen=" + this.isFirstOpen + ", isLoading=" + this.isLoading + ", isVirtualBrand=" + this
                .isVirtualBrand + ", isVirtualLocation=" + this.isVirtualLocation + ", size=" + this.size + ", lock=" + this.lock + ", disguise=" +
                this.disguise + ", index=" + this.index + '}';
    }

    public int compareTo(VirtualAppInfo vai) {
        // Both names are converted to pinyin and compared through collation keys. When they tie,
        // the user ids break the tie. For example, the same name under users 0 and 2 gives 0 - 2 =
        // -2, so user 0 sorts first.
        int value = this.collator.getCollationKey(PinyinUtil.toPinyin(this.name)).compareTo(this.collator.getCollationKey(PinyinUtil.toPinyin(vai.name)));
        return value == 0 ? this.getUserId() - vai.getUserId() : value;
    }

    public VirtualAppInfo(Context context, InstalledAppInfo installedAppInfo, int userId) {
        super(installedAppInfo.packageName, userId);
        // First open is true when the installed record reports that the app has not yet been
        // launched for this user.
        this.isFirstOpen = !installedAppInfo.isLaunched(userId);
        this.loadData(context, installedAppInfo.getApplicationInfo(userId));
    }

    /**
     * The brand flag is true whenever the virtual settings hold a non-empty brand for this package
     * and user.
     */
    public void loadBrand(String pkg, int userId) {
        String brand = VirtualSettingsManager.getInstance().getVirtualBrand(pkg, userId);
        this.isVirtualBrand = !VirtualSettingsManager.isEmpty(brand);
    }

    /**
     * Label and icon come from the PackageInfo that the ActivityProvider package manager returns
     * for this package. The ApplicationInfo argument is used when that lookup fails or the
     * PackageInfo has no applicationInfo.
     */
    private void loadData(Context context, ApplicationInfo installedAppInfo) {
        // With no ApplicationInfo the name and icon stay null, because this returns before the
        // package manager is queried.
        if (installedAppInfo == null) {
            return;
        }
        PackageManager pm = ActivityProvider.get().getPackageManager();
        try {
            PackageInfo pkgInfo = null;
            // Errors from the lookup are only logged here, so the code falls through to the
            // ApplicationInfo passed in.
            try {
                pkgInfo = pm.getPackageInfo(this.getPackageName(), 0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            ApplicationInfo info = pkgInfo != null ? pkgInfo.applicationInfo : null;
            CharSequence csName = null;
            if (info != null) {
                csName = info.loadLabel(pm);
                icon = info.loadIcon(pm);
            } else {
                csName = installedAppInfo.loadLabel(pm);
                icon = installedAppInfo.loadIcon(pm);
            }
            // A null label leaves the previous name in place. The outer catch logs a failure in
            // label or icon loading, which can leave the icon set while the name is not.
            if (csName != null) {
                name = csName.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void loadLocation(String pkg, int userId) {
        int mode = LocationHelper.getInstance().getMode(userId, pkg);
        // Mode 0 means no virtual location, and any other mode sets the flag.
        this.isVirtualLocation = mode != 0;
    }

    public void loadStorage(String packageName, int userId) {
        // Overwrites size with the total that StorageHelper reports for this package and user.
        long size = StorageHelper.getInstance().getTotalSize(packageName, userId);
        this.size = size;
    }

    public VirtualAppInfo(VirtualAppInfo source, int userId) {
        // Delegates to the three-argument copy with isFirstOpen set to false.
        this(source,userId,false);
    }

    public VirtualAppInfo() {
    }

    /**
     * A same-user copy that keeps the source's first-open flag. It shares the source's icon
     * references but does not copy size, lock, disguise or index.
     */
    public VirtualAppInfo(VirtualAppInfo source) {
        super(source.getPackageName(), source.getUserId());
        this.name = source.name;
        this.icon = source.icon;
        this.disguiseIcon = source.disguiseIcon;
        this.disguiseName = source.disguiseName;
        this.disguiseIndex = source.disguiseIndex;
        this.isFirstOpen = source.isFirstOpen;
        this.isFastOpen = source.isFastOpen;
        this.isLoading = source.isLoading;
        this.isVirtualBrand = source.isVirtualBrand;
        this.isVirtualLocation= source.isVirtualLocation;
    }
}
