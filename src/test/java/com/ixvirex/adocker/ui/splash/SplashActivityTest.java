package com.ixvirex.adocker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvezo.server.StrategyServer;
import com.ixvirex.adocker.AppStartSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.ads.AdManager;
import app.config.FeatureConfig;
import app.data.DataManager;

import jonathanfinerty.once.Once;

import standin.AdNetwork;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Issue 5, jobs 1-3: the launcher screen on a first and on later starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppStartSupport {

    @Test
    public void firstStartAgreeCountsOnlyWithTheBoxTicked() {
        SplashActivity splash = launchSplash();
        DialogFragment declare = dialog(splash, "declare");
        assertNotNull(declare);
        assertFalse("agree or exit only", declare.isCancelable());

        click(declare.requireView(), android.R.id.button3);
        assertNull("unticked agree stays", next(splash));
        assertFalse(Once.beenDone("show_welcome_dialog"));
        assertEquals(View.VISIBLE, declare.requireView().findViewById(R.id.tv_please_agree).getVisibility());

        declare.requireView().findViewById(R.id.checkbox).performClick();
        click(declare.requireView(), android.R.id.button3);
        assertTrue(Once.beenDone("show_welcome_dialog"));
        assertEquals(GuideActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartExitClosesTheApp() {
        SplashActivity splash = launchSplash();
        click(dialog(splash, "declare").requireView(), android.R.id.button1);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertFalse(Once.beenDone("show_welcome_dialog"));
    }

    @Test
    public void guideShowsOnceAndItsLastPageOpensTheMainScreen() {
        Intent guideIntent = agreeOnFirstStart();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertTrue("this channel has red packets", FeatureConfig.isRedPacketEnabled());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, guide.mButton.getVisibility());
        pager.setCurrentItem(3, false);
        assertEquals(View.VISIBLE, guide.mButton.getVisibility());
        click(guide.getWindow().getDecorView(), R.id.bt_guide);
        assertEquals(MainActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());

        SplashActivity again = launchSplash();
        assertNull(dialog(again, "declare"));
        passTime(2000);
        assertEquals("the guide shows once", MainActivity.class.getName(), next(again));
    }

    /** Consent, then the main screen, which fetches the config with the backend's ad rules. */
    private static void firstStartUpToTheMainScreen() throws InterruptedException {
        agreeOnFirstStart();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !data().getAppConfig().isEmpty());
        main.pause().stop().destroy();
    }

    @Test
    public void laterStartShowsTheSplashAdWhereTheRulesAllowAndThenGoesOn() throws Exception {
        firstStartUpToTheMainScreen();
        StrategyServer strategy = new StrategyServer(0);
        System.setProperty("fenvezo.strategy.url", strategy.strategyUrl());
        try {
            strategy.setSlots(AdManager.appId, "AD_SLOT_ID_PLACEHOLDER", new JSONArray().put(new JSONObject()
                    .put("appId", AdManager.appId).put("slotId", "fz_splash_1").put("channel", 0).put("style", 0)));
            SplashActivity splash = launchSplash();
            View container = splash.findViewById(R.id.ad_container);
            assertEquals(View.VISIBLE, container.getVisibility());
            await(() -> splash.hasSplashAd() && ((android.view.ViewGroup) container).getChildCount() > 0);
            assertNull("the app waits for the ad", next(splash));
            passTime(AdNetwork.SPLASH_MS + 100);
            assertEquals(MainActivity.class.getName(), next(splash));
        } finally {
            strategy.stop();
            System.clearProperty("fenvezo.strategy.url");
        }
    }

    @Test
    public void laterStartGoesOnWhenTheAdFails() throws Exception {
        firstStartUpToTheMainScreen();
        StrategyServer strategy = new StrategyServer(0);
        System.setProperty("fenvezo.strategy.url", strategy.strategyUrl());
        try {
            SplashActivity splash = launchSplash();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_container).getVisibility());
            String[] started = new String[1];
            await(() -> {
                passTime(100);
                return (started[0] = next(splash)) != null;
            });
            assertEquals("no slot for the splash: the app goes on", MainActivity.class.getName(), started[0]);
        } finally {
            strategy.stop();
            System.clearProperty("fenvezo.strategy.url");
        }
    }

    @Test
    public void laterStartOfAVipSkipsTheAdAndOpensTheMainScreenAfterTwoSeconds() throws Exception {
        firstStartUpToTheMainScreen();
        User vip = new User();
        vip.setLoggedInMode(DataManager.LoginMode.LOGGED_IN_MODE_SERVER);
        vip.setVipMode(DataManager.VipMode.PERMANENT_VIP);
        data().setCurrentUser(vip);

        SplashActivity splash = launchSplash();
        assertEquals(View.GONE, splash.findViewById(R.id.ad_container).getVisibility());
        passTime(1900);
        assertNull(next(splash));
        passTime(200);
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
