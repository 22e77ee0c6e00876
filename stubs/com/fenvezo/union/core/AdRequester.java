// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a native request answered with placeholder ads.
package com.fenvezo.union.core;

import android.content.Context;

import com.fenvezo.union.NativeAdsLoader;

import java.util.ArrayList;

import org.json.JSONObject;

import standin.AdNetwork;

public class AdRequester {
    public AdRequester(Context context, final NativeAdsLoader loader, final String slotId, int adType, String extra) {
        AdNetwork.load(AdNetwork.FENVEZO, slotId, why -> loader.getCallback().onAdFailed(why), () -> {
            ArrayList<NativeAdResponse> ads = new ArrayList<>();
            ads.add(new NativeAdResponse("FENVEZO ad " + slotId, "Placeholder ad of slot " + slotId, new AdResponseHelper(new JSONObject())));
            loader.getCallback().onAdReady(ads);
        });
    }
}
