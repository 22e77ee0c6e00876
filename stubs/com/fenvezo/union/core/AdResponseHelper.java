// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): an ad's click data (landing page,
// click monitors) and its impression monitors.
package com.fenvezo.union.core;

import android.content.Context;

import com.fenvezo.union.util.AdUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseHelper {
    private final JSONObject ad;
    private boolean impressionSent;

    public AdResponseHelper(JSONObject ad) {
        this.ad = ad;
    }

    public JSONObject getClickData() {
        return ad.optJSONObject("click");
    }

    public void sendImpression(Context context) {
        if (impressionSent) return;
        impressionSent = true;
        JSONArray monitors = ad.optJSONArray("impressions");
        for (int i = 0; monitors != null && i < monitors.length(); i++) {
            AdUtils.sendRequest(context, AdUtils.replaceMacros(context, monitors.optString(i)), false);
        }
    }
}
