// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): one native (image and text) ad.
package com.fenvezo.union.core;

public class NativeAdResponse {
    public final String title;
    public final String desc;
    public final AdResponseHelper helper;

    public NativeAdResponse(String title, String desc, AdResponseHelper helper) {
        this.title = title;
        this.desc = desc;
        this.helper = helper;
    }
}
