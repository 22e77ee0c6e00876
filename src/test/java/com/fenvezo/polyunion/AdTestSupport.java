package com.fenvezo.polyunion;

import com.ixvirex.adocker.AppTestSupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.listener.RewardVideoListener;
import com.fenvezo.polyunion.view.NativeAdsResponse;
import com.fenvezo.server.StrategyServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.AdManager;
import standin.AdNetwork;

/**
 * Runs the ad SDK as the app starts it (AdManager.initScreenSize, then AdView.initSDK) against the
 * strategy stand-in server and the stand-in ad networks.
 */
public abstract class AdTestSupport extends AppTestSupport {
    protected static final String APP_ID = AdManager.appId;
    protected FragmentActivity activity;
    protected RelativeLayout container;
    protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startAds() throws Exception {
        strategy = new StrategyServer(0);
        System.setProperty("fenvezo.strategy.url", strategy.strategyUrl());
        AdManager.initScreenSize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new RelativeLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
    }

    /** One DSP slot as the strategy server hands it out. */
    protected static JSONObject dsp(String appId, String slotId, int channel, int style) throws Exception {
        return new JSONObject().put("appId", appId).put("slotId", slotId).put("channel", channel).put("style", style);
    }

    protected void serve(String slotId, JSONObject... dsps) {
        JSONArray array = new JSONArray();
        for (JSONObject d : dsps) {
            array.put(d);
        }
        strategy.setSlots(APP_ID, slotId, array);
    }

    /**
     * A splash, interstitial or banner listener that records each callback in events; then runs
     * onReady (if not null) from onAdReady, as a caller that shows the ad once it is ready does.
     */
    protected AdViewListener recorder(final Runnable onReady) {
        return new AdViewListener() {
            public void onAdReady() {
                events.add("ready");
                if (onReady != null) onReady.run();
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onAdClick(String message) {
                events.add("click");
            }

            public void onAdDismissed(String message) {
                events.add("dismissed");
            }

            public void onAdFailed(String message) {
                events.add("failed:" + message);
            }

            public void onAdSwitch() {
                events.add("switch");
            }
        };
    }

    /** A reward video listener that records each callback in events; then runs onCached (if not null). */
    protected RewardVideoListener rewardRecorder(final Runnable onCached) {
        return new RewardVideoListener() {
            public void onAdReady() {
                events.add("ready");
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onAdClick() {
                events.add("click");
            }

            public void onAdFailed(String message) {
                events.add("failed:" + message);
            }

            public void onAdClose() {
                events.add("close");
            }

            public void onAdReward() {
                events.add("reward");
            }

            public void onVideoComplete() {
                events.add("complete");
            }

            public void onVideoCached() {
                events.add("cached");
                if (onCached != null) onCached.run();
            }
        };
    }

    /** A native ad's action listener that records each callback in events. */
    protected NativeAdsResponse.NativeActionListener actionRecorder() {
        return new NativeAdsResponse.NativeActionListener() {
            public void onAdClick() {
                events.add("click");
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onError(String error) {
                events.add("error");
            }

            public void onExpressRenderFail(String error) {
                events.add("renderFail");
            }

            public void onExpressRenderSuccess(View view, float width, float height) {
                events.add("rendered");
            }

            public void onExpressRenderTimeout() {
                events.add("renderTimeout");
            }

            public void onAdClose(String dislikeReason) {
                events.add("close:" + dislikeReason);
            }
        };
    }

    /** The first callback the caller heard, once there is one. */
    protected String firstEvent() throws InterruptedException {
        await(() -> !events.isEmpty());
        return events.get(0);
    }

    /** Closes the latest full-screen ad (interstitial or video) by its "×". */
    protected static void closeLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById(AdNetwork.CLOSE_ID).performClick();
    }

    /**
     * Waits for the beacons (prefixes); they are sent from background threads in no fixed order,
     * so a beacon seen does not mean an earlier one has arrived.
     */
    protected void awaitBeacons(final String... prefixes) throws InterruptedException {
        await(() -> {
            for (String prefix : prefixes) {
                if (!beacon(prefix)) return false;
            }
            return true;
        });
    }

    protected boolean beacon(String prefix) {
        for (String b : strategy.beacons()) {
            if (b.startsWith(prefix)) return true;
        }
        return false;
    }

    protected String firstBeacon(String prefix) {
        for (String b : strategy.beacons()) {
            if (b.startsWith(prefix)) return b;
        }
        return null;
    }

    /** The ad view of a stand-in network shown anywhere below root, or null. */
    protected static View find(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
