/*
 * Runs a native ad request as a waterfall over a list of ad sources. setListener starts prepareAd,
 * which arms a timeout and fetches the slot's source list asynchronously; once it arrives on the
 * main thread, tryNextAd hands the first remaining entry to a NativeAdLoader. requestNextDsp
 * records how that entry ended, removes it and advances, until the list runs out or requestActive
 * turns false. Every attempt becomes a DspAttempt in failedDsps, which sendResMonitor turns into
 * the route parameter of a RES report, while sendReqMonitor sends REQ reports.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.bean.DspAttempt;
import com.fenvezo.polyunion.listener.DspInfoBack;
import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.polyunion.util.PolyConfig;
import com.fenvezo.polyunion.util.SdkInitializer;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * prepareAd resets requestActive and the timeout, but not adItems, failedDsps, the cached monitor
 * URLs or the cached request parameters.
 */
public class NativeAd {

    /**
     * Lazily resolves and caches the REQ URL and the shared AdUtils.idsJson, then builds and sends
     * the report on a background thread. Nothing is sent unless the URL contains "REQ". With
     * errCode 1 and untouched defaults the suffix reads
     * "&type=1&sdksearchid=error&sdk_ver=…&criteriaId=-99".
     */
    private void sendReqMonitor(final int errCode) {
        if (!AdUtils.isNotBlank(reqMonitorUrl)) {
            reqMonitorUrl = AdUtils.getRealReqTrackUrl(context, slotId);
        }

        if(!AdUtils.isNotBlank(AdUtils.idsJson)){
            AdUtils.idsJson = com.fenvezo.union.AdView.getOtherSDKCheckJson(context, appId, slotId, 0);
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (AdUtils.isNotBlank(reqMonitorUrl) && reqMonitorUrl.contains("REQ")) {

                    Log.i("sendRealReqMonitor-----errCode= " + errCode + ",url= " + reqMonitorUrl);

                    String destlt = AdUtils.replaceDeviceIds(reqMonitorUrl);
                    destlt = destlt.replace("packagename", realPkg);
                    destlt = destlt.replace("req_param_sub", buildReqParams());
                    destlt = destlt + "&type=" + errCode;
                    destlt += "&sdksearchid=" + errorMsg;
                    destlt += "&sdk_ver=" + AdView.getSDKVersion();
                    destlt += "&criteriaId=" + errorCode;

                    AdUtils.fetchUrlAsync("REQ", destlt);
                }
            }
        });
    }

    /**
     * Set from SystemClock.elapsedRealtime just before the source list is requested; -1 tells
     * tryNextAd to omit the elapsed part of its timeout string.
     */
    public long startTime = -1;

    /**
     * Holds the time value delivered with the source list; it stays -1 if the list never arrived.
     */
    public long dspTime = -1;
    /**
     * The listener is checked at call time, before posting, so with no listener nothing is queued.
     */
    private void notifyAdFailed(final String msg) {
        if (listener != null) {
            AsyncExecutor.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(msg);
                }
            });
        }
    }

    /**
     * Result is cached in otherDspReqParams, so once it is non-blank, later changes to
     * AppConfig.clientId or channelId are not picked up.
     */
    private String buildReqParams(){

        if(AdUtils.isNotBlank(otherDspReqParams)){
            return otherDspReqParams;
        }

        String reqParams = com.fenvezo.union.AdView.getOtherDspReqparams(context, slotId, realPkg);

        if(AdUtils.isNotBlank(AppConfig.clientId)||AdUtils.isNotBlank(AppConfig.channelId)){

            // Entries with type 17 and 18 are appended only when the JSON has a device.ids array;
            // any parse error is swallowed, and the unmodified parameters are cached instead.
            try{
                JSONObject jsonObject = new JSONObject(reqParams);
                JSONObject deviceObj = jsonObject.optJSONObject("device");
                if (null != deviceObj) {
                    JSONArray ids = deviceObj.optJSONArray("ids");
                    if (ids != null) {

                        if(AdUtils.isNotBlank(AppConfig.clientId)){
                            JSONObject idsobj = new JSONObject();
                            idsobj.put("type", 17);
                            idsobj.put("id", AppConfig.clientId);
                            ids.put(idsobj);
                        }

                        if(AdUtils.isNotBlank(AppConfig.channelId)){
                            JSONObject idsobj = new JSONObject();
                            idsobj.put("type", 18);
                            idsobj.put("id", AppConfig.channelId);
                            ids.put(idsobj);
                        }
                        otherDspReqParams = jsonObject.toString();
                        return otherDspReqParams;
                    }
                }
            }catch (Throwable e){

            }
        }

        // Reached when neither id is set, when device.ids is missing, or after an exception.
        otherDspReqParams = reqParams;

        return reqParams;
    }

    /**
     * Either ends the request, when requestActive is false, or starts the front entry of adItems,
     * skipping entries that lack a request tracking URL.
     */
    private void tryNextAd(final String msg)
    {
        if (!requestActive.get())
        {
            sendReqMonitor(1);

            // With no attempt recorded yet, a single SDK entry is logged along with a timeout
            // string. For example, dspTime 120 and 800 ms since startTime give "120,800", while
            // dspTime -1 gives ",800".
            if (failedDsps == null || failedDsps.size() == 0)
            {
                failedDsps = new ArrayList<>();
                DspAttempt dsp = new DspAttempt(appId, slotId, "\u7b56\u7565\u9891\u6b21\u8c03\u7528\u8d85\u65f6", "FenveZoSDK");
                failedDsps.add(dsp);
                // timeout is "<dsp info time>,<time since request start>"
                String timeout = dspTime != -1 ? "" + dspTime : "";
                if (startTime != -1)
                {
                    timeout = timeout + "," + (SystemClock.elapsedRealtime() - startTime);
                }
                sendResMonitor(false, timeout, "");
            }
            else
            {
                // When attempts already exist, SDK_TIMEOUT is appended after them and the RES
                // report carries no timeout parameter.
                DspAttempt dsp = new DspAttempt(appId, slotId, "SDK_TIMEOUT", "FenveZoSDK");

                if (failedDsps == null)
                {
                    failedDsps = new ArrayList<>();
                }

                failedDsps.add(dsp);
                reportResult(false);
            }
            notifyAdFailed("\u8bf7\u6c42\u8d85\u65f6");
            return;
        }
        com.fenvezo.polyunion.bean.DspAttempt dsp = null;

        // Index 0 is always the current candidate, because finished or skipped entries are removed
        // from the list.
        final AdSlot2.DspAd adItem = adItems.get(0);
        String impUrl = AdUtils.getSlotConfigValue(context, config.getSlotId(), adItem.getSlotId(), "viewTrackUrl");
        String clkUrl = AdUtils.getSlotConfigValue(context, config.getSlotId(), adItem.getSlotId(), "clickTrackUrl");
        String cloUrl = AdUtils.getSlotConfigValue(context, config.getSlotId(), adItem.getSlotId(), "closeTrackUrl");
        String reqUrl = AdUtils.getSlotConfigValue(context, config.getSlotId(), adItem.getSlotId(), "adreqTrackUrl");
        adItem.setImpressionUrl(impUrl);
        adItem.setClickUrl(clkUrl);
        adItem.setCloseUrl(cloUrl);
        adItem.setRequestUrl(reqUrl);

        // An entry with source code 0 is exempt. Any other entry without an adreqTrackUrl is
        // dropped and recorded with the local-config error message.
        if (!AdUtils.isNotBlank(adItem.getRequestUrl()) && adItem.getAdSourceCode() != 0)
        {
            adItems.remove(adItem);
            final String errorMsg = "\u8be5\u5e7f\u544a\u4f4d\u672c\u5730\u4e0d\u5b58\u5728\u76d1\u6d4b\u914d\u7f6e";
            dsp = new DspAttempt(adItem.getAppId(), adItem.getSlotId(), errorMsg, adItem.getAdSourceCode() + "");
            if (failedDsps == null)
            {
                failedDsps = new ArrayList<>();
            }
            failedDsps.add(dsp);
            // If that was the last entry, the request ends here. Otherwise the recursion
            // continues, and since each pass removes one entry it terminates.
            if (adItems == null || adItems.size() == 0)
            {
                requestActive.set(false);
                reportResult(false);
                notifyAdFailed(msg);
                return;
            }
            tryNextAd(msg);
            return;
        }

        currentAdItem = adItem;
        // The result starts empty. requestNextDsp later fills in the failure message, or
        // sendResMonitor marks it "success".
        currentDsp = new DspAttempt(adItem.getAppId(), adItem.getSlotId(), "", adItem.getAdSourceCode() + "");

        SdkInitializer.getInstance(context).initSdk(adItem);

        // Nothing waits for the loader; tryNextAd returns right after constructing it.
        renderer = new NativeAdLoader(context, this, currentAdItem, config);

    }

    public NativeAdsListener listener;
    private AdRequestConfig config;

    public Context context;

    public NativeAdLoader renderer;

    private String appId;

    private String slotId;

    /**
     * Used only to post the request timeout. handleMessage adds no behaviour.
     */
    public MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper());

    /**
     * Cleared by the timeout, onDestroy, stopAdRequest and the terminal failure paths. tryNextAd
     * reads it to decide whether to continue.
     */
    public AtomicBoolean requestActive = new AtomicBoolean(true);

    /**
     * errorCode and errorMsg start at -99 and "error". They are overwritten from the slot's
     * channel and placement or from onError, and reported as criteriaId and sdksearchid.
     */
    private int errorCode = -99;

    private int dspCode = 0;

    private String errorMsg = "error";

    public ArrayList<AdSlot2.DspAd> adItems;

    public DspAttempt currentDsp;

    /**
     * Despite the name, this also receives the successful attempt and the SDK-level entries.
     */
    public ArrayList<DspAttempt> failedDsps;

    public AdSlot2.DspAd currentAdItem;

    public String otherDspReqParams = "";

    public String reqMonitorUrl = "";

    public String resMonitorUrl = "";

    public String realPkg = "";

    /**
     * appId is read once here; getAppId re-reads it only when blank.
     */
    public NativeAd(@NonNull Context context, @NonNull AdRequestConfig config)
    {
        this.context = context;
        this.config = config;
        this.appId = PolyConfig.getAppId(context);
        this.slotId = this.config.getSlotId();
        realPkg = config.getRealPkg();
    }

    public NativeAdsListener getListener() {
        return listener;
    }

    public void reportResult(boolean isReturn)
    {
        sendResMonitor(isReturn, "", "");
    }

    public String getAppId() {
        if (!AdUtils.isNotBlank(appId)) {
            appId = PolyConfig.getAppId(context);
        }
        return appId;
    }

    public void reportResultError(boolean isReturn, String strategyLinkError)
    {
        sendResMonitor(isReturn, "", strategyLinkError);
    }

    /**
     * On success, currentDsp is moved into failedDsps with result "success" before the route is
     * built, so the winner appears last.
     */
    public void sendResMonitor(final boolean isReturn, final String timeout, final String strategyLinkError)
    {
        if (!AdUtils.isNotBlank(resMonitorUrl))
        {
            resMonitorUrl = AdUtils.getRealResTrackUrl(context, slotId);
        }

        if(!AdUtils.isNotBlank(AdUtils.idsJson)){
            AdUtils.idsJson = com.fenvezo.union.AdView.getOtherSDKCheckJson(context, appId, slotId, 0);
        }

        if (isReturn && currentDsp != null)
        {
            currentDsp.setResult("success");
            if (failedDsps == null)
            {
                failedDsps = new ArrayList<>();
            }

            failedDsps.add(currentDsp);
            currentDsp = null;
        }
        // The list is copied on the calling thread so the background task serialises the attempts
        // as of this call, even if more are added later.
        final ArrayList<DspAttempt> routeDsps = failedDsps == null ? null : new ArrayList<>(failedDsps);
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (AdUtils.isNotBlank(resMonitorUrl) && resMonitorUrl.contains("RES"))
                {
                    Log.i("sendRealResMonitor-----isReturn= " + isReturn + ",timeout= " + timeout + ",strategyLinkError= " + strategyLinkError + ",url= " + resMonitorUrl);

                    String destlt = AdUtils.replaceDeviceIds(resMonitorUrl);
                    destlt = destlt.replace("packagename", realPkg);
                    destlt = destlt.replace("req_param_sub", buildReqParams());
                    destlt = destlt.replace("is_return_sub", isReturn+"");
                    // Each attempt becomes "[appId_slotId_result(source)]", joined by "__". Two
                    // attempts could give "[a_s_nofill(3)]__[a_s_success(5)]".
                    destlt += "&route=";
                    for (int i = 0; routeDsps != null && i < routeDsps.size(); i++)
                    {
                        DspAttempt dsp = routeDsps.get(i);
                        destlt += "[" + dsp.getAppId() + "_" + dsp.getSlotId() + "_" + dsp.getResult() + "(" + dsp.getSourceCode() + ")]";
                        if (i < routeDsps.size() - 1)
                        {
                            destlt += "__";
                        }
                    }
                    // The timeout and strategyLinkError parameters are appended only when
                    // non-empty.
                    if (!TextUtils.isEmpty(timeout))
                    {
                        destlt += "&timeout=" + timeout;
                    }
                    if (!TextUtils.isEmpty(strategyLinkError))
                    {
                        destlt += "&strategyLinkError=" + strategyLinkError;
                    }
                    destlt += "&sdksearchid=" + errorMsg;
                    destlt += "&sdk_ver=" + AdView.getSDKVersion();
                    destlt += "&criteriaId=" + errorCode;
                    destlt += "&dspCode=" + dspCode;
                    AdUtils.fetchUrlAsync("RES", destlt);
                }
            }
        });
    }

    public void onAdConfigChange(JSONObject configJson)
    {
        PolyConfig.handleOptConfig(context, configJson);
    }
    public void onDestroy()
    {
        requestActive.set(false);
    }

    /**
     * The order matters: configuration is initialised first, then any earlier timeout is cleared
     * and a new one armed, and only then is the source list requested.
     */
    public void prepareAd()
    {
        try
        {
            if (!AdUtils.isNotBlank(appId))
            {
                notifyAdFailed("\u5e94\u7528ID\u4e3a\u7a7a");
            } else {
                PolyConfig.init(context, appId);

                com.fenvezo.union.AdView.preLoad(context);
                com.fenvezo.union.AdView.setAppId(context, appId);

                // Clearing pending callbacks keeps a timeout from a previous call from ending this
                // request early.
                mainHandler.removeCallbacksAndMessages(null);
                requestActive.set(true);
                // The timeout only flips the flag. The listener learns of it the next time
                // tryNextAd runs.
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestActive.set(false);
                    }
                }, config.getRequestTimeout());

                startTime = SystemClock.elapsedRealtime();
                AdUtils.requestDspInfoAsync(context, appId, slotId, realPkg, new DspInfoBack() {
                    @Override
                    public void onDspInfosBack(final com.fenvezo.polyunion.bean.AdSlot2 adSlot, final long time, final int dspInfoCode) {
                        // dspCode is stored on the callback thread; the other fields are assigned
                        // after posting to the main thread.
                        dspCode = dspInfoCode;
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                errorCode = adSlot.getChannel();
                                errorMsg = adSlot.getPlacement();
                                adItems = adSlot.getDspAds();
                                // An empty or missing list ends the request with a RES error
                                // report and a failure callback.
                                if (adItems == null || adItems.size() == 0) {
                                    requestActive.set(false);
                                    reportResultError(false, "SDK httpGetDspInfo back eror");
                                    notifyAdFailed("SDK error");
                                } else {
                                    dspTime = time;
                                    tryNextAd("\u6e90\u5e7f\u544a\u4f4did\u4e0d\u53ef\u7528");
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final String errorText, final String remoteErrorCode, final int code, final int dspCode) {
                        NativeAd.this.dspCode = dspCode;
                        AsyncExecutor.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                errorCode = code;
                                errorMsg = remoteErrorCode;
                                requestActive.set(false);
                                reportResultError(false, errorText);
                                notifyAdFailed(errorText);
                            }
                        });
                    }

                    @Override
                    public void onFetchAdConfig(JSONObject configJson) {
                        onAdConfigChange(configJson);
                    }
                });
            }
        }
        catch (Exception e)
        {
            // A setup exception is only logged, and the listener is not told.
            Log.e(e);
        }
    }

    /**
     * Records the current attempt with msg as its result and removes the current entry, so
     * tryNextAd picks up the next one. It does not check requestActive itself; tryNextAd does.
     */
    public void requestNextDsp(String msg) {

           if(currentDsp!=null){
               currentDsp.setResult(msg);
               if(failedDsps==null){
                   failedDsps = new ArrayList<>();
               }
               failedDsps.add(currentDsp);
               currentDsp=null;
           }

           if(adItems!=null&&currentAdItem!=null
                   &&adItems.contains(currentAdItem)){
               adItems.remove(currentAdItem);
               currentAdItem = null;
           }

           // requestActive is not cleared on this path.
           if(adItems==null||adItems.size()==0){
                reportResult(false);
                notifyAdFailed(msg);
           } else {
               tryNextAd(msg);
           }
    }

    public static class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Registering a listener immediately starts a request; a null listener returns without
     * starting one.
     */
    public void setListener(@NonNull NativeAdsListener listener) {
        if (listener == null) {
            return;
        }
        this.listener = listener;
        prepareAd();
    }

    /**
     * An "FenveZo" entry is always added and RES is always sent. A REQ report is sent only for codes
     * above 0.
     */
    public void stopAdRequest(int reqErrCode, String failedMsg){
        requestActive.set(false);
        // This overwrites currentDsp, so an attempt still pending at this point is never added to
        // the route.
        currentDsp = new DspAttempt(appId, slotId, failedMsg, "FenveZo");

        if(failedDsps==null){
            failedDsps = new ArrayList<>();
        }
        failedDsps.add(currentDsp);
        currentDsp = null;
        if(reqErrCode>0){
            sendReqMonitor(reqErrCode);
        }
        reportResult(false);
    }
}
