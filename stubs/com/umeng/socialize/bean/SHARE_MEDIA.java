// Stand-in for Umeng share's platforms (com.umeng.socialize.bean.SHARE_MEDIA): the three the app
// shares to, with the package of each one's app.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
