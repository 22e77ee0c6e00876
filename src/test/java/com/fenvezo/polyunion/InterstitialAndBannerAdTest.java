package com.fenvezo.polyunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetwork;

/**
 * The SDK's interstitial (as BaseAdActivity.loadInterstitialAd asks for it: shown from onAdReady)
 * and banner.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAndBannerAdTest extends AdTestSupport {

    private void interstitialIsShownOnceAndClosed(String slotId) throws Exception {
        AdRequestConfig config = new AdRequestConfig.Builder()
                .AdSize(20151020).slotId(slotId).widthDp(300).heightDp(0)
                .requestTimeOutMillis(3200L).gdtSplashTimeoutMillis(3200).toutiaoSplashTimeoutMillis(3200)
                .widthPX(1000).heightPX(1600).build();
        AdView view = new AdView(activity, config);
        view.setListener(recorder(view::showInterstialAd));
        await(() -> events.contains("show"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        closeLatestDialog();
        await(() -> events.contains("dismissed"));
        assertFalse(dialog.isShowing());
        assertEquals(1, events.stream().filter("show"::equals).count());
    }

    @Test
    public void ownNetworkInterstitialIsShownWhenReadyAndClosed() throws Exception {
        serve("s6a7d9de4", dsp(APP_ID, "fz_interstitial_1", 0, 0));
        interstitialIsShownOnceAndClosed("s6a7d9de4");
        awaitBeacons("RES");
    }

    @Test
    public void networkInterstitialIsShownWhenReadyAndClosed() throws Exception {
        serve("inter2", dsp("1101001", "7001003", 34, 0));
        interstitialIsShownOnceAndClosed("inter2");
        awaitBeacons("CLOSE?slot=7001003");
    }

    @Test
    public void bannerIsShownInTheAdViewAndClosedByItsButton() throws Exception {
        serve("banner1", dsp(APP_ID, "fz_banner_1", 0, 0));
        AdRequestConfig config = new AdRequestConfig.Builder()
                .AdSize(20151018).slotId("banner1").widthDp(320).heightDp(50).build();
        final AdView view = new AdView(activity, config);
        container.addView(view);
        view.setListener(recorder(null));
        await(() -> view.getChildCount() > 0);
        // Robolectric's window never reports itself visible to views added later; a phone's does,
        // and the network's banner starts loading then.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        await(() -> {
            passTime(200);
            return events.contains("show");
        });
        assertTrue(events.contains("ready"));
        assertNotNull("the banner is in the ad view", find(view, AdNetwork.BODY_ID));
        find(view, AdNetwork.CLOSE_ID).performClick();
        await(() -> events.contains("dismissed"));
    }
}
