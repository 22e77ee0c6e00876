package com.fenvezo.polyunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvezo.polyunion.listener.NativeAdsListener;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.NativeAd;
import com.fenvezo.polyunion.view.NativeAdsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.AdNetwork;

/**
 * Native feed ads asked for and rendered into a layout the way the cleanup screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest extends AdTestSupport {
    private final List<NativeAdsResponse> ads = new ArrayList<>();

    private void requestAndRender(String slotId) {
        AdRequestConfig config = new AdRequestConfig.Builder()
                .slotId(slotId)
                .widthDp(328).heightDp(0)
                .widthPX(328).heightPX(1600)
                .requestCount(1).isVideoVoiceOn(false).isVideoAutoPlay(true)
                .requestTimeOutMillis(5 * 1000).showConfirmDownloadNoWifi(true)
                .build();
        new NativeAd(activity, config).setListener(new NativeAdsListener() {
            public void onAdFailed(String message) {
                events.add("failed:" + message);
            }

            public void onAdReady(ArrayList<NativeAdsResponse> list) {
                for (NativeAdsResponse response : list) {
                    ads.add(response);
                    response.setNativeActionListener(actionRecorder());
                    if (response.isExpressAd()) {
                        response.render();
                    }
                    View adView = response.getExpressAdView();
                    if (adView != null) container.addView(adView);
                }
                events.add("ready");
            }
        });
    }

    @Test
    public void templateAdsRenderIntoTheLayoutAndReportShowAndClick() throws Exception {
        serve("CLEAN_NATIVE_AD_SLOT_ID", dsp("5001001", "887001002", 57, 1));
        requestAndRender("CLEAN_NATIVE_AD_SLOT_ID");
        await(() -> events.contains("rendered") && events.contains("show"));
        assertEquals(1, ads.size());
        assertTrue(ads.get(0).isExpressAd());
        assertNotNull(find(container, AdNetwork.BODY_ID));
        find(container, AdNetwork.BODY_ID).performClick();
        assertTrue(events.contains("click"));
        awaitBeacons("VIEW?slot=887001002", "CLICK?slot=887001002");
        passTime(5000);
        assertFalse("a rendered ad does not time out", events.contains("renderTimeout"));
    }

    @Test
    public void ownNetworkAdsAreSelfRenderAndGiveNoTemplateView() throws Exception {
        serve("native2", dsp(APP_ID, "fz_native_1", 0, 0));
        requestAndRender("native2");
        await(() -> events.contains("ready"));
        assertEquals(1, ads.size());
        assertFalse(ads.get(0).isExpressAd());
        assertNull(ads.get(0).getExpressAdView());
        assertEquals("FENVEZO ad fz_native_1", ads.get(0).getTitle());
    }

    @Test
    public void whenTheFirstNetworkFailsTheNextServesAndWhenAllFailTheCallerHears() throws Exception {
        serve("native3", dsp("1101001", "7001009", 34, 1), dsp("5001001", "887001002", 57, 1));
        AdNetwork.setNoFill(AdNetwork.GDT, "7001009", true);
        requestAndRender("native3");
        await(() -> events.contains("ready"));
        assertEquals(1, ads.size());

        events.clear();
        AdNetwork.setNoFill(AdNetwork.TOUTIAO, "887001002", true);
        requestAndRender("native3");
        assertEquals("failed:onError: 40001no ad", firstEvent());
    }
}
