/*
 * Implements PrefsStore over a single private SharedPreferences file whose name is injected,
 * mapping each setting to one fixed string key. Getters supply the default that applies before
 * anything is written. Setters open a new editor on each call: login mode and time, token, phone,
 * invite code and VIP values are written with commit, and the rest with apply. Enum values are
 * stored as their getType() or getStyle() ints.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.data.DataManager.LoginMode;
import app.data.DataManager.ViewStyle;
import app.data.DataManager.VipMode;

import com.ixvirex.adocker.di.ApplicationContext;
import com.ixvirex.adocker.di.PreferenceInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedPrefsStore implements PrefsStore {
    /**
     * These key strings identify each value on disk, so changing one leaves earlier saved values
     * unreachable under the old key.
     */
    private static final String loggedInModeKey = "PREF_KEY_USER_LOGGED_IN_MODE";

    private static final String currentInviteCodeKey = "PREF_KEY_CURRENT_INVITE_CODE";

    private static final String currentPhoneNumberKey = "PREF_KEY_CURRENT_USER_PHONE_NUMBER";

    private static final String accessTokenKey = "PREF_KEY_ACCESS_TOKEN";

    private static final String phoneBoundKey = "PREF_KEY_PHONE_BOUND";

    private static final String loginTimeKey = "PREF_KEY_LOGIN_TIME";

    private static final String vipModeKey = "PREF_KEY_VIP_MODE";

    private static final String vipStartTimeKey = "PREF_KEY_VIP_START_TIME";
    private static final String vipEndTimeKey = "PREF_KEY_VIP_END_TIME";

    private static final String showGuidePageKey = "PREF_KEY_SHOW_GUIDE_PAGE";

    private static final String showWelfareDialogKey = "PREF_KEY_SHOW_WELFARE_DIALOG";

    private static final String showPreferentialDialogKey ="PREF_KEY_SHOW_PREFERENTIAL_DIALOG";

    private static final String firstLoginKey = "PREF_KEY_FIRST_LOGIN";

    private static final String saveLoginTimeKey = "PREF_KEY_SAVE_LOGIN_TIME";

    /**
     * Shared by setAdCacheLoadTime and getAdAppLoadCacheTime, and it holds a long.
     */
    private static final String adAppLoadCacheKey = "PREF_KEY_AD_APP_LOAD_CACHE_DATA";

    //SharedPreference的key值
    private static final String separationShowStyleKey = "PREF_KEY_SEPARATION_SHOW_STYLE";

    private static final String showBuyVipHelperKey ="PREF_KEY_SHOW_BUY_VIP_HELPER";

    private static final String featureConfigKey = "PREF_KEY_FEATURE_CONFIG";

    private static final String appConfigKey = "PREF_KEY_APP_CONFIG";

    private static final String showDevelopKey = "PREF_KEY_SHOW_DEVELOP";

    private static final String showStartProTipsKey = "PREF_KEY_SHOW_STARTPRO_TIPS";

    private static final String marketLastInterfaceNameKey = "PREF_KEY_MARKET_LAST_INTERFACE_NAME";

    private static final String cacheAdAppJsonKey = "PREF_KEY_CACHE_AD_APP_JSON";

    /**
     * Public, unlike the other keys, so code outside this class can refer to the privacy policy
     * version entry directly.
     */
    public static final String privacyPolicyVersionKey = "PREF_KEY_PRIVACY_POLICY_VERSION";

    private static final String purchaseInstructionsVersionKey="PREF_KEY_PURCHASE_INSTRUCTIONS_VERSION";

    private final SharedPreferences preferences;




    @Inject
    public SharedPrefsStore(@ApplicationContext Context context,
                            @PreferenceInfo String preferenceName) {
               // MODE_PRIVATE limits the file to this app, and Android returns the same
               // SharedPreferences object for the same name within a process, so separate store
               // instances would share their data.
               preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    @Override
    public void markFirstLoginDone() {
        // apply queues the disk write and returns at once, and the new value is visible to the
        // next read straight away.
        preferences.edit().putBoolean(firstLoginKey, false).apply();
    }

    @Override
    public void setAdCacheLoadTime(long adCacheLoadTime) {
        preferences.edit().putLong(adAppLoadCacheKey, adCacheLoadTime).apply();
    }

    @Override
    public int getVipMode() {
        // 0 is returned until setVipMode is first called.
        return preferences.getInt(vipModeKey, 0);
    }

    @Override
    public void setPhoneBound(boolean bind) {
        // commit writes synchronously on the calling thread and returns whether it succeeded, but
        // that result is discarded here.
        preferences.edit().putBoolean(phoneBoundKey, bind).commit();
    }

    @Override
    public void setSeparationShowStyle(int viewStyle) {
        preferences.edit().putInt(separationShowStyleKey, viewStyle).apply();
    }

    @Override
    public int getSeparationShowStyle() {
        // The grid style is reported until a style is saved.
        return preferences.getInt(separationShowStyleKey, ViewStyle.GRID.getStyle());
    }

    @Override
    public int getUserLoggedInMode() {
        // Reports the logged-out type until setUserLoggedInMode stores one.
        return preferences.getInt(loggedInModeKey, LoginMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }

    @Override
    public String getAccessToken() {
        // null, not an empty string, means that no token has been saved.
        return preferences.getString(accessTokenKey, null);
    }

    @Override
    public long getVipStartTime() {
        return preferences.getLong(vipStartTimeKey, 0);
    }

    @Override
    public boolean isShowDevelop() {
        return preferences.getBoolean(showDevelopKey, false);
    }

    @Override
    public long getAdAppLoadCacheTime() {
        return preferences.getLong(adAppLoadCacheKey,0);
    }

    @Override
    public void setCurrentInviteCode(String inviteCode) {
        preferences.edit().putString(currentInviteCodeKey, inviteCode).commit();
    }

    @Override
    public void hideGuidePage() {
        preferences.edit().putBoolean(showGuidePageKey, false).apply();
    }

    @Override
    public void hidePreferentialDialog() {
        preferences.edit().putBoolean(showPreferentialDialogKey,false).apply();
    }

    @Override
    public void setShowDevelop(boolean show) {
        preferences.edit().putBoolean(showDevelopKey,show).apply();
    }

    @Override
    public int getPrivacyPolicyVersion() {
        // Version 1 is assumed until setPrivacyPolicyVersion stores another value; purchase
        // instructions use the same default.
        return preferences.getInt(privacyPolicyVersionKey,1);
    }

    @Override
    public String getAppConfig() {
        // An empty string is returned when no config has been saved, so callers that parse it as
        // JSON must handle that case.
        return preferences.getString(appConfigKey,"");
    }

    @Override
    public boolean isFirstLogin() {
        try{
            // getBoolean throws ClassCastException if the entry holds another type; the catch then
            // overwrites it with false and returns false, so such an entry counts as not being the
            // first login.
            return preferences.getBoolean(firstLoginKey, true);
        }catch (Exception e){
            preferences.edit().putBoolean(firstLoginKey, false).apply();
            return false;
        }
    }
    @Override
    public void hideWelfareDialog() {
        preferences.edit().putBoolean(showWelfareDialogKey, false).apply();
    }

    @Override
    public long getSaveLoginTime() {
        return preferences.getLong(saveLoginTimeKey, 0);
    }

    @Override
    public String getFeatureConfig() {
        return preferences.getString(featureConfigKey,"");
    }

    @Override
    public void setShortcutPermission(boolean permission) {
        // This key is a literal rather than one of the constants above, and isShortcutPermission
        // reads the same literal, so the two must change together.
        preferences.edit().putBoolean("shortcut_permission", permission).apply();
    }

    @Override
    public void setUserLoggedInMode(LoginMode mode) {
        preferences.edit().putInt(loggedInModeKey, mode.getType()).commit();
    }

    @Override
    public void setVipEndTime(long millis) {
        // The VIP start, end and mode are all written with commit, so the stored period is on disk
        // once the call returns.
        preferences.edit().putLong(vipEndTimeKey, millis).commit();
    }

    @Override
    public void setSaveLoginTime(long millis) {
        preferences.edit().putLong(saveLoginTimeKey, millis).apply();
    }

    @Override
    public boolean isShowGuidePage() {
        // The guide page and the welfare and preferential dialogs count as shown until their hide
        // methods write false.
        return preferences.getBoolean(showGuidePageKey,true);
    }

    @Override
    public void setShowBuyVipHelper(boolean show) {
        preferences.edit().putBoolean(showBuyVipHelperKey,show).apply();
    }

    @Override
    public String getCacheAdAppJson() {
        return preferences.getString(cacheAdAppJsonKey,"");
    }

    @Override
    public void setMarketLastInterfaceName(String interfaceName) {
        preferences.edit().putString(marketLastInterfaceNameKey,interfaceName).apply();
    }

    @Override
    public void setLoginTime(long millis) {
        preferences.edit().putLong(loginTimeKey, millis).commit();
    }

    @Override
    public String getMarketLastInterfaceName() {
        return preferences.getString(marketLastInterfaceNameKey,"");
    }

    @Override
    public boolean isShortcutPermission(){
        return preferences.getBoolean("shortcut_permission", false);
    }

    @Override
    public void setShowStartProTips(boolean show) {
        preferences.edit().putBoolean(showStartProTipsKey,show).apply();
    }

    @Override
    public boolean isShowStartProTips() {
        // Off by default, unlike the guide and dialog flags.
        return preferences.getBoolean(showStartProTipsKey,false);
    }

    @Override
    public void setCurrentUserPhoneNumber(String phoneNumber) {
        preferences.edit().putString(currentPhoneNumberKey, phoneNumber).commit();
    }

    @Override
    public boolean isPhoneBound() {
        return preferences.getBoolean(phoneBoundKey, false);
    }

    @Override
    public boolean isShowBuyVipHelper() {
        return preferences.getBoolean(showBuyVipHelperKey,false);
    }

    @Override
    public void setCacheAdAppJson(String json) {
                preferences.edit().putString(cacheAdAppJsonKey,json).apply();
    }

    @Override
    public boolean isShowPreferentialDialog() {
        return preferences.getBoolean(showPreferentialDialogKey,true);
    }

    @Override
    public void setFeatureConfig(String json) {
          preferences.edit().putString(featureConfigKey,json).apply();
    }

    @Override
    public boolean isShowWelfareDialog() {
        return preferences.getBoolean(showWelfareDialogKey,true);
    }

    @Override
    public void setAppConfig(String json) {
        preferences.edit().putString(appConfigKey,json).apply();
    }

    @Override
    public void setVipStartTime(long millis) {
        preferences.edit().putLong(vipStartTimeKey, millis).commit();
    }

    @Override
    public void setAccessToken2(String accessToken) {
        // This is the entry getAccessToken reads; passing null is the same as removing it, so
        // getAccessToken then falls back to its null default.
        preferences.edit().putString(accessTokenKey, accessToken).commit();
    }

    @Override
    public void setPurchaseInstructionsVersion(int version) {
        preferences.edit().putInt(purchaseInstructionsVersionKey,version).apply();
    }

    @Override
    public long getLoginTime() {
        return preferences.getLong(loginTimeKey, 0);
    }

    @Override
    public int getPurchaseInstructionsVersion() {
        return preferences.getInt(purchaseInstructionsVersionKey,1);
    }

    @Override
    public void setPrivacyPolicyVersion(int version) {
        preferences.edit().putInt(privacyPolicyVersionKey,version).apply();
    }

    @Override
    public long getVipEndTime() {
        return preferences.getLong(vipEndTimeKey, 0);
    }

    @Override
    public void setVipMode(VipMode vipMode) {
        // Stores the enum's getType() int, which getVipMode returns unchanged.
        preferences.edit().putInt(vipModeKey, vipMode.getType()).commit();
    }

    @Override
    public String getCurrentUserPhoneNumber() {
        // Returns null when no phone number has been saved, as getCurrentInviteCode does for the
        // invite code.
        return preferences.getString(currentPhoneNumberKey, null);
    }

    @Override
    public String getCurrentInviteCode() {
        return preferences.getString(currentInviteCodeKey, null);
    }

}
