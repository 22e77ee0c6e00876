package com.fenvezo.polyunion;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.fenvezo.polyunion.view.AdView;
import com.fenvezo.polyunion.view.InitSDKConfig;
import com.fenvezo.server.StrategyServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.AdNetwork;

/**
 * Runs the ad SDK as the app does (AdView.initSDK with AdManager's settings) against the
 * strategy stand-in server and the stand-in ad networks.
 */
public abstract class AdTestSupport {
    protected static final String APP_ID = "YOUR_FENVEZO_APP_ID";
    protected StrategyServer server;
    protected FragmentActivity activity;
    protected RelativeLayout container;
    protected final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startAds() throws Exception {
        server = new StrategyServer(0);
        System.setProperty("fenvezo.strategy.url", server.strategyUrl());
        AdNetwork.reset();
        InitSDKConfig config = new InitSDKConfig.Builder()
                .AppId(APP_ID)
                .TTAppName("ADocker")
                .RewardVideoScreenDirection(1)
                .TTAdLoadingPageTheme(0)
                .TTAllowDownloadNetworkTypes(5, 3, 4)
                .ShowSGNotifyDownLoadStatus(true)
                .build();
        AdView.initSDK(RuntimeEnvironment.getApplication(), config);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new RelativeLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("fenvezo.strategy.url");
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
        server.setSlots(APP_ID, slotId, array);
    }

    /** Runs the main looper (and lets the strategy and beacon threads work) until done or 10 s. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out; events " + events + ", beacons " + server.beacons());
    }

    protected void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected boolean beacon(String prefix) {
        for (String b : server.beacons()) {
            if (b.startsWith(prefix)) return true;
        }
        return false;
    }

    protected String firstBeacon(String prefix) {
        for (String b : server.beacons()) {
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
