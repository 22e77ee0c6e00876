package com.fenvezo.polyunion.util;

import android.content.Context;

import com.fenvezo.polyunion.bean.AdSlot2;
import com.fenvezo.polyunion.view.InitSDKConfig;
import com.fenvezo.polyunion.view.Log;
import com.baidu.mobads.BaiduAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.KsAdSDK;
import com.qq.e.comm.GDTAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Initialises the network SDK of a DSP slot with that slot's app id, once per network and app id,
 * before its loader runs. FENVEZO needs none (AdView.setAppId), nor Sogou (its client takes the
 * app id).
 */
public class SdkInitializer {
    private static SdkInitializer instance;
    private final Context context;
    private final Map<String, String> initialised = new HashMap<>();

    private SdkInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SdkInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new SdkInitializer(context);
        }
        return instance;
    }

    public synchronized void initSdk(AdSlot2.DspAd dspAd) {
        if (dspAd == null || dspAd.getAdSource() == null) {
            return;
        }
        String network = dspAd.getAdSource().getName();
        String appId = dspAd.getAppId();
        if (appId.equals(initialised.get(network))) {
            return;
        }
        InitSDKConfig config = AppConfig.getConfig();
        try {
            switch (dspAd.getAdSource()) {
                case TOUTIAO:
                    TTAdSdk.init(context, appId, config == null ? "" : config.getTtAppName());
                    break;
                case GDT:
                    GDTAdSdk.init(context, appId);
                    break;
                case KUAISHOU:
                    KsAdSDK.init(context, appId, config == null ? "" : config.getKsAppName());
                    break;
                case BAIDU:
                    BaiduAdSdk.init(context, appId);
                    break;
                default:
                    break;
            }
            initialised.put(network, appId);
        } catch (Throwable t) {
            Log.e("initSdk " + network + " failed", t);
        }
    }
}
