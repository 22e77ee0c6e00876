package com.fenvezo.polyunion.bean;

import android.content.Context;
import android.os.SystemClock;

import com.fenvezo.polyunion.util.AdUtils;
import com.fenvezo.polyunion.util.AppConfig;
import com.fenvezo.polyunion.util.AsyncExecutor;
import com.fenvezo.polyunion.view.AdView;
import com.fenvezo.polyunion.view.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One SDK ad slot with its configured third-party DSP ads. Each DSP ad reports its request,
 * impression, click and close URLs.
 */
public class AdSlot2 {

    private String slotId;
    private String placement;
    private int channel;
    private String sdkVersion;
    private ArrayList<DspAd> dspAds;
    private int dspCount = 0;

    /**
     * Inner class. The slot field and AdSlot2.this are the same object, because the constructor
     * passes this to createDspAd; the methods below use both interchangeably.
     */
    public class DspAd {

        private AdSlot2 slot;
        private String appId;
        private String slotId;
        private String impressionUrl;
        private String clickUrl;
        private String closeUrl;
        private AdSource adSource;
        private boolean enabled;
        private int errorCode = 0;
        /**
         * Both are elapsedRealtime stamps, and 0 means "not yet". While requestStartMs is 0,
         * resreqdifftime is sent empty. While showTime is 0, showclickdiff and showclosediff are
         * sent empty.
         */
        private long requestStartMs = 0;
        private long showTime = 0;
        private String requestUrl;

        private DspAd(AdSlot2 slot, String appId, String slotId, AdSource adSource, boolean enabled) {
            this.slot = slot;
            this.appId = appId;
            this.slotId = slotId;
            this.adSource = adSource;
            this.enabled = enabled;
        }

        public static String getCloseUrl(DspAd dspAd) {
            return dspAd.closeUrl;
        }

        public static String getRequestParams(DspAd dspAd, Context context, String mAdSlotId, String packageName) {
            return dspAd.appendDeviceIds(context, mAdSlotId, packageName);
        }

        public static void dispatchImpression(DspAd dspAd, Context context, String packageName, boolean autoReplaceMacro) {
            dspAd.sendImpression(context, packageName, autoReplaceMacro);
        }

        public static void dispatchRequest(DspAd dspAd, Context context, boolean isReturnSub, String packageName, String errorMessage, boolean autoReplaceMacro) {
            dspAd.reportRequest(context, isReturnSub, packageName, errorMessage, autoReplaceMacro);
        }

        public static AdSlot2 getSlot(DspAd dspAd) {
            return dspAd.slot;
        }

        public static long getShowTime(DspAd dspAd) {
            return dspAd.showTime;
        }

        public AdSource getAdSource() {
            return adSource;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        public void markRequestStart() {
            requestStartMs = SystemClock.elapsedRealtime();
        }

        public void setImpressionUrl(String url) {
            impressionUrl = url;
        }

        public void setClickUrl(String url) {
            clickUrl = url;
        }

        public void setRequestUrl(String url) {
            requestUrl = url;
        }

        public void setCloseUrl(String closeUrl) {
            this.closeUrl = closeUrl;
        }

        public String getAppId() {
            return appId;
        }

        public String getSlotId() {
            return slotId;
        }

        public int getAdSourceCode() {
            return null != adSource ? adSource.getCode() : -1;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void reportImpression(Context context, String packageName) {

            // Only the first impression sets showTime, so click and close differences count from
            // the first showing.
            if (showTime == 0) {
                showTime = SystemClock.elapsedRealtime();
            }

            // Reporting runs on AsyncExecutor, off the calling thread.
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DspAd.dispatchImpression(DspAd.this, context, packageName, true);
                }
            });
        }

        private void sendImpression(Context context, String packageName, boolean autoReplaceMacro) {
            String reqParam = "";
            String req_params_sub = impressionUrl;
            if (null == packageName) {
                packageName = "";
            }

            req_params_sub = AdUtils.replaceDeviceIds(req_params_sub);

            // A template that is blank or lacks the VIEW marker sends nothing.
            if (!AdUtils.isNotBlank(req_params_sub) || !req_params_sub.contains("VIEW")) {
                return;
            }
            Log.i("channel.setOtherDspAdImpression");

            // Placeholders are plain text tokens replaced everywhere in the URL. packagename is
            // replaced before req_param_sub is inserted, so matching text inside the inserted JSON
            // is left alone.
            req_params_sub = req_params_sub.replace("is_return_sub", String.valueOf(true));
            req_params_sub = req_params_sub.replace("packagename", packageName);

            reqParam = appendDeviceIds(context, getAdSlotId(), packageName);

            req_params_sub = req_params_sub.replace("req_param_sub", reqParam);

            // Parameters are appended with '&', so the template must already have a query part for
            // them to parse as parameters.
            req_params_sub += "&errorcode=" + getErrorCode();

            //添加渠道ID、SDK搜索ID、SDK版本等参数
            req_params_sub += "&criteriaId=" + slot.getChannel();

            req_params_sub += "&sdksearchid=" + slot.getPlacement();

            req_params_sub += "&sdk_ver=" + getSdkVersion(AdSlot2.this);

            AdUtils.fetchUrlAsync("VIEW", req_params_sub);
        }

        private void reportRequest(Context context, boolean isReturnSub, String packageName, String errorMessage, boolean autoReplaceMacro) {
            String reqParam = "";
            String req_params_sub = requestUrl;
            if (null == packageName) {
                packageName = "";
            }

            req_params_sub = AdUtils.replaceDeviceIds(req_params_sub);

            if (!AdUtils.isNotBlank(req_params_sub) || !req_params_sub.contains("ADREQ")) {
                return;
            }
            Log.i("channel.setOtherDspAdReturned");

            req_params_sub = req_params_sub.replace("is_return_sub", String.valueOf(isReturnSub));
            req_params_sub = req_params_sub.replace("packagename", packageName);
            reqParam = appendDeviceIds(context, AdSlot2.getSlotId(slot), packageName);
            req_params_sub = req_params_sub.replace("req_param_sub", reqParam);

            // 处理错误码
            req_params_sub += ("&errorcode=" + getErrorCode());

            //添加渠道ID、SDK搜索ID、SDK版本等参数
            req_params_sub += ("&criteriaId=" + slot.getChannel());

            // A blank errorMessage is reported as "success".
            req_params_sub += ("&sdkerror=" + (AdUtils.isNotBlank(errorMessage) ? errorMessage : "success"));

            req_params_sub += ("&sdksearchid=" + slot.getPlacement());

            // Milliseconds since markRequestStart. For example, a start of 10000 and a current
            // time of 10350 give 350.
            req_params_sub += ("&resreqdifftime=" + ((requestStartMs != 0) ? (SystemClock.elapsedRealtime() - requestStartMs) : ""));

            req_params_sub += ("&sdk_ver=" + AdSlot2.getSdkVersion(AdSlot2.this));

            AdUtils.fetchUrlAsync("AREQ", req_params_sub);
        }

        public String getAdSlotId() {
            return AdSlot2.getSlotId(slot);
        }

        public int getErrorCode() {
            return errorCode;
        }

        public void sendClose(Context context, String packageName, boolean isFenveZoCloseBtn) {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String close_params_sub = getCloseUrl(DspAd.this);

                    close_params_sub = AdUtils.replaceDeviceIds(close_params_sub);

                    if (!AdUtils.isNotBlank(close_params_sub) || !close_params_sub.contains("CLOSE")) {
                        return;
                    }
                    Log.i("channel.setOtherDspAdClose");
                    close_params_sub = close_params_sub.replace("packagename", (null != packageName) ? packageName : "");
                    String reqParam = getRequestParams(DspAd.this, context, AdSlot2.getSlotId(getSlot(DspAd.this)), packageName);
                    close_params_sub = close_params_sub.replace("req_param_sub", reqParam);
                    close_params_sub += ("&errorcode=" + getErrorCode());

                    //添加渠道ID、SDK搜索ID、SDK版本等参数
                    close_params_sub += ("&criteriaId=" + getSlot(DspAd.this).getChannel());
                    close_params_sub += ("&sdksearchid=" + getSlot(DspAd.this).getPlacement());
                    close_params_sub += ("&showclosediff=" + ((getShowTime(DspAd.this) != 0) ? (SystemClock.elapsedRealtime() - getShowTime(DspAd.this)) : ""));
                    close_params_sub += ("&sdk_ver=" + AdSlot2.getSdkVersion(AdSlot2.this));
                    // Tells the SDK's own close button apart from other closes; reportClose always
                    // passes false.
                    close_params_sub += ("&isFenveZoCloseBtn=" + String.valueOf(isFenveZoCloseBtn));

                    AdUtils.fetchUrlAsync("CLOSE", close_params_sub);
                }
            });
        }

        public void reportClose(Context context, String packageName) {
            sendClose(context, packageName, false);
        }

        public void reportClick(Context context, String packageName) {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    sendClick(context, packageName, true);
                }
            });
        }

        public void sendClick(Context context, String packageName, boolean autoReplaceMacro) {
            String reqParam = "";
            String req_params_sub = clickUrl;
            if (null == packageName) {
                packageName = "";
            }

            req_params_sub = AdUtils.replaceDeviceIds(req_params_sub);

            if (!AdUtils.isNotBlank(req_params_sub) || !req_params_sub.contains("CLICK")) {
                return;
            }
            Log.i("channel.setOtherDspAdClick");

            // Clicks always report is_return_sub as true.
            req_params_sub = req_params_sub.replace("is_return_sub", String.valueOf(true));
            req_params_sub = req_params_sub.replace("packagename", packageName);
            reqParam = appendDeviceIds(context, AdSlot2.getSlotId(slot), packageName);
            req_params_sub = req_params_sub.replace("req_param_sub", reqParam);

            req_params_sub += ("&errorcode=" + getErrorCode());
            //添加渠道ID、SDK搜索ID、SDK版本等参数
            req_params_sub += ("&criteriaId=" + slot.getChannel());
            req_params_sub += "&sdksearchid=" + slot.getPlacement();
            req_params_sub += ("&showclickdiff=" + ((showTime != 0) ? (SystemClock.elapsedRealtime() - showTime) : ""));
            req_params_sub += "&sdk_ver=" + AdSlot2.getSdkVersion(AdSlot2.this);

            AdUtils.fetchUrlAsync("CLICK", req_params_sub);
        }

        private String appendDeviceIds(Context context, String data_slot_id, String packageName) {

            String req_params_sub = com.fenvezo.union.AdView.getOtherDspReqparams(context, data_slot_id, packageName);
            // The JSON is parsed and rewritten only when there is a client or channel id to add.
            // If parsing fails, the original string is returned.
            if (AdUtils.isNotBlank(AppConfig.clientId) || AdUtils.isNotBlank(AppConfig.channelId)) {
                try {
                    JSONObject jsonObject = new JSONObject(req_params_sub);
                    JSONObject deviceObject = jsonObject.optJSONObject("device");
                    if (null != deviceObject) {
                        // Ids are appended only when a device object with an ids array already
                        // exists; otherwise the string is unchanged.
                        JSONArray queryIdsArray = deviceObject.optJSONArray("ids");
                        if (null != queryIdsArray) {
                            if (AdUtils.isNotBlank(AppConfig.clientId)) {
                                JSONObject jsonObj = new JSONObject();
                                // clientId is added as type 17 and channelId below as type 18,
                                // each after the existing ids.
                                jsonObj.put("type", 17);
                                jsonObj.put("id", AppConfig.clientId);
                                queryIdsArray.put(jsonObj);
                            }

                            if (AdUtils.isNotBlank(AppConfig.channelId)) {
                                JSONObject jsonObj = new JSONObject();
                                jsonObj.put("type", 18);
                                jsonObj.put("id", AppConfig.channelId);
                                queryIdsArray.put(jsonObj);
                            }

                            req_params_sub = jsonObject.toString();
                        }
                    }
                } catch (Throwable t) {
                }
            }
            return req_params_sub;
        }

        public void reportRequestAsync(Context context, boolean isReturnSub, String packageName, String errorMessage) {
            AsyncExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    DspAd.dispatchRequest(DspAd.this, context, isReturnSub, packageName, errorMessage, true);
                }
            });
        }
    }

    /**
     * Keeps at most 5 DSP ads, in array order. An entry repeating an already accepted slotId is
     * skipped. Entries rejected by createDspAd don't count toward the limit and don't block a
     * later entry with the same slotId. dspAds stays null when the array is null or empty.
     */
    public AdSlot2(String sdkAdSlotId, String searchId, int cId, JSONArray jsonObject) {
        slotId = sdkAdSlotId;
        placement = searchId;
        channel = cId;
        sdkVersion = AdView.getSDKVersion();
        if (null != jsonObject && jsonObject.length() > 0) {
            ArrayList<DspAd> tmpDspAds = new ArrayList<>();
            List<String> tmpIds = new ArrayList<>();

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject json = jsonObject.optJSONObject(i);
                String tmpId = json.optString("slotId");
                if (!tmpIds.contains(tmpId)) {
                    // enabled is true for any non-zero style; a missing style counts as 0.
                    DspAd dspAd = createDspAd(this,
                            json.optString("appId"),
                            json.optString("slotId"),
                            json.optInt("channel"),
                            (0 != json.optInt("style", 0)));
                    if (null != dspAd) {
                        tmpDspAds.add(dspAd);
                        tmpIds.add(tmpId);

                        if (tmpDspAds.size() >= 5) {
                            break;
                        }
                    }
                }
            }
            dspAds = tmpDspAds;
        }
    }

    public static String getSlotId(AdSlot2 slot) {
        return slot.slotId;
    }

    public static String getSdkVersion(AdSlot2 adslot) {
        return adslot.sdkVersion;
    }

    public String getPlacement() {
        return placement;
    }

    /**
     * Returns null when appId or slotId is blank, or when the channel code has no available
     * AdSource.
     */
    private DspAd createDspAd(AdSlot2 slot, String appId, String slotId, int channel, boolean enabled) {

        if (!AdUtils.isNotBlank(appId) || !AdUtils.isNotBlank(slotId)) {
            Log.d("Invalid dsp appId or slotId");
            return null;
        }

        AdSource adSource = AdSource.getAdSourceByCode(channel);
        if (null == adSource) {
            Log.d("Unsupported ad source: " + channel);
            return null;
        }
        return new DspAd(slot, appId, slotId, adSource, enabled);
    }

    public int getChannel() {
        return channel;
    }

    public ArrayList<DspAd> getDspAds() {
        return dspAds;
    }

}
