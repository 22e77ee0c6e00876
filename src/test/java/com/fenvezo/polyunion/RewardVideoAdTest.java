package com.fenvezo.polyunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdNetwork;

/**
 * A reward video asked for as RewardVideoAd2 does (AdSize 20151021, shown once cached): loaded,
 * shown, played to its end, rewarded and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest extends AdTestSupport {

    private AdView request(final boolean showWhenCached) {
        AdRequestConfig config = new AdRequestConfig.Builder().AdSize(20151021).slotId("s1ef9f5da")
                .widthPX(1080).heightPX(1920).build();
        final AdView adView = new AdView(activity, config);
        adView.setRewardVideoListener(rewardRecorder(!showWhenCached ? null : () -> {
            if (adView.isRewardVideoOk()) adView.showRewardVideoAd();
        }));
        return adView;
    }

    @Test
    public void videoIsShownWhenCachedAndRewardsWhenWatchedToTheEnd() throws Exception {
        serve("s1ef9f5da", dsp("1101001", "7001001", 34, 0));
        request(true);
        await(() -> events.contains("show"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        passTime(AdNetwork.VIDEO_MS);
        closeLatestDialog();
        await(() -> events.contains("close"));
        assertEquals("[cached, ready, show, complete, reward, close]", events.toString());
        awaitBeacons("VIEW?slot=7001001", "CLOSE?slot=7001001");
    }

    @Test
    public void ownNetworkVideoClosedBeforeItsEndGivesNoReward() throws Exception {
        serve("s1ef9f5da", dsp(APP_ID, "fz_video_1", 0, 0));
        AdView adView = request(false);
        await(() -> events.contains("ready"));
        assertTrue(adView.isRewardVideoOk());
        adView.showRewardVideoAd();
        await(() -> events.contains("show"));
        closeLatestDialog();
        await(() -> events.contains("close"));
        assertFalse(events.contains("reward"));
        assertFalse("a shown video cannot be shown again", adView.isRewardVideoOk());
    }

    @Test
    public void noVideoAnywhereReportsFailure() throws Exception {
        serve("s1ef9f5da", dsp("1101001", "7001009", 34, 0));
        AdNetwork.setNoFill(AdNetwork.GDT, "7001009", true);
        request(true);
        assertEquals("failed:onError: 5004no ad", firstEvent());
    }
}
