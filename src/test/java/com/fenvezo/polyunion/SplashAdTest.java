package com.fenvezo.polyunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AdNetwork;

/**
 * A splash shown in a container the way BaseAdActivity.showSplashAd asks for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest extends AdTestSupport {

    private AdView requestSplash(String slotId) {
        AdRequestConfig config = new AdRequestConfig.Builder()
                .AdSize(20151019)
                .slotId(slotId)
                .requestTimeOutMillis(3200L)
                .gdtSplashTimeoutMillis(3200)
                .toutiaoSplashTimeoutMillis(3200)
                .widthPX(1080)
                .heightPX(1600)
                .splashContainer(container)
                .build();
        AdView adView = new AdView(activity, config);
        adView.setListener(recorder(null));
        return adView;
    }

    @Test
    public void splashFromTheFirstNetworkShowsInTheContainerAndIsDismissedBySkip() throws Exception {
        serve("splash1", dsp("5001001", "887001001", 57, 0), dsp(APP_ID, "fz_splash_1", 0, 0));
        requestSplash("splash1");
        await(() -> events.contains("show"));
        assertEquals("ready", events.get(0));
        assertNotNull("the network's ad is in the container", find(container, AdNetwork.BODY_ID));

        find(container, AdNetwork.BODY_ID).performClick();
        assertTrue("the network's click reaches the caller at once", events.contains("click"));
        find(container, AdNetwork.CLOSE_ID).performClick();
        await(() -> events.contains("dismissed"));
        assertEquals("[ready, show, click, dismissed]", events.toString());
        // The beacons go out on background threads, each on its own: wait for every one checked.
        awaitBeacons("RES", "ADREQ?slot=887001001", "VIEW?slot=887001001", "CLICK?slot=887001001",
                "CLOSE?slot=887001001");
        String res = firstBeacon("RES");
        assertTrue(res, res.contains("ret=true") && res.contains("[5001001_887001001_success(57)]"));
        String adreq = firstBeacon("ADREQ?slot=887001001");
        assertTrue(adreq, adreq.contains("ret=true"));
    }

    @Test
    public void whenTheFirstNetworkHasNoAdTheNextSlotServes() throws Exception {
        serve("splash2", dsp("5001001", "887001009", 57, 0), dsp(APP_ID, "fz_splash_1", 0, 0));
        AdNetwork.setNoFill(AdNetwork.TOUTIAO, "887001009", true);
        requestSplash("splash2");
        await(() -> events.contains("show"));
        awaitBeacons("RES", "ADREQ?slot=887001009");
        assertNotNull(find(container, AdNetwork.BODY_ID));
        String res = firstBeacon("RES");
        assertTrue(res, res.contains("[5001001_887001009_onError:%2040001no%20ad(57)]__[" + APP_ID + "_fz_splash_1_success(0)]"));
        String adreq = firstBeacon("ADREQ?slot=887001009");
        assertTrue(adreq, adreq.contains("ret=false"));

        passTime(AdNetwork.SPLASH_MS);
        assertTrue("the own network's splash ends by itself", events.contains("dismissed"));
    }

    @Test
    public void whenNoSlotIsLeftTheCallerHearsOnAdFailed() throws Exception {
        serve("splash3", dsp("1101001", "7001009", 34, 0));
        AdNetwork.setNoFill(AdNetwork.GDT, "7001009", true);
        requestSplash("splash3");
        assertEquals("failed:onNoAD: 5004no ad", firstEvent());
        assertNull(find(container, AdNetwork.BODY_ID));
    }

    @Test
    public void aStrategyWithoutSlotsOrUnreachableEndsInOnAdFailed() throws Exception {
        requestSplash("not_configured");
        assertEquals("failed:无可用dsp广告位", firstEvent());

        events.clear();
        System.setProperty("fenvezo.strategy.url", "http://127.0.0.1:1/strategy");
        requestSplash("splash1");
        assertTrue(firstEvent(), firstEvent().startsWith("failed:dsp获取异常["));
    }
}
