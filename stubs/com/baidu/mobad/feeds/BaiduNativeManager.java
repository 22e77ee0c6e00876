// Stand-in for the Baidu ad SDK: the feed loader; answers with placeholder responses.
package com.baidu.mobad.feeds;

import android.content.Context;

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

    public void loadFeedAd(RequestParameters parameters, NativeLoadListener listener) {
        AdNetwork.load(AdNetwork.BAIDU, adPlaceId, why -> listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED),
                () -> listener.onNativeLoad(AdNetwork.ads(1, () -> new XAdNativeResponse(adPlaceId))));
    }
}
