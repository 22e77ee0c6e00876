// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): a native request answered with placeholder ads.
package com.fenvezo.union.core;

import android.content.Context;

import com.fenvezo.union.NativeAdsLoader;

import java.util.ArrayList;

import org.json.JSONObject;

import standin.AdNetwork;

public class AdRequester {
    public AdRequester(Context context, final NativeAdsLoader loader, final String slotId, int adType, String extra) {
        final String error = AdNetwork.check(AdNetwork.FENVEZO, slotId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    loader.getCallback().onAdFailed(error);
                    return;
                }
                ArrayList<NativeAdResponse> ads = new ArrayList<>();
                ads.add(new NativeAdResponse("FENVEZO ad " + slotId, "Placeholder ad of slot " + slotId, new AdResponseHelper(new JSONObject())));
                loader.getCallback().onAdReady(ads);
            }
        });
    }
}
