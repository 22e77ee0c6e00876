package com.ixvirex.adocker.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.guide.GuideActivity;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.config.FeatureConfig;

import jonathanfinerty.once.Once;

import standin.AdNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher screen on a first and on later starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    @Test
    public void firstStartAgreeCountsOnlyWithTheBoxTicked() {
        SplashActivity splash = open(SplashActivity.class);
        DialogFragment consent = dialog(splash, "declare");
        assertFalse("agree or exit only", consent.isCancelable());

        click(consent.requireView(), android.R.id.button3);
        assertNull("unticked agree stays", next(splash));
        assertFalse(Once.beenDone("show_welcome_dialog"));
        assertEquals(View.VISIBLE, consent.requireView().findViewById(R.id.tv_please_agree).getVisibility());

        click(consent.requireView(), R.id.checkbox);
        click(consent.requireView(), android.R.id.button3);
        assertTrue(Once.beenDone("show_welcome_dialog"));
        assertEquals(GuideActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstStartExitClosesTheApp() {
        SplashActivity splash = open(SplashActivity.class);
        click(dialog(splash, "declare").requireView(), android.R.id.button1);
        assertTrue(splash.isFinishing());
        assertNull(next(splash));
        assertFalse(Once.beenDone("show_welcome_dialog"));
    }

    @Test
    public void guideShowsOnceAndItsLastPageOpensTheMainScreen() {
        GuideActivity guide = open(GuideActivity.class, agreeOnFirstStart());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertTrue("this channel has red packets", FeatureConfig.isRedPacketEnabled());
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, guide.mButton.getVisibility());
        pager.setCurrentItem(3, false);
        assertEquals(View.VISIBLE, guide.mButton.getVisibility());
        click(guide, R.id.bt_guide);
        assertEquals(MainActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());

        SplashActivity again = open(SplashActivity.class);
        assertNull(dialog(again, "declare"));
        passTime(2000);
        assertEquals("the guide shows once", MainActivity.class.getName(), next(again));
    }

    /** Consent, then the main screen, which fetches the config with the backend's ad rules. */
    private void firstStartUpToTheMainScreen() {
        agreeOnFirstStart();
        open(MainActivity.class);
        await(() -> !data().getAppConfig().isEmpty());
    }

    /** A later start, the ad strategy stand-in serving this splash slot or none. */
    private SplashActivity laterStart(boolean splashSlot) throws Exception {
        firstStartUpToTheMainScreen();
        serveSplashAd(splashSlot ? "AD_SLOT_ID_PLACEHOLDER" : null);
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ad_container).getVisibility());
        return splash;
    }

    @Test
    public void laterStartShowsTheSplashAdWhereTheRulesAllowAndThenGoesOn() throws Exception {
        SplashActivity splash = laterStart(true);
        await(() -> splash.hasSplashAd() && ((ViewGroup) splash.findViewById(R.id.ad_container)).getChildCount() > 0);
        assertNull("the app waits for the ad", next(splash));
        passTime(AdNetwork.SPLASH_MS + 100);
        assertEquals(MainActivity.class.getName(), next(splash));
    }

    @Test
    public void laterStartGoesOnWhenTheAdFails() throws Exception {
        SplashActivity splash = laterStart(false);
        String[] started = new String[1];
        awaitWhileTimePasses(100, () -> (started[0] = next(splash)) != null);
        assertEquals("no slot for the splash: the app goes on", MainActivity.class.getName(), started[0]);
    }

    @Test
    public void laterStartOfAVipSkipsTheAdAndOpensTheMainScreenAfterTwoSeconds() {
        agreeOnFirstStart();
        logInAsVip();
        SplashActivity splash = open(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.ad_container).getVisibility());
        passTime(1900);
        assertNull(next(splash));
        passTime(200);
        assertEquals(MainActivity.class.getName(), next(splash));
    }
}
