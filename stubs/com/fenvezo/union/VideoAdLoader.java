// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a native (video layout) request answered
// with one placeholder image-and-text ad.
package com.fenvezo.union;

import android.content.Context;

import com.fenvezo.union.core.AdResponseHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.AdNetwork;

public class VideoAdLoader {
    public VideoAdLoader(final Context context, final NativeVideoAd nativeVideoAd, final String slotId, final int videoType, String extra) {
        AdNetwork.load(AdNetwork.FENVEZO, slotId, why -> nativeVideoAd.getListener().onAdFailed(why), () -> {
            NativeVideoResponse ad = new NativeVideoResponse(context);
            ad.setNative_type(NativeVideoResponse.NATIVE_IMGTXT);
            ad.setTitle("FENVEZO ad " + slotId);
            ad.setDesc("Placeholder ad of slot " + slotId);
            ad.setImgUrl("");
            ad.setImgUrls(new JSONArray());
            ad.setLogoUrl("");
            ad.setLayoutType(videoType);
            ad.setAutoPlay(nativeVideoAd.autoPlay);
            ad.setVideoVoiceOn(nativeVideoAd.voiceOn);
            ad.setAdsResponseHelper(new AdResponseHelper(new JSONObject()));
            ad.setStartTime(System.currentTimeMillis());
            ArrayList<NativeVideoResponse> ads = new ArrayList<>();
            ads.add(ad);
            nativeVideoAd.getListener().onAdReady(ads);
        });
    }
}
