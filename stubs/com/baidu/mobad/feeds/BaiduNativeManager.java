// Stand-in for the Baidu ad SDK: the feed loader; answers with placeholder responses.
package com.baidu.mobad.feeds;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

public class BaiduNativeManager {
    private final String adPlaceId;

    public interface NativeLoadListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(NativeErrorCode code);

        void onVideoDownloadSuccess();

        void onLpClosed();

        void onVideoDownloadFailed();

        void onLoadFail(String message);
    }

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(RequestParameters parameters, final NativeLoadListener listener) {
        final String error = AdNetwork.check(AdNetwork.BAIDU, adPlaceId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                ads.add(new XAdNativeResponse(adPlaceId));
                listener.onNativeLoad(ads);
            }
        });
    }
}
