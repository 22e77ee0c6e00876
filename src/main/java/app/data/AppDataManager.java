/*
 * Implements DataManager as one data entry point: preference reads and writes go to PrefsStore,
 * favorite-cache operations go to FavoriteRepository, and network calls go to ApiService. On top
 * of this it keeps an in-memory User, which is rebuilt from stored preferences at construction and
 * replaced through setCurrentUser. That method also persists the user's fields, puts the token
 * into the shared API headers and posts the user on EventBus. isLoggedIn and isSessionStale read
 * the stored login mode and login time, not the in-memory user.
 */
package app.data;

import android.content.Context;

import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.AdReportResponse;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.GetPraiseImageResponse;
import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.LogoutRequest;
import com.ixvirex.adocker.data.network.model.MarketAdReportRequest;
import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.OrderAckRequest;
import com.ixvirex.adocker.data.network.model.OrderAckResponse;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;
import com.ixvirex.adocker.data.network.model.common.Response;
import com.ixvirex.adocker.di.ApplicationContext;

import app.analytics.Analytics;
import app.cache.CachedAppInfo;
import app.common.EventBus;
import app.data.repository.FavoriteRepository;
import app.network.api.ApiHeaders;
import app.network.api.ApiService;
import app.network.api.DeviceCredentials;
import app.prefs.PrefsStore;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class AppDataManager implements DataManager {
    private static final String TAG = "AppDataManager";

    private final Context context;
    private final FavoriteRepository localDataSource;
    private final PrefsStore preferences;
    private final ApiService remoteApi;
    /**
     * Starts as an empty User so getUser never returns null. The constructor then fills it from
     * preferences, and setCurrentUser replaces the whole object.
     */
    private User currentUser = new User();

    @Inject
    public AppDataManager(@ApplicationContext Context context,
                          FavoriteRepository localDataSource,
                          PrefsStore preferences,
                          ApiService remoteApi) {
        this.context = context;
        this.localDataSource = localDataSource;
        this.preferences = preferences;
        this.remoteApi = remoteApi;
        // Must run after the four fields above are assigned, because it reads through preferences
        // and writes through remoteApi; running it earlier would hit null references.
        restoreUserState();
    }

    /**
     * Rebuilds the in-memory session from stored preferences. The integer modes are mapped back
     * through the intToMode helpers, so unrecognised values become logged out and NO_VIP. The
     * stored access token is also copied into the shared request headers, so later API calls carry
     * it.
     */
    private void restoreUserState() {
        currentUser.setInviteCode(getCurrentInviteCode());
        currentUser.setLoggedInMode(LoginMode.intToMode(getUserLoggedInMode()));
        currentUser.setToken(getAccessToken());
        currentUser.setPhoneNum(getCurrentUserPhoneNumber());
        currentUser.setPhoneBound(isPhoneBound());
        currentUser.setVipMode(VipMode.intToMode(getVipMode()));
        currentUser.setVipStartTime(getVipStartTime());
        currentUser.setVipEndTime(getVipEndTime());
        currentUser.setLoginTime(getLoginTime());
        remoteApi.getHeaders().setAccessToken(getAccessToken());
    }

    @Override
    public void setAccessToken2(String token) {
        preferences.setAccessToken2(token);
    }

    @Override
    public void markFirstLoginDone() {
        preferences.markFirstLoginDone();
    }

    @Override
    public void setAdCacheLoadTime(long time) {
        preferences.setAdCacheLoadTime(time);
    }

    @Override
    public boolean isFirstLogin() {
        return preferences.isFirstLogin();
    }

    /**
     * The favorite-cache methods from here on pass straight through to the repository. The plain
     * forms return the repository's result directly, and the Async forms return the repository's
     * Observable for the caller to subscribe to.
     */
    @Override
    public long[] insertAll(CachedAppInfo... cachedApps) {
        return localDataSource.insertAll(cachedApps);
    }

    @Override
    public Observable<long[]> insertAllAsync(CachedAppInfo... cachedApps) {
        return localDataSource.insertAllAsync(cachedApps);
    }

    @Override
    public int getVipMode() {
        return preferences.getVipMode();
    }

    /**
     * Deletes by the composite key of package name and user id, matching the table's primary key,
     * and returns the repository's Integer unchanged.
     */
    @Override
    public Integer deleteByPackage(String packageName, int userId) {
        return localDataSource.deleteByPackage(packageName, userId);
    }

    /**
     * Network methods return the ApiService Single as-is, adding no scheduling, retry or error
     * mapping.
     */
    @Override
    public Single<OrderAckResponse> ackOrder(OrderAckRequest request) {
        return remoteApi.ackOrder(request);
    }

    @Override
    public Single<PrivacyVersionResponse> getPrivacyVersion() {
        return remoteApi.getPrivacyVersion();
    }

    @Override
    public Single<AdReportResponse> reportAd(MarketAdReportRequest request) {
        return remoteApi.reportAd(request);
    }

    @Override
    public Single<LoginResponse> autoLogin(AutoLoginRequest request) {
        return remoteApi.autoLogin(request);
    }

    @Override
    public boolean isShowWelfareDialog() {
        return preferences.isShowWelfareDialog();
    }

    @Override
    public void hideWelfareDialog() {
        preferences.hideWelfareDialog();

    }

    @Override
    public boolean isShowGuidePage() {
        return preferences.isShowGuidePage();
    }

    @Override
    public boolean isShortcutPermission() {
        return preferences.isShortcutPermission();
    }

    @Override
    public void setShortcutPermission(boolean isPermission) {
        preferences.setShortcutPermission(isPermission);
    }

    @Override
    public void setShowBuyVipHelper(boolean show) {
        preferences.setShowBuyVipHelper(show);
    }

    /**
     * Writes only the stored flag. The in-memory currentUser keeps its previous value until
     * setCurrentUser replaces it or a new instance runs restoreUserState.
     */
    @Override
    public void setPhoneBound(boolean bound) {
        preferences.setPhoneBound(bound);
    }

    @Override
    public boolean isShowBuyVipHelper() {
        return preferences.isShowBuyVipHelper();
    }

    @Override
    public boolean isPhoneBound() {
        return preferences.isPhoneBound();
    }

    @Override
    public boolean isShowPreferentialDialog() {
        return preferences.isShowPreferentialDialog();
    }

    /**
     * This stored value is separate from getLoginTime, which setCurrentUser writes and
     * isSessionStale and restoreUserState read.
     */
    @Override
    public long getSaveLoginTime() {
        return preferences.getSaveLoginTime();
    }

    @Override
    public void setSaveLoginTime(long time) {
        preferences.setSaveLoginTime(time);
    }

    @Override
    public boolean isShowStartProTips() {
        return preferences.isShowStartProTips();
    }

    @Override
    public void setShowStartProTips(boolean show) {
        preferences.setShowStartProTips(show);
    }

    @Override
    public void setSeparationShowStyle(int style) {
        preferences.setSeparationShowStyle(style);
    }

    @Override
    public int getSeparationShowStyle() {
        return preferences.getSeparationShowStyle();
    }

    @Override
    public void hidePreferentialDialog() {
        preferences.hidePreferentialDialog();
    }

    @Override
    public List<CachedAppInfo> getAll() {
        return localDataSource.getAll();
    }

    @Override
    public Observable<List<CachedAppInfo>> getAllAsync() {
        return localDataSource.getAllAsync();
    }

    @Override
    public Integer delete(CachedAppInfo cachedApp) {
        return localDataSource.delete(cachedApp);
    }

    @Override
    public Observable<Integer> deleteAsync(CachedAppInfo cachedApp) {
        return localDataSource.deleteAsync(cachedApp);
    }

    @Override
    public Observable<Integer> deleteByPackageAsync(String packageName, int userId) {
        return localDataSource.deleteByPackageAsync(packageName, userId);
    }

    @Override
    public CachedAppInfo find(String packageName, int userId) {
        return localDataSource.find(packageName, userId);
    }

    @Override
    public Observable<CachedAppInfo> findAsync(String packageName, int userId) {
        return localDataSource.findAsync(packageName, userId);
    }


    @Override
    public String getCurrentInviteCode() {
        return preferences.getCurrentInviteCode();
    }

    @Override
    public void setCurrentInviteCode(String code) {
        preferences.setCurrentInviteCode(code);
    }

    /**
     * restoreUserState reads this stored token at construction, while setCurrentUser writes its
     * token through setAccessToken2.
     */
    @Override
    public String getAccessToken() {
        return preferences.getAccessToken();
    }

    @Override
    public String getCurrentUserPhoneNumber() {
        return preferences.getCurrentUserPhoneNumber();
    }

    @Override
    public void setCurrentUserPhoneNumber(String phoneNumber) {
        preferences.setCurrentUserPhoneNumber(phoneNumber);
    }

    @Override
    public void setLoginTime(long time) {
        preferences.setLoginTime(time);
    }

    @Override
    public long getLoginTime() {
        return preferences.getLoginTime();
    }

    @Override
    public int getUserLoggedInMode() {
        return preferences.getUserLoggedInMode();
    }

    /**
     * The mode is stored as an int, and isLoggedIn later compares that int with
     * LOGGED_IN_MODE_SERVER's type, 1.
     */
    @Override
    public void setUserLoggedInMode(LoginMode mode) {
        preferences.setUserLoggedInMode(mode);
    }

    @Override
    public void setMarketLastInterfaceName(String name) {
        preferences.setMarketLastInterfaceName(name);
    }

    @Override
    public String getMarketLastInterfaceName() {
        return preferences.getMarketLastInterfaceName();
    }

    /**
     * Any stored value other than 1 counts as logged out; for example, 0 gives false.
     */
    @Override
    public boolean isLoggedIn() {
        return getUserLoggedInMode() == LoginMode.LOGGED_IN_MODE_SERVER.getType();
    }

    @Override
    public void setVipMode(VipMode mode) {
        preferences.setVipMode(mode);
    }

    @Override
    public void setVipStartTime(long time) {
        preferences.setVipStartTime(time);
    }

    @Override
    public long getVipStartTime() {
        return preferences.getVipStartTime();
    }

    @Override
    public void setVipEndTime(long time) {
        preferences.setVipEndTime(time);
    }

    @Override
    public long getVipEndTime() {
        return preferences.getVipEndTime();
    }

    @Override
    public void setPrivacyPolicyVersion(int version) {
        preferences.setPrivacyPolicyVersion(version);
    }

    @Override
    public int getPrivacyPolicyVersion() {
        return preferences.getPrivacyPolicyVersion();
    }

    /**
     * Config strings are stored exactly as given; no parsing or validation happens here.
     */
    @Override
    public void setAppConfig(String config) {
        preferences.setAppConfig(config);
    }

    @Override
    public String getAppConfig() {
        return preferences.getAppConfig();
    }

    @Override
    public void setFeatureConfig(String config) {
        preferences.setFeatureConfig(config);
    }

    @Override
    public String getFeatureConfig() {
        return preferences.getFeatureConfig();
    }

    @Override
    public long getAdAppLoadCacheTime() {
        return preferences.getAdAppLoadCacheTime();
    }

    @Override
    public void setCacheAdAppJson(String json) {
        preferences.setCacheAdAppJson(json);
    }

    @Override
    public String getCacheAdAppJson() {
        return preferences.getCacheAdAppJson();
    }

    @Override
    public boolean isShowDevelop() {
        return preferences.isShowDevelop();
    }

    @Override
    public void setShowDevelop(boolean show) {
        preferences.setShowDevelop(show);
    }

    @Override
    public void setPurchaseInstructionsVersion(int version) {
        preferences.setPurchaseInstructionsVersion(version);
    }

    @Override
    public int getPurchaseInstructionsVersion() {
        return preferences.getPurchaseInstructionsVersion();
    }

    /**
     * Returns the single header object that restoreUserState and setCurrentUser write the access
     * token into, so callers see the most recently set token.
     */
    @Override
    public ApiHeaders getHeaders() {
        return remoteApi.getHeaders();
    }

    @Override
    public Single<LoginResponse> login(LoginRequest request) {
        return remoteApi.login(request);
    }

    @Override
    public Single<LoginResponse> flashLogin(DeviceCredentials deviceCredentials) {
        return remoteApi.flashLogin(deviceCredentials);
    }

    @Override
    public Single<ConfigResponse> getConfig(ConfigRequest request) {
        return remoteApi.getConfig(request);
    }

    @Override
    public Single<WXOrderResponse> createWxOrder(OrderRequest request) {
        return remoteApi.createWxOrder(request);
    }

    @Override
    public Single<OrderResponse> createOrder(OrderRequest request) {
        return remoteApi.createOrder(request);
    }

    @Override
    public Single<Response> bindInvite(BoundInviteRequest request) {
        return remoteApi.bindInvite(request);
    }


    /**
     * This call takes the headers as an argument, unlike the other network calls; getHeaders
     * supplies the shared instance.
     */
    @Override
    public Single<InviteUserInfoResponse> getInviteUserInfo(ApiHeaders headers) {
        return remoteApi.getInviteUserInfo(headers);
    }

    @Override
    public Single<Response> logout(LogoutRequest request) {
        return remoteApi.logout(request);
    }

    @Override
    public Single<Response> cancelAccount(LogoutRequest request) {
        return remoteApi.cancelAccount(request);
    }

    @Override
    public Single<Response> uploadImage(File file) {
        return remoteApi.uploadImage(file);
    }

    @Override
    public Single<GetPraiseImageResponse> getPraiseImages() {
        return remoteApi.getPraiseImages();
    }


    @Override
    public Single<MarketPackageInfoResponse> getPackageInfo(PackageNameRequest request) {
        return remoteApi.getPackageInfo(request);
    }

    @Override
    public Single<MarketPackageAdResponse> getAllPackageAds() {
        return remoteApi.getAllPackageAds();
    }

    @Override
    public Single<VipInfoResponse> getVipInfo(VipInfoRequest request) {
        return remoteApi.getVipInfo(request);
    }

    @Override
    public Single<ApiError> sendPhoneCode(PhoneSendRequest request) {
        return remoteApi.sendPhoneCode(request);
    }

    @Override
    public void hideGuidePage() {
        preferences.hideGuidePage();
    }


    /**
     * Stores every session field of the given user, stamps one current-clock login time on both
     * the stored value and the user, updates the header token, replaces currentUser and posts it
     * on EventBus. Passing null signs out: a blank User is built in its place, keeping only the
     * previous phone number, so the stored mode, token and VIP fields take that blank user's
     * values.
     */
    @Override
    public void setCurrentUser(User user) {
        //如果退出登录,重置用户
        boolean signedOut = user == null;
        if (signedOut){
            user = new User();
            // Carrying the phone number over keeps the stored number after sign-out, while every
            // other field is reset.
            user.setPhoneNum(currentUser.getPhoneNum());
            //退出登录时数据统计不上报电话号
            Analytics.onProfileSignOff();
        }
        // Runs for both sign-in and sign-out, so on sign-out the blank User's token replaces the
        // stored one.
        setAccessToken2(user.getToken());
        setCurrentInviteCode(user.getInviteCode());
        setUserLoggedInMode(user.getLoggedInMode());
        setCurrentUserPhoneNumber(user.getPhoneNum());
        setPhoneBound(user.isPhoneBound());
        setVipMode(user.getVipMode());
        setVipStartTime(user.getVipStartTime());
        setVipEndTime(user.getVipEndTime());
        // The login time is reset even on sign-out. One timestamp is used for both the stored
        // value and the user object, so the two always match.
        long now = System.currentTimeMillis();
        setLoginTime(now);
        user.setLoginTime(now);
        // The header token is updated before currentUser is swapped and the event is posted, so
        // subscribers that make API calls in response already send the new token.
        remoteApi.getHeaders().setAccessToken(user.getToken());
        currentUser = user;
        EventBus.post(user);
        // Sign-in analytics reports the new user's phone number. On sign-out only the sign-off
        // event above is sent.
        if (!signedOut) {
            Analytics.onProfileSignIn(currentUser.getPhoneNum());
        }
    }

    @Override
    public User getUser() {
        return currentUser;
    }

    /**
     * Same as setCurrentUser(null): the stored session is overwritten by a blank user that keeps
     * only the phone number.
     */
    @Override
    public void clearUser() {
        setCurrentUser(null);
    }

    @Override
    public boolean isSessionStale() {
        // Compares the time since the stored login with 5 * 60 * 1000 = 300000 ms. For a login at
        // t=0 checked at t=360000, 360000 > 300000, so the result is true if the stored mode is
        // still logged in. At exactly 300000 ms the session is not yet stale.
        long loginElapsed = System.currentTimeMillis() - getLoginTime();
        return loginElapsed > 5 * 60 * 1000L && isLoggedIn();
    }

    @Override
    public void onOrderChanged(Long amount, String productId) {}
}
