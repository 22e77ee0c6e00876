package app.config;

import com.ixvirex.adocker.AppTestSupport;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DataManager;
import app.di.component.DaggerAppComponent;
import app.di.module.AppModule;

/**
 * Ad and feature decisions from the server config, loaded the way the app loads it: stored by the
 * data manager, then read back at start (AppConfig.init, AppConfig.loadConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigDecisionTest extends AppTestSupport {

    private DataManager dataManager;

    @Before
    public void setUp() {
        dataManager = DaggerAppComponent.builder().appModule(new AppModule(app)).build().provideRepository();
        AppConfig.resetAll();
        AppConfig.init(app);
    }

    private void load(String feature, String adList) {
        dataManager.setAppConfig("{\"status\":200,\"data\":{\"feature\":\"" + feature + "\",\"recommend\":\"\","
                + "\"switch\":true,\"ad_list\":[" + adList + "]}}");
        AppConfig.loadConfig(dataManager.getAppConfig());
    }

    private static String rule(int type, int event, boolean on, int maxPerDay, int intervalMinutes) {
        return rule(type, event, on, maxPerDay, intervalMinutes, 1, 0);
    }

    private static String rule(int type, int event, boolean on, int maxPerDay, int intervalMinutes,
            int fromTrigger, int everyNth) {
        return "{\"id\":1,\"ad_type\":" + type + ",\"ads_trigger_event\":" + event + ",\"switch\":" + on
                + ",\"ad_max_time\":" + maxPerDay + ",\"ad_interval\":" + intervalMinutes
                + ",\"ads_trigger_what_times\":" + fromTrigger + ",\"ads_trigger_numbers\":" + everyNth
                + ",\"white_list\":\"\"}";
    }

    @Test
    public void splashAdStopsAtTheDailyCap() {
        load("", rule(1, 1, true, 2, 0));
        assertTrue(AdConfig.canShowAd(1, 1));
        AdConfig.reportAdShow(1, 1);
        assertTrue(AdConfig.canShowAd(1, 1));
        AdConfig.reportAdShow(1, 1);
        assertFalse(AdConfig.canShowAd(1, 1));
    }

    @Test
    public void intervalSwitchAndMissingRulesRefuse() {
        load("", rule(4, 10, true, 5, 30) + "," + rule(2, 3, false, 5, 0));
        assertTrue(AdConfig.canShowAd(4, 10));
        AdConfig.reportAdShow(4, 10);
        assertFalse("shown less than 30 minutes ago", AdConfig.canShowAd(4, 10));
        assertFalse("switched off", AdConfig.canShowAd(2, 3));
        assertFalse("no rule", AdConfig.canShowAd(1, 2));

        // An empty ad list turns every ad off.
        load("", "");
        assertFalse(AdConfig.canShowAd(4, 10));
    }

    @Test
    public void aRuleFromTheThirdTriggerOnEverySecondShowsNothingBefore() {
        load("", rule(4, 10, true, 5, 0, 3, 2));
        assertFalse("the first trigger comes before the third", AdConfig.canShowAd(4, 10));
    }

    @Test
    public void featuresFromConfigSwitchOnWechatPay() {
        load("", "");
        // The default channel keeps the channel-driven entries on.
        assertTrue(FeatureConfig.isRedPacketEnabled());
        assertTrue(FeatureConfig.isDownloadAppEnabled());

        load("red_packet,wechat_pay", "");
        assertTrue(FeatureConfig.isWechatPayEnabled());
        assertTrue(FeatureConfig.isVirtualLocationEnabled());
    }
}
