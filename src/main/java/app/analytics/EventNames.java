/*
 * Holds the string event ids, keys and values, plus two int flags, that AppEventTracker hands to
 * Analytics.onEvent. In AppEventTracker, fields ending in Event fill the event id slot, and a few
 * of them also fill the key slot. The other strings serve as keys, or as values sent under those
 * keys. Only the string values reach Analytics.onEvent, so renaming a field stays local, while
 * editing a value changes what is reported.
 */
package app.analytics;

public class EventNames {
    /**
     * Paired with the key separationSettings in reportSeparationSettings, whose payload is a
     * package name and user id.
     */
    public static final String separationSettingsEvent = "SeparationSettingsEvent";
    public static final String praiseVerityCustomerEvent = "PraiseVeriyCustomerEvent";
    public static final String addAppLaunchEvent = "AddAppLaunchEvent";
    public static final String praiseLookUpVipEvent = "PraiseLookUpVipEvent";
    public static final String addAppLaunch = "AddAppLaunch";
    /**
     * praiseUploadImgEvent goes with the key praiseUploadImg, whose value is Failed or Success.
     */
    public static final String praiseUploadImgEvent = "PraiseUploadImgEvent";
    /**
     * Paired with the key socialContactShareCount; the value is a channel label from
     * AppEventTracker.
     */
    public static final String socialContactShareEvent = "SocialContactShareEvent";
    public static final String praiseUploadImg = "PraiseUploadImg";
    public static final String socialContactShareCount = "SocialContactShareCount";
    public static final String praiseTwoUploadImgEvent = "PraiseTwoUploadImgEvent";
    public static final String shareSuccessEvent = "ShareSuccessEvent";
    public static final String praiseActivityEvent = "PraiseActivityEvent";
    public static final String shareFailedEvent = "ShareFailedEvent";
    public static final String praiseVerityEvent = "PraiseVerityEvent";
    public static final String homeCleanCountEvent = "HomeCleanCountEvent";
    /**
     * Sent with the key openPageTotal and a caller-supplied value.
     */
    public static final String openPageCountEvent = "OpenPageCountEvent";
    public static final String homeShareCountEvent = "HomeShareCountEvent";

    public static final String openPageTotal = "OpenPageTotal";
    /**
     * Sent with the key homeStyleChangeCount. The per-style event on the next line uses
     * homeDisplayStyle instead.
     */
    public static final String homeStyleChangeTotalEvent = "HomeStyleChangeTotalEvent";
    public static final String openSplashEvent = "OpenSplashEvent";
    public static final String homeStyleChangeCountEvent = "HomeStyleChangeCountEvent";
    public static final String openBuyVipEvent = "OpenBuyVipEvent";
    /**
     * Every VIP purchase click uses this id with the key buyVipItemClick. The value is one of the
     * plan names below, supreme or payButton.
     */
    public static final String buyVipFragmentEvent = "BuyVipFragmentEvent";
    public static final String deviceInfoEvent = "DeviceInfoEvent";
    public static final String buyVipItemClick = "BuyVipItemClick";
    public static final String deviceInfo = "DeviceInfo";
    /**
     * Plan values: monthly, quarter, year and permanent match trackVipTypeOneClick through
     * trackVipTypeFourClick in that order.
     */
    public static final String monthly = "Monthly";
    public static final String exitModeEvent = "ExitModeEvent";
    public static final String quarter = "Quarter";
    public static final String exitMode = "ExitMode";
    public static final String year = "Year";
    /**
     * Used both as the event id and as the key in reportUseAdState.
     */
    public static final String useAdStateEvent = "UseAdStateEvent";
    public static final String permanent = "Permanent";
    public static final String adCreate = "AdCreate";
    public static final String supreme = "Supreme";
    public static final String adShow = "AdShow";
    public static final String payButton = "PayButton";
    public static final String adClick = "AdClick";
    public static final String openHomeCenterEvent = "OpenHomeCenterEvent";
    public static final String adFailed = "AdFailed";
    public static final String openMineCenterEvent = "OpenMineCenterEvent";
    public static final String adSwitch = "AdSwitch";
    public static final String openMoreSettingCenterEvent = "OpenMoreSettingCenterEvent";
    public static final String adDismissed = "AdDismissed";
    public static final String openVipCenterEvent = "OpenVipCenterEvent";
    public static final String adShowFailed = "AdShowFailed";
    public static final String openSettingCenterEvent = "OpenSettingCenterEvent";
    public static final String sougouDismissed = "SougouDismissed";
    /**
     * The order event carries two keys: createOrderNumber for new orders and orderPayStatus for
     * payment results.
     */
    public static final String orderEvent = "OrderEvent";
    public static final String homeAppCount = "HomeAppCount";
    public static final String getWelfareEvent = "GetWelfarEvent";
    public static final String createOrderNumber = "CreateOrderNumber";
    public static final String personalCenter = "PersonalCenter";
    public static final String newUserWelfareEvent = "NewUserWelfarEvent";
    public static final String orderPayStatus = "OrderPuyStatus";
    public static final String umLoginFormSource = "um_login_form_source";
    public static final String flashLoginEvent = "FlashLoginEvent";
    public static final String homeCleanCountStatistics = "HomeCleanCountStatistics";
    public static final String launchOpenApp = "launch_open_app";
    public static final String renewTipsEvent = "RenewTipsEvent";
    public static final String homeShareCountStatistics = "HomeShareCountStatistics";
    /**
     * The page-source names here and the personalCenter ones below are case labels in
     * AppEventTracker.reportEntryByPage. They must stay distinct compile-time constants, and a
     * caller's pageFrom must equal one exactly to trigger a report.
     */
    public static final String separationSettingBrandExperience = "SeparationSettingBrandexperience";
    public static final String preferentialInfoEvent = "PreferentialInfoEvent";
    public static final String homeStyleChangeCount = "HomeStyleChangeCount";
    public static final String separationSettingTimeTravel = "SeparationSettingSimeTravel";
    public static final String openLoginPageEvent = "OpenLoginPageEvent";
    public static final String homeDisplayStyle = "HomeDisplayStyle";
    public static final String separationSettingDisguise = "SeparationSettingDisguise";
    /**
     * Login events use one of two keys: fromSourceLogin for the login source and vipLogin for
     * success or code failures.
     */
    public static final String loginingEvent = "LoginingEvent";
    public static final String switchStatus = "SwitchStatus";
    public static final String homePage = "HomePage";
    public static final String fromSourceBuyVipPageEvent = "FromSourceBuyVipPageEvent";
    public static final String internalStartup = "InternalStartup";
    public static final String personalCenterStartLogin = "PersonalCenterStartSogin";
    public static final String vipLogin = "VipLogin";
    public static final String launchStartup = "LaunchlStartup";
    public static final String personalCenterBuyVip = "PersonalCenterBuyvip";
    public static final String redPackageAssistantEvent = "RedPackageAssistantEvent";
    public static final String timeTravelSettingSuccess = "TimeTravelSettingSuccess";
    public static final String personalCenterPraise = "PersonalCenterPraise";
    /**
     * Sent with the key switchStatus and the value on or off.
     */
    public static final String redPackageOpenStatusEvent = "RedPackageOpenStatusEvent";
    public static final String separationSettings = "SeparationSettings";
    public static final String personalCenterRedPacket = "PersonalCenterRedpacket";
    /**
     * brandExperienceEvent, like disguiseEvent, timeTravelEvent and redPackageAssistantEvent, is
     * passed as both id and key.
     */
    public static final String brandExperienceEvent = "BrandExperienceEvent";
    public static final String addApplicationStatistics = "AddApplicationStatistics";
    public static final String personalCenterBrandExperience = "PersonalCenterBrandexperience";
    public static final String brandSettingSuccessEvent = "BrandSettingSuccessEvent";
    public static final String fromSourceLogin = "FromSourceLogin";
    public static final String personalCenterTimeTravel = "personalCenterTimetravel";
    public static final String brandSettingSuccess = "BrandSettingSuccess";
    public static final String fromSourceBuyVip = "FromSourceBuyVip";
    public static final String personalCenterDisguise = "personalCenterDisguise";
    public static final String separationSettingTimeTravelEvent = "SeparationSettingTimeTravelEvent";
    public static final String renewRemind = "RenewRemind";
    public static final String personalCenterBindInviteCode = "personalCenterBindinvitecode";
    public static final String separationSettingBrandExperienceEvent = "SeparationSettingBrandExperienceEvent";
    public static final String preferentialDialog = "PreferentialDialog";
    public static final String vipPrivilegeInfoItem = "VipPrivilegeInfoItem";
    public static final String disguiseEvent  ="DisguiseEvent";
    /**
     * The VIP status flag reportEntryByPage sends when either VIP check fails.
     */
    public static final int positiveFlag = 1;
    public static final String httpError ="HttpError";
    public static final String separationSettingDisguiseEvent = "SeparationSettingDisguiseEvent";
    /**
     * The VIP status flag sent when both VIP checks are true or the user is null.
     */
    public static final int negativeFlag = 0;
    /**
     * Also used as its own key, with the payload from EventParams.buildAppAction.
     */
    public static final String addOpenDeleteAppCountEvent = "AddOpenDeleteAppCountEvent";
    public static final String timeTravelEvent = "TimeTravelEvent";
    public static final String splashAds = "SplashAds";
    public static final String addApp = "AddApp";
    public static final String timeTravelSettingSuccessEvent = "TimeTraveSettingSuccesslEvent";
    public static final String qualificationsEvent = "QualificationsEvent";
    public static final String openApp = "OpenApp";
    /**
     * Paired with the key homeAppCount and a payload carrying the app count.
     */
    public static final String homeAppCountEvent = "HomeAppCountEvent";
    public static final String qualificationsKey = "QualificationsKey";
    /**
     * Has the same value as deleteAppParamKey, so both produce the same reported string.
     */
    public static final String deleteAppKey = "DeleteApp";
    /**
     * Paired with the key welfareItemClick, whose value is one of the welfare constants in
     * AppEventTracker.
     */
    public static final String welfarePageEvent = "WelfarePageEvent";
    public static final String addApplicationStatisticsEvent = "AddApplicationStatisticsEvent";
    public static final String welfareItemClick = "WelfareItemClick";
    public static final String deleteAppEvent = "DeleteAppEvent";
    public static final String welfareQqShareEvent = "WelfareQQShareEvent";
    public static final String deleteAppParamKey = "DeleteApp";
    public static final String welfareWechatShareEvent = "WelfareWecharShareEvent";
    /**
     * Paired with the key startupAppCount; the value is a prefixed payload.
     */
    public static final String startupAppEvent = "StartupAppEvent";
    public static final String welfarePyqShareEvent = "WelfarePyqShareEvent";
    public static final String startupAppCount = "StartupAppCount";
    public static final String praiseOpenGalleryEvent = "PraiseOpenGalleryEvent";
}
