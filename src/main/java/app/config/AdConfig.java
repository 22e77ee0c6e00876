/*
 * Decides whether an ad may show for a pair of ad type and trigger event, using rules loaded from
 * server config and counters kept in SharedPreferences. loadRules turns each AdListBean into an
 * AdRule stored under the key "type#event". checkAdShow looks up that rule and compares it with
 * three values stored under the same key: shows today, the time of the last show and the event
 * count. reportAdShow records a show and moves the event count on, and countEventTrigger adds to
 * the count when a published check refuses. initPrefs must run before any check, report or count,
 * because each one reads adPrefs.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvirex.adocker.data.network.model.ConfigResponse;

import app.client.core.util.debug.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AdConfig {
    
    /**
     * Name of the SharedPreferences file that holds every counter and timestamp this class writes.
     */
    public static final String AD_PREFS_NAME = "prefs_ad_config";

    public static final String SPLASH_KEY = "splash";
    /**
     * Joins the parts of each key: type 101 and event 2 give the rule key "101#2" and stored keys
     * such as "101#2#ad_num" and "101#2#ad_time".
     */
    public static final String KEY_SEPARATOR = "#";
    public static final String AD_NUM_KEY = "ad_num";
    public static final String AD_EVENT_NUM_KEY = "ad_event_num";
    public static final String AD_TIME_KEY = "ad_time";

    public static final int SLOT_ONE = 1;
    public static final int SLOT_TWO = 2;
    public static final int SLOT_THREE = 3;
    public static final int SLOT_FOUR = 4;

    public static final int TYPE_BANNER_ID = 100;
    public static final int TYPE_INTERSTITIAL_ID = 101;
    
    public static final int EVENT_APP_START = 1;
    public static final int EVENT_APP_LAUNCH = 2;
    public static final int EVENT_APP_EXIT = 3;
    public static final int EVENT_LOCK = 4;
    public static final int EVENT_UNLOCK = 5;
    public static final int EVENT_CLONE = 6;
    public static final int EVENT_INSTALL = 7;
    public static final int EVENT_UNINSTALL = 8;
    public static final int EVENT_SHARE = 9;
    public static final int EVENT_PRAISE = 10;
    
    /**
     * Null until initPrefs runs, so reading it earlier throws NullPointerException.
     */
    private static SharedPreferences adPrefs;
    
    /**
     * Rules keyed by "adType#triggerEvent" and shared by every caller; a later entry with the same
     * key replaces the earlier one.
     */
    private static HashMap<String, AdRule> adRules = new HashMap<>();

    /**
     * Settings for one type and event pair, copied from one AdListBean; checkAdShow reads the
     * switch, maxTime, interval, triggerNums and triggerWhatTimes.
     */
    public static class AdRule {
        private int triggerEvent; // 触发事件
        private int triggerNums; // 事件触发次数间隔
        private int triggerWhatTimes; // 事件触发第几次
        private int adType; // 广告位
        private int interval; // 间隔(分钟)
        private int maxTime; // 每天最大次数
        private boolean switchOn; // 是否启用
        /**
         * Stays an empty list unless the config carries a non-empty whiteListStr.
         */
        private List<String> whiteList = new ArrayList<>();

        /**
         * A null config leaves every field at its default: switch off, numbers 0 and an empty
         * white list. checkAdShow then refuses the rule as turned off.
         */
        public AdRule(ConfigResponse.DataBean.AdListBean config) {
            if (config == null) {
                return;
            }
            switchOn = config.isAdSwitch();
            adType = config.getAdType();
            interval = config.getAdInterval();
            maxTime = config.getAdMaxTime();
            triggerEvent = config.getAdTriggerEvent();
            triggerWhatTimes = config.getAdTriggerWhatTimes();
            triggerNums = config.getAdTriggerNums();
            try {
                String whiteListStr = config.getWhiteListStr();
                if (!TextUtils.isEmpty(whiteListStr)) {
                    // Splits on commas with no trimming, so "a, b" yields "a" and " b".
                    String[] whites = whiteListStr.split(",");
                    // A string of only commas, such as ",,", splits to a zero-length array and
                    // keeps the empty list.
                    if (whites.length > 0) {
                        // Arrays.asList is backed by the array and has a fixed size, so add or
                        // remove on this list throws.
                        whiteList = Arrays.asList(whites);
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }

        public int getInterval() {
            return interval;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public int getTriggerEvent() {
            return triggerEvent;
        }

        public int getTriggerNums() {
            return triggerNums;
        }

        public int getTriggerWhatTimes() {
            return triggerWhatTimes;
        }

        public int getAdType() {
            return adType;
        }

        public List<String> getWhiteList() {
            return whiteList;
        }

        public boolean isSwitchOn() {
            return switchOn;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setMaxTime(int maxTime) {
            this.maxTime = maxTime;
        }

        public void setSwitchOn(boolean switchOn) {
            this.switchOn = switchOn;
        }

        public void setTriggerEvent(int triggerEvent) {
            this.triggerEvent = triggerEvent;
        }

        public void setTriggerNums(int triggerNums) {
            this.triggerNums = triggerNums;
        }

        public void setTriggerWhatTimes(int triggerWhatTimes) {
            this.triggerWhatTimes = triggerWhatTimes;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
        }
    }
    
    /**
     * Use this when the event has really happened: a refusal after the switch check also counts
     * the event.
     */
    public static boolean shouldShowAd(int adType, int triggerEvent) {
        return checkAdShow(adType, triggerEvent, true);
    }
    
    /**
     * Same check with publish false, so a refusal leaves the event count alone; suits asking in
     * advance.
     */
    public static boolean canShowAd(int adType, int triggerEvent) {
        return checkAdShow(adType, triggerEvent, false);
    }

    /**
     * Tests run in order, and a missing or switched-off rule refuses without touching any counter.
     * If the last stored show fell on a different calendar day, the ad shows at once. Otherwise,
     * including when nothing has shown yet, three tests must pass: today's shows are under
     * maxTime, at least interval minutes have passed, and the event count meets triggerWhatTimes
     * and, when set, the triggerNums step. Nothing here records a show; the caller does that with
     * reportAdShow.
     */
    public static boolean checkAdShow(int adType, int triggerEvent, boolean publish) {
        String slotIndexKey = adType + KEY_SEPARATOR + triggerEvent;
        AdRule rule = adRules.get(slotIndexKey);
        if (rule == null) {
            Logger.log(AppConfig.TAG, "ad(%s) has no config!", slotIndexKey);
            return false;
        }
        if (!rule.isSwitchOn()) {
            Logger.log(AppConfig.TAG, "ad(%s) turn off!", slotIndexKey);
            return false;
        }
        String adNumKey = adCountKey(slotIndexKey);
        String adTimeKey = adTimeKey(slotIndexKey);
        long currTime = System.currentTimeMillis();
        long last = adPrefs.getLong(adTimeKey, 0L);
        int times = adPrefs.getInt(adNumKey, 0);
        // With no earlier show, last is 0, so apart covers the whole epoch in minutes and the
        // interval test passes.
        int apart = minutesBetween(currTime, last);
        
        // Defaults to 1, so a slot whose event was never counted is treated as being on its first
        // trigger.
        int eventNumTimes = adPrefs.getInt(eventCountKey(slotIndexKey), 1);
        
        // 从未展示过或同一天内：按次数、间隔和事件次数判断；跨天后直接展示
        if (last == 0 || isSameDay(currTime, last)) {
            // 达到每天次数上限或在间隔内，不显示！
            if (!(times < rule.getMaxTime() && apart >= rule.getInterval())) {
                Logger.log(AppConfig.TAG, "ad-4(type: %s,event: %s) can not show (times: %s ,diff: %s, event times: %s)!", adType, triggerEvent, times, apart, eventNumTimes);
                if (publish) {
                    countEventTrigger(adType, triggerEvent);
                }
                return false;
            }
            
            // With triggerNums 0 or less the rule is a threshold, e.g. whatTimes 3 shows at counts
            // 3, 4, 5 and onward.
            int nums = rule.getTriggerNums();
            if (nums <= 0) {
                int apartConfig = eventNumTimes - rule.getTriggerWhatTimes();
                if (apartConfig >= 0) {
                    Logger.log(AppConfig.TAG, "ad-1(type: %s,event: %s) should show (times: %s ,diff: %s, event times: %s)!", adType, triggerEvent, times, apart, eventNumTimes);
                    return true;
                }
            } else {
                int apartConfig = eventNumTimes - rule.getTriggerWhatTimes();
                // With nums above 0 the ad shows on every nums-th trigger from whatTimes, e.g.
                // whatTimes 3 and nums 2 show at counts 3, 5 and 7. Counts below whatTimes never
                // pass, even where the negative difference divides evenly.
                if (apartConfig >= 0 && apartConfig % nums == 0) {
                    Logger.log(AppConfig.TAG, "ad-2(type: %s,event: %s) should show (times: %s ,diff: %s, event times: %s)!", adType, triggerEvent, times, apart, eventNumTimes);
                    return true;
                }
            }
        } else {
            // Reached only when a show is stored for a different calendar day; the daily cap, the
            // interval and the event count are all skipped.
            Logger.log(AppConfig.TAG, "ad-3(type: %s,event: %s) tomorrow should show (times: %s ,diff: %s, event times: %s)!", adType, triggerEvent, times, apart, eventNumTimes);
            return true;
        }
        
        // Reached when the event count is below triggerWhatTimes or off the triggerNums step.
        Logger.log(AppConfig.TAG, "ad-4(type: %s,event: %s) can not show (times: %s ,diff: %s, event times: %s)!", adType, triggerEvent, times, apart, eventNumTimes);
        if (publish) {
            countEventTrigger(adType, triggerEvent);
        }
        return false;
        
    }

    /**
     * Records one show. On the same day, the daily count and the event count each rise by one. On
     * a new day, or with no earlier show, the daily count restarts at 1 and the event count is
     * reset to 1. For example, a third show today stores ad_num 3, and the first show tomorrow
     * stores ad_num 1. Call this after each real show so the next check measures from the new
     * time.
     */
    public static void reportAdShow(int adType, int triggerEvent) {
        SharedPreferences.Editor editor = adPrefs.edit();
        
        String slotIndexKey = adType + KEY_SEPARATOR + triggerEvent;
        long currTime = System.currentTimeMillis();
        String adTimeKey = adTimeKey(slotIndexKey);
        long last = adPrefs.getLong(adTimeKey, 0L);
        String adNumKey = adCountKey(slotIndexKey);
        int times = adPrefs.getInt(adNumKey, 0);
        int apart = minutesBetween(currTime, last);
        int current = 0;
        
        // With no earlier show, last is 0, a moment in 1970, so the first show takes the new-day
        // branch.
        if (isSameDay(currTime, last)) {
            current = times + 1;
            updateEventCount(adType, triggerEvent, false);
        } else {
            current = 1;
            updateEventCount(adType, triggerEvent, true);
        }
        editor.putInt(adNumKey, current);
        editor.putLong(adTimeKey, System.currentTimeMillis());
        editor.apply();
        
        Logger.log(AppConfig.TAG, "reportAdShow ad(type: %s,event: %s) show (times: %s ,diff: %s)!", adType, triggerEvent, current, apart);
    }

    /**
     * Keeps the same daily count and time as reportAdShow, keyed by type and slot name, e.g.
     * "100#splash#ad_num". It leaves every event count unchanged.
     */
    public static void reportAdShowByName(int adType, String slot) {
        SharedPreferences.Editor editor = adPrefs.edit();
        
        String slotIndexKey = adType + KEY_SEPARATOR + slot;
        long currTime = System.currentTimeMillis();
        String adTimeKey = adTimeKey(slotIndexKey);
        long last = adPrefs.getLong(adTimeKey, 0L);
        String adNumKey = adCountKey(slotIndexKey);
        int times = adPrefs.getInt(adNumKey, 0);
        int apart = minutesBetween(currTime, last);
        int current = 0;
        if (isSameDay(currTime, last)) {
            current = times + 1;
        } else {
            current = 1;
        }
        editor.putInt(adNumKey, current);
        editor.putLong(adTimeKey, System.currentTimeMillis());
        editor.apply();
        
        Logger.log(AppConfig.TAG, "reportAdShow ad(%s,%s) show (%s,%s)!", current, apart, adType, slot);
    }

    /**
     * Drops every rule, so each later check refuses with "no config"; stored counters stay.
     */
    public static void clearRules() {
        adRules.clear();
    }

    /**
     * A null or empty list clears all rules. Otherwise each entry adds or replaces the rule under
     * its key, and rules whose key is absent from the list stay in place.
     */
    public static void loadRules(List<ConfigResponse.DataBean.AdListBean> configs) {
        Logger.log(AppConfig.TAG, "ad = %s", configs);
        if (configs == null || configs.size() == 0) {
            clearRules();
        } else {
            for (ConfigResponse.DataBean.AdListBean config : configs) {
                String slotIndexKey = config.getAdType() + KEY_SEPARATOR + config.getAdTriggerEvent();
                adRules.put(slotIndexKey, new AdRule(config));
            }
        }
    }

    /**
     * AppConfig.init calls this; every check, report and count depends on it.
     */
    public static void initPrefs(Context context) {
        adPrefs = context.getSharedPreferences(AD_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whole minutes from last to cur, cut toward zero: 150,000 ms gives 2, and a last time after
     * cur gives a negative count.
     */
    private static int minutesBetween(long cur, long last) {
        long diff = cur - last;
        return (int) (diff / AppConstants.MILLIS_PER_MINUTE);
    }

    /**
     * Compares year and day of year in the default time zone, so two times ten minutes apart
     * across local midnight count as different days.
     */
    private static boolean isSameDay(long cur, long last) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(cur);
        int year1 = c1.get(Calendar.YEAR);
        int day1 = c1.get(Calendar.DAY_OF_YEAR);
        c1.setTimeInMillis(last);
        int year2 = c1.get(Calendar.YEAR);
        int day2 = c1.get(Calendar.DAY_OF_YEAR);
        return year1 == year2 && day1 == day2;
    }
    
    /**
     * Adds one to the event count with no new-day reset.
     */
    public static void countEventTrigger(int adType, int evnet) {
        updateEventCount(adType, evnet, false);
    }
    
    /**
     * The stored count defaults to 0, so a first call stores 1; with isNewDay the stored value is
     * ignored and the result is always 1.
     */
    public static void updateEventCount(int adType, int event, boolean isNewDay) {
        SharedPreferences.Editor editor = adPrefs.edit();
        
        String slotOccasionKey = adType + KEY_SEPARATOR + event;
        String eventNumTimesKey = eventCountKey(slotOccasionKey);
        int eventNumTimes = adPrefs.getInt(eventNumTimesKey, 0);
        if (isNewDay) {
            eventNumTimes = 0;
        }
        eventNumTimes = eventNumTimes + 1;
        editor.putInt(eventNumTimesKey, eventNumTimes);
        editor.apply();
        Logger.log(AppConfig.TAG, "triggerEvent ad(type: %s,event: %s) show times:%s", adType, event, eventNumTimes);
    }
    
    /**
     * Key for the per-slot event count, e.g. "101#2#ad_event_num".
     */
    private static String eventCountKey(String slotOccasionKey) {
        return slotOccasionKey + KEY_SEPARATOR + AD_EVENT_NUM_KEY;
    }
    
    private static String adCountKey(String slotIndexKey) {
        return slotIndexKey + KEY_SEPARATOR + AD_NUM_KEY;
    }
    
    private static String adTimeKey(String slotIndexKey) {
        return slotIndexKey + KEY_SEPARATOR + AD_TIME_KEY;
    }
}
