package com.fenvezo.polyunion.util;

import android.content.Context;

import com.fenvezo.polyunion.view.AdView;
import com.fenvezo.polyunion.view.Log;

/**
 * Sends the REQ monitor of one request (the slot's realreqTrackUrl) with the failure type,
 * as NativeAd.sendReqMonitor does for native requests.
 */
public class DspInfo {
    private final String appId;
    private final String slotId;
    private final String realPkg;
    private int criteriaId = -99;
    private String searchId = "error";

    public DspInfo(String appId, String slotId, String realPkg) {
        this.appId = appId;
        this.slotId = slotId;
        this.realPkg = realPkg == null ? "" : realPkg;
    }

    public void setError(int criteriaId, String searchId) {
        this.criteriaId = criteriaId;
        this.searchId = searchId;
    }

    public void sendMonitor(Context context, int type) {
        sendMonitorWithReason(context, type, "");
    }

    public void sendMonitorWithReason(final Context context, final int type, final String reason) {
        final String url = AdUtils.getRealReqTrackUrl(context, slotId);
        if (!AdUtils.isNotBlank(url) || !url.contains("REQ")) {
            return;
        }
        if (!AdUtils.isNotBlank(AdUtils.idsJson)) {
            AdUtils.idsJson = com.fenvezo.union.AdView.getOtherSDKCheckJson(context, appId, slotId, 0);
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Log.i("sendReqMonitor type= " + type + ",url= " + url);
                String dest = AdUtils.replaceDeviceIds(url);
                dest = dest.replace("packagename", realPkg);
                dest = dest.replace("req_param_sub", com.fenvezo.union.AdView.getOtherDspReqparams(context, slotId, realPkg));
                dest += "&type=" + type;
                if (AdUtils.isNotBlank(reason)) {
                    dest += "&reason=" + reason;
                }
                dest += "&sdksearchid=" + searchId;
                dest += "&sdk_ver=" + AdView.getSDKVersion();
                dest += "&criteriaId=" + criteriaId;
                AdUtils.fetchUrlAsync("REQ", dest);
            }
        });
    }
}
