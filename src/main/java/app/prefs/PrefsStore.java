/*
 * Defines the typed settings the app persists: login state and token, VIP period and mode,
 * one-time guide and dialog flags, cached config and ad JSON, and the list view style. Setters for
 * login mode and VIP mode take LoginMode or VipMode, while the matching getters return the stored
 * int, so callers compare the result against getType() values. SharedPrefsStore backs all of it
 * with one SharedPreferences file.
 */
package app.prefs;

import app.data.DataManager.LoginMode;
import app.data.DataManager.VipMode;

public interface PrefsStore {
    /**
     * Clears the flag that isFirstLogin reads, and no method here sets it back to true.
     */
    void markFirstLoginDone();

    /**
     * Writes the same stored value that getAdAppLoadCacheTime reads.
     */
    void setAdCacheLoadTime(long value);
    /**
     * Returns the VipMode type int that setVipMode wrote.
     */
    int getVipMode();
    void setPhoneBound(boolean bind);

    /******分身列表展示风格相关******/
    void setSeparationShowStyle(int viewStyle);
    int getSeparationShowStyle();

    int getUserLoggedInMode();

    String getAccessToken();

    long getVipStartTime();

    boolean isShowDevelop();

    long  getAdAppLoadCacheTime();

    void setCurrentInviteCode(String inviteCode);

    void hideGuidePage();

    void hidePreferentialDialog();

    void setShowDevelop(boolean show);

    int getPrivacyPolicyVersion();

    String getAppConfig();

    boolean isFirstLogin();

    void hideWelfareDialog();

    long getSaveLoginTime();

    String getFeatureConfig();

    void setShortcutPermission(boolean permission);

    void setUserLoggedInMode(LoginMode mode);

    void setVipEndTime(long millis);

    void setSaveLoginTime(long millis);

    boolean isShowGuidePage();

    void setShowBuyVipHelper(boolean show);

    String getCacheAdAppJson();

    void setMarketLastInterfaceName(String interfaceName);

    void setLoginTime(long millis);

    String getMarketLastInterfaceName();

    boolean isShortcutPermission();

    void setShowStartProTips(boolean show);
    boolean isShowStartProTips();

    void setCurrentUserPhoneNumber(String phoneNumber);

    boolean isPhoneBound();

    boolean isShowBuyVipHelper();

    void setCacheAdAppJson(String json);

    boolean isShowPreferentialDialog();

    void setFeatureConfig(String json);

    boolean isShowWelfareDialog();

    void setAppConfig(String json);

    void setVipStartTime(long millis);

    //访问令牌set方法
    void setAccessToken2(String accessToken);

    void setPurchaseInstructionsVersion(int version);

    long getLoginTime();

    int getPurchaseInstructionsVersion();

    /**
     * 隐私政策版本
     */
    void setPrivacyPolicyVersion(int version);

    /**
     *
     * @return vip到期时间
     */
    long getVipEndTime();

    /**
     * 设置Vip模式
     */
    void setVipMode(VipMode vipMode);
    String getCurrentUserPhoneNumber();
    //get invite code
    String getCurrentInviteCode();

}
