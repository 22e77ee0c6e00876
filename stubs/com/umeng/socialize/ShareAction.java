// Stand-in for Umeng share (com.umeng.socialize.ShareAction). It hands the page to the platform's
// app as a plain text share (ACTION_SEND to that app's package: title, description and link) and
// reports the share through the listener: an error if the app set no key for the platform or the
// phone can't start the share.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Throwable error = null;
        if (!PlatformConfig.isConfigured(platform)) {
            error = new IllegalStateException("no app key set for " + platform);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setPackage(platform.getPackageName())
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, web != null ? web.getTitle() : text)
                    .putExtra(Intent.EXTRA_TEXT, web != null
                            ? web.getTitle() + "\n" + web.getDescription() + "\n" + web.toUrl() : text);
            try {
                activity.startActivity(send);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        }
        if (listener != null) {
            if (error == null) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, error);
            }
        }
    }
}
