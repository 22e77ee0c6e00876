/*
 * A list-item model built on AppInfo that adds an "already added" flag, an image URL and an ad
 * marker. Its constructors turn a copy of another item, a plain AppInfo, or a market ad response
 * entry into an item.
 */
package com.ixvirex.adocker.data.model.app;

import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;

public class AppItemInfo extends AppInfo{

    private boolean isAdded;

    private String imageUrl;

    // 是否是广告应用
    private boolean adApp;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isAdApp() {
        return adApp;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdApp(boolean adApp) {
        this.adApp = adApp;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Copies all three fields of this class. The AppInfo copy constructor supplies the package,
     * path, fast-open flag, icon and name.
     */
    public AppItemInfo(AppItemInfo source) {
        super(source);
        this.imageUrl = source.imageUrl;
        this.isAdded = source.isAdded;
        this.adApp = source.adApp;
    }

    public AppItemInfo() {
        super();
    }

    /**
     * Items built from a plain AppInfo are always marked fast-open and non-ad. isAdded stays false
     * and imageUrl stays null.
     */
    public AppItemInfo(AppInfo source) {
        super(source);
        setFastOpen(true);
        this.adApp = false;
    }

    /**
     * The path is null and fast-open is true. The name comes from the apk name, and the icon is
     * kept only as a URL string in imageUrl, so the Drawable icon stays null.
     */
    public AppItemInfo(MarketPackageAdResponse.DataBean dataBean) {
        super(dataBean.getPackageName(),true);
        this.adApp = dataBean.isAdApp();
        this.imageUrl = dataBean.getIcon();
        setName(dataBean.getApkName());
        setPackageName(dataBean.getPackageName());
    }
}
