// Stand-in for the GDT ad SDK: the old banner view (never created by this app).
package com.qq.e.ads.banner;

public interface BannerView {
    void loadAD();

    void destroy();
}
