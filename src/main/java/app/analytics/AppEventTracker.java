/*
 * Turns screen visits, clicks, login results and payment outcomes into analytics events, each
 * through one call to Analytics.onEvent with the application object from ADockerApp.getApp() and
 * an event id from EventNames. Plain events send only that id. Other events add a key from
 * EventNames and a value, which is either a fixed constant declared here or a payload that
 * EventParams builds from the caller's data. reportUseAdState, reportAddOpenDeleteAppCount and
 * reportEntryByPage read the current or given User to choose between the phone number and the
 * device id. Every field is static final, so the class keeps no state between calls and imposes no
 * call order.
 */
package app.analytics;

import android.os.Build;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.user.User;

import app.common.util.DeviceInfoUtil;
import app.common.util.EventParams;
import app.data.DataManager;

public class AppEventTracker {
    /**
     * Public so other classes can reference these labels. Of this group, only appExitMode is read
     * inside this class, as the first payload field in reportExitMode.
     */
    public static final String appExitMode = "AppExitMode";
    public static final String back = "BACK";
    public static final String home = "HOME";
    public static final String recent = "RECENT";
    public static final String appExit = "AppExit";
    public static final String exceptionExit = "ExceptionExit";
    public static final String turnOff = "turn_off";


    /**
     * Fills the int slot of EventParams.build where other events put a user id. Login, order,
     * exit-mode and device-info payloads all carry -1 there.
     */
    private static final int noValue = -1;
    /**
     * Values sent under the switchStatus key by reportRedPackageSwitchOn and
     * reportRedPackageSwitchOff.
     */
    private static final String switchOn = "on";
    private static final String switchOff = "off";
    /**
     * Fixed values for events that carry no caller data. For example, reportHomeStyleGrid always
     * sends gridStatus under homeDisplayStyle.
     */
    private static final String homeStyleChangeCountKey = "HomeStyleChangeCount";
    private static final String listStatus = "ListStatus";
    private static final String gridStatus = "GridStatus";
    /**
     * Reason strings placed after failed in vipLogin payloads, so that error, expired and used
     * codes can be told apart.
     */
    private static final String codeError = "#CodeError";
    private static final String verificationCodeExpired = "VerificationCodeExpired";

    private static final String verificationCodeUsed = "VerificationCodeUsed";
    private static final String homeCleanCount = "HomeCleanCount";
    private static final String homeShareCount = "HomeShareCount";
    private static final String appCount = "AppCount";
    /**
     * Leads the payload in reportOrderNumber, ahead of -1 and the caller's order number.
     */
    private static final String createOrder = "CreateOrder";
    /**
     * Channel labels sent as the value under socialContactShareCount, one per reportSocialShareTo
     * method.
     */
    private static final String channelQq = "QQ";
    private static final String channelWeixin = "WEIXIN";
    private static final String channelPyq = "PYQ";

    //Welfare
    public static final String welfareShare = "WelfareShare";
    /**
     * Sent as the value under welfareItemClick by reportWelfareShare, reportWelfarePraise and
     * reportWelfareMore.
     */
    public static final String welfarePraise = "WelfarePraise";
    public static final String welfareMore = "WelfareMore";

    /**
     * Status words shared by the login, praise-upload and payment events.
     */
    public static final String failed = "Failed";
    public static final String success = "Success";
    /**
     * Prefixed by string concatenation onto the startup payload, so the value begins with Internal
     * or Shortcut followed by whatever EventParams.build returns.
     */
    public static final String internal = "Internal";
    public static final String shortcut = "Shortcut";

    /**
     * Last payload field of the payment failure events: network for trackAliPayNetworkError,
     * cancel for trackAliPayCanceled and alipay for trackAliPayFailed.
     */
    public static final String alipay = "Alipay";
    public static final String cancel = "Cancel";
    public static final String network = "Network";


    public static void trackBuyVipPageShown() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openBuyVipEvent);
    }

    /**
     * Every plan click shares the event buyVipFragmentEvent and the key buyVipItemClick and
     * differs only in value: One sends monthly, Two quarter, Three year, Four permanent. The
     * supreme and pay clicks follow the same pattern.
     */
    public static void trackVipTypeThreeClick() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.buyVipFragmentEvent, EventNames.buyVipItemClick, EventNames.year);
    }

    /**
     * The caller's source string is sent unchanged as the value.
     */
    public static void trackBuyVipSource(String vipSource) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.fromSourceBuyVipPageEvent, EventNames.fromSourceBuyVip, vipSource);
    }

    /**
     * Sends the payload (loginSource, -1, success) under fromSourceLogin. trackLoginSuccess uses
     * the same event but the vipLogin key.
     */
    public static void reportLoginFromSource(String loginSource) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.loginingEvent, EventNames.fromSourceLogin, EventParams.build(loginSource, noValue, success));
    }

    public static void reportOpenHomeCenter() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openHomeCenterEvent);
    }

    public static void reportOpenLoginPage() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openLoginPageEvent);
    }

    public static void reportOpenMineCenter() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openMineCenterEvent);
    }

    public static void reportOpenMoreSettingCenter() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openMoreSettingCenterEvent);
    }

    /**
     * The caller's isUpdate string is the value under openPageTotal; no payload is built.
     */
    public static void reportOpenPageCount(String isUpdate) {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.openPageCountEvent, EventNames.openPageTotal, isUpdate);
    }

    public static void reportOpenSettingCenter() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openSettingCenterEvent);
    }

    public static void reportOpenSplash() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openSplashEvent);
    }

    public static void reportOpenVipCenter() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.openVipCenterEvent);
    }

    /**
     * Builds the payload (createOrder, -1, orderNumber) under createOrderNumber, inside the same
     * orderEvent used for payment status.
     */
    public static void reportOrderNumber(String orderNumber) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.orderEvent, EventNames.createOrderNumber,
                EventParams.build(createOrder, noValue, orderNumber));
    }

    public static void trackPayClick() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.buyVipFragmentEvent, EventNames.buyVipItemClick, EventNames.payButton);
    }

    /**
     * The failure variants all build (orderId, -1, orderFailMsg, failed, reason) under
     * orderPayStatus. Only the reason field distinguishes a network error from a cancel or a
     * generic failure.
     */
    public static void trackAliPayNetworkError(String orderFailMsg, String orderId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.orderEvent, EventNames.orderPayStatus,
                EventParams.build(orderId, noValue, orderFailMsg, failed, AppEventTracker.network));
    }

    public static void trackAliPayCanceled(String orderFailMsg, String orderId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.orderEvent, EventNames.orderPayStatus,
                EventParams.build(orderId, noValue, orderFailMsg, failed, AppEventTracker.cancel));
    }

    public static void trackAliPayFailed(String orderFailMsg, String orderId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.orderEvent, EventNames.orderPayStatus,
                EventParams.build(orderId, noValue, orderFailMsg, failed, alipay));
    }

    /**
     * Unlike the failure variants, the status word comes third, orderFailMsg comes fourth, and no
     * reason field follows.
     */
    public static void trackAliPaySuccess(String orderFailMsg, String orderId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.orderEvent, EventNames.orderPayStatus,
                EventParams.build(orderId, noValue, success, orderFailMsg));
    }

    public static void trackVipTypeFourClick() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.buyVipFragmentEvent, EventNames.buyVipItemClick, EventNames.permanent);
    }

    public static void reportPraiseActivity() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseActivityEvent);
    }

    public static void reportPraiseLookUpVip() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseLookUpVipEvent);
    }

    public static void reportPraiseOpenGallery() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseOpenGalleryEvent);
    }

    public static void reportPraiseTwoUploadImg() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseTwoUploadImgEvent);
    }

    public static void reportPraiseVerity() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseVerityEvent);
    }

    public static void reportPraiseVerityCustomer() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseVerityCustomerEvent);
    }

    /**
     * Failure and success share the event and key and differ only in the value failed or success.
     */
    public static void reportPraiseUploadImgFailed() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseUploadImgEvent, EventNames.praiseUploadImg, failed);
    }

    public static void reportPraiseUploadImgSuccess() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.praiseUploadImgEvent, EventNames.praiseUploadImg, success);
    }

    /**
     * userId, adState and both ad ids are passed through unchanged. Only the identifier that leads
     * the payload is derived here.
     */
    public static void reportUseAdState(String adState, int userId, String adPublicId, String adLocalId) {
        User user = ADockerApp.getCurrentUser();
        String phoneNum;
        if (user != null) {
            // Only the server login mode reports the phone number. Any other mode, and a null
            // current user, fall back to the device id.
            if (user.getLoggedInMode() == DataManager.LoginMode.LOGGED_IN_MODE_SERVER) {
                phoneNum = user.getPhoneNum();
            } else {
                phoneNum = DeviceInfoUtil.getDeviceId();
            }

        } else {
            phoneNum = DeviceInfoUtil.getDeviceId();
        }

        // useAdStateEvent fills both the event id and the key slot.
        Analytics.onEvent(ADockerApp.getApp(), EventNames.useAdStateEvent, EventNames.useAdStateEvent,
                EventParams.build(phoneNum, userId, adState, adPublicId, adLocalId));
    }

    public static void reportPreferentialInfo() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.preferentialInfoEvent);
    }

    /**
     * isSystemApp is sent as a string, followed by the caller's user id.
     */
    public static void reportAddAppLaunch(String isSystemApp, int userId) {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.addAppLaunchEvent, EventNames.addAppLaunch,
                EventParams.build(isSystemApp, userId));
    }

    public static void reportSocialShareToPyq() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.socialContactShareEvent, EventNames.socialContactShareCount, AppEventTracker.channelPyq);
    }

    /**
     * Uses the separate buildAppStatistics builder rather than EventParams.build.
     */
    public static void reportAddApplicationStatistics(String packageName, String appName, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.addApplicationStatisticsEvent, EventNames.addApplicationStatistics,
                EventParams.buildAppStatistics(packageName, appName, userId));
    }

    public static void reportSocialShareToQq() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.socialContactShareEvent, EventNames.socialContactShareCount, AppEventTracker.channelQq);
    }

    /**
     * app must not be null, because its name, package name and user id are read without a check.
     * user may be null.
     */
    public static void reportAddOpenDeleteAppCount(User user, String localStatus, VirtualAppInfo app){

        String phoneNum;
        int vipStatus = 0;
        if(user != null ){
            boolean isLogged = user.getLoggedInMode() == DataManager.LoginMode.LOGGED_IN_MODE_SERVER;
            // vipStatus is 0 only when both noVipForever() and expireVip() are true. For example,
            // noVipForever() true with expireVip() false gives 1. A null user keeps the initial 0.
            vipStatus = user.noVipForever() && user.expireVip() ? 0 : 1;
            phoneNum = isLogged ? user.getPhoneNum() : DeviceInfoUtil.getDeviceId();
        }else {
            phoneNum = DeviceInfoUtil.getDeviceId();
        }

        // The id doubles as the key. buildAppAction receives the identity, VIP status, caller's
        // status string and the app's name, package and user id.
        Analytics.onEvent(ADockerApp.getApp(), EventNames.addOpenDeleteAppCountEvent, EventNames.addOpenDeleteAppCountEvent,
                EventParams.buildAppAction(phoneNum, vipStatus, localStatus, app.getName(), app.getPackageName(), app.getUserId()));

    }

    public static void trackVipTypeTwoClick() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.buyVipFragmentEvent, EventNames.buyVipItemClick, EventNames.quarter);
    }

    /**
     * Payload (appExitMode, -1, type, mode), so every exit-mode event begins with the same label.
     */
    public static void reportExitMode(String type, String mode) {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.exitModeEvent, EventNames.exitMode,
                EventParams.build(appExitMode, noValue, type, mode));
    }


    /**
     * reportEntryByPage calls this with the phone number or device id as openStatus and the VIP
     * flag as userId.
     */
    public static void reportRedPackageAssistant(String openStatus, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.redPackageAssistantEvent, EventNames.redPackageAssistantEvent,
                EventParams.build(openStatus, userId));
    }

    public static void reportBrandExperience(String HostBrand, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.brandExperienceEvent, EventNames.brandExperienceEvent,
                EventParams.build(HostBrand, userId));
    }

    public static void reportRedPackageSwitchOff() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.redPackageOpenStatusEvent,EventNames.switchStatus, switchOff
        );
    }

    /**
     * Payload keeps the argument order HostBrand, userId, packageName, appName.
     */
    public static void reportBrandSettingSuccess(String HostBrand, int userId, String packageName, String appName) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.brandSettingSuccessEvent, EventNames.brandSettingSuccess,
                EventParams.build(HostBrand, userId, packageName, appName));
    }

    public static void reportRedPackageSwitchOn() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.redPackageOpenStatusEvent,EventNames.switchStatus, switchOn
        );

    }

    public static void reportQualifications(String qualifications) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.qualificationsEvent, EventNames.qualificationsKey, qualifications);
    }

    public static void reportRenewTips() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.renewTipsEvent);
    }

    public static void reportDeleteApp(String isDelete, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.deleteAppEvent, EventNames.deleteAppKey,
                EventParams.build(isDelete, userId));
    }

    public static void reportSeparationBrandExperience() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.separationSettingBrandExperienceEvent);
    }

    /**
     * Payload (Build.BRAND, -1, model, system version, device id), all read at call time.
     */
    public static void reportDeviceInfo() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.deviceInfoEvent, EventNames.deviceInfo,
                EventParams.build(Build.BRAND, noValue, DeviceInfoUtil.getModel(), DeviceInfoUtil.getSystemVersion(), DeviceInfoUtil.getDeviceId()));
    }

    public static void reportSeparationDisguise() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.separationSettingDisguiseEvent);

    }

    public static void reportDisguise(String isDisguise, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.disguiseEvent, EventNames.disguiseEvent,
                EventParams.build(isDisguise, userId));
    }

    public static void reportSeparationTimeTravel() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.separationSettingTimeTravelEvent
        );
    }

    public static void reportFlashLogin() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.flashLoginEvent
        );
    }

    public static void reportSeparationSettings(String packageName, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.separationSettingsEvent, EventNames.separationSettings,
                EventParams.build(packageName, userId));
    }

    public static void trackShareEntry() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.getWelfareEvent
        );
    }

    public static void reportShareFailed() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.shareFailedEvent
        );
    }

    /**
     * The count goes in the int slot. For example, 5 apps gives EventParams.build(appCount, 5)
     * under homeAppCount.
     */
    public static void reportHomeAppCount(int appCountNum) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.homeAppCountEvent, EventNames.homeAppCount, EventParams.build(appCount, appCountNum));
    }

    public static void reportShareSuccess() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.shareSuccessEvent
        );
    }

    /**
     * The value is always the fixed homeCleanCount label, so only the number of occurrences
     * carries information.
     */
    public static void reportHomeCleanCount() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.homeCleanCountEvent, EventNames.homeCleanCountStatistics, homeCleanCount);
    }

    public static void trackSupremeVipClick() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.buyVipFragmentEvent, EventNames.buyVipItemClick, EventNames.supreme);
    }

    /**
     * Grid and list share the event and the homeDisplayStyle key, with values gridStatus and
     * listStatus. reportHomeStyleChangeTotal counts changes under a separate event.
     */
    public static void reportHomeStyleGrid() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.homeStyleChangeCountEvent, EventNames.homeDisplayStyle, gridStatus);
    }

    public static void reportTimeTravelSettingSuccess(String HostBrand, int userId, String packageName) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.timeTravelSettingSuccessEvent, EventNames.timeTravelSettingSuccess,
                EventParams.build(HostBrand, userId, packageName));
    }

    public static void reportHomeStyleList() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.homeStyleChangeCountEvent, EventNames.homeDisplayStyle, listStatus);
    }

    public static void reportTimeTravel(String HostBrand, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.timeTravelEvent, EventNames.timeTravelEvent,
                EventParams.build(HostBrand, userId));
    }

    public static void reportHomeShareCount() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.homeShareCountEvent, EventNames.homeShareCountStatistics, homeShareCount);
    }

    /**
     * Resolves an identity and VIP flag, then sends them to the report method for the page the
     * entry came from.
     */
    public static void reportEntryByPage(User user, String pageFrom) {
        String phoneNum;
        int vipStatus;
        if (user != null) {
            boolean isLogged = user.getLoggedInMode() == DataManager.LoginMode.LOGGED_IN_MODE_SERVER;
            // Same rule as reportAddOpenDeleteAppCount, expressed with the EventNames flags:
            // negativeFlag only when both checks are true. A null user gets the device id and
            // negativeFlag.
            vipStatus = user.noVipForever() && user.expireVip()
                    ? EventNames.negativeFlag : EventNames.positiveFlag;
            phoneNum = isLogged
                    ? user.getPhoneNum() : DeviceInfoUtil.getDeviceId();
        } else {
            phoneNum = DeviceInfoUtil.getDeviceId();
            vipStatus = EventNames.negativeFlag;
        }

        // Switching on a null pageFrom throws NullPointerException, and an unmatched value sends
        // nothing. For example, personalCenterDisguise with a server-logged-in user whose checks
        // are both true calls reportDisguise(phone number, 0).
        switch (pageFrom) {
            case EventNames.separationSettingTimeTravel:
            case EventNames.personalCenterTimeTravel:
                reportTimeTravel(phoneNum, vipStatus);
                break;
            case EventNames.separationSettingBrandExperience:
            case EventNames.personalCenterBrandExperience:
                reportBrandExperience(phoneNum, vipStatus);
                break;
            case EventNames.separationSettingDisguise:
            case EventNames.personalCenterDisguise:
                reportDisguise(phoneNum, vipStatus);
                break;
            case EventNames.personalCenterRedPacket:
                reportRedPackageAssistant(phoneNum, vipStatus);
                break;
        }
    }

    public static void reportHomeStyleChangeTotal() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.homeStyleChangeTotalEvent, EventNames.homeStyleChangeCount, homeStyleChangeCountKey);
    }

    /**
     * Payload (pageFrom, -1, success) under vipLogin. The code failure variants below reuse this
     * event and key.
     */
    public static void trackLoginSuccess(String pageFrom) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.loginingEvent, EventNames.vipLogin,
                EventParams.build(pageFrom, noValue, success));
    }

    /**
     * The value is internal concatenated with the payload; reportStartupShortcut differs only in
     * the shortcut prefix.
     */
    public static void reportStartupInternal(String packageName, int userId) {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.startupAppEvent, EventNames.startupAppCount, internal + EventParams.build(packageName, userId));
    }

    public static void reportSocialShareToWeixin() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.socialContactShareEvent, EventNames.socialContactShareCount, channelWeixin);
    }

    public static void reportStartupShortcut(String packageName, int userId) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.startupAppEvent, EventNames.startupAppCount, shortcut + EventParams.build(packageName, userId));
    }

    public static void reportWelfareMore() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.welfarePageEvent, EventNames.welfareItemClick, welfareMore);
    }

    /**
     * Payload (pageFrom, -1, failed, codeError). trackCodeExpired and trackCodeInUse replace only
     * the last field.
     */
    public static void trackCodeError(String pageFrom) {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.loginingEvent, EventNames.vipLogin,
                EventParams.build(pageFrom, noValue, failed, codeError));
    }

    public static void reportWelfarePraise() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.welfarePageEvent, EventNames.welfareItemClick, welfarePraise);
    }

    /**
     * The per-channel welfare share events carry only an id, unlike the item clicks that use the
     * welfareItemClick key.
     */
    public static void reportWelfarePyqShare() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.welfarePyqShareEvent);
    }

    public static void trackCodeExpired(String pageFrom) {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.loginingEvent, EventNames.vipLogin,
                EventParams.build(pageFrom, noValue, failed, verificationCodeExpired));

    }

    public static void reportWelfareQqShare() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.welfareQqShareEvent);
    }

    public static void trackCodeInUse(String pageFrom) {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.loginingEvent, EventNames.vipLogin,
                EventParams.build(pageFrom, noValue, failed, verificationCodeUsed));
    }

    /**
     * Monthly plan click, the first of the four plan values sent under buyVipItemClick.
     */
    public static void trackVipTypeOneClick() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.buyVipFragmentEvent, EventNames.buyVipItemClick, EventNames.monthly);
    }

    public static void reportWelfareShare() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.welfarePageEvent, EventNames.welfareItemClick, welfareShare);
    }

    public static void reportNewUserWelfare() {
        Analytics.onEvent(ADockerApp.getApp(), EventNames.newUserWelfareEvent);
    }

    /**
     * The WeChat welfare share sends only its own event id, with no key or value.
     */
    public static void reportWelfareWechatShare() {

        Analytics.onEvent(ADockerApp.getApp(), EventNames.welfareWechatShareEvent);
    }
}
