// Stand-in for the Pangle (TT) ad SDK: a self-render feed ad with placeholder texts and a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class TTFeedAd extends TTNativeAd {
    private final Context context;
    private final String codeId;

    TTFeedAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public int getImageMode() {
        return 3;
    }

    public int getInteractionType() {
        return 3;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public String getTitle() {
        return "TT ad " + codeId;
    }

    public String getDescription() {
        return "Placeholder ad of slot " + codeId;
    }

    public String getSource() {
        return AdNetwork.TOUTIAO;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public TTImage getIcon() {
        return null;
    }

    public View getAdView() {
        return AdNetwork.placeholder(context, AdNetwork.TOUTIAO, null);
    }
}
