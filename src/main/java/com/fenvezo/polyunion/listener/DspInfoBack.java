package com.fenvezo.polyunion.listener;

import com.fenvezo.polyunion.bean.AdSlot2;

import org.json.JSONObject;

/**
 * Answer of the strategy request (AdUtils.requestDspInfo).
 */
public interface DspInfoBack {
    /** The cdnConfig part of a successful answer, on the main thread. */
    void onFetchAdConfig(JSONObject cdnConfig);

    void onDspInfosBack(AdSlot2 adSlot, long timeCostMs, int dspCode);

    void onError(String message, String searchId, int criteriaId, int dspCode);
}
