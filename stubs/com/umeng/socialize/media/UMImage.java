// Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage): a drawable of the app or
// an image URL, used as a page's thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
