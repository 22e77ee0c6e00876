/*
 * Shared constants for the app: preference keys and names, tab and state codes, navigation
 * targets, HTTP status codes, time spans in milliseconds, web page addresses, file names and share
 * platform keys. Nothing here runs; the class only holds static final values.
 */
package app.config;

public final class AppConstants {
    /**
     * The private constructor and the final class stop instances and subclasses; only the static
     * values are used.
     */
    private AppConstants() {
    }

    public static final String PREFS_NAME = "adocker_pref";
    public static final String FLAG_HOME = "home_flag";
    /**
     * Type values repeat across flags: TYPE_HOME and TYPE_SHARE are both 0, and TYPE_VIP,
     * TYPE_SETTING and TYPE_MY are all 1. A type only means something beside its flag key.
     */
    public static final int TYPE_HOME = 0;

    public static final String FLAG_VIP = "vip_flag";
    public static final int TYPE_VIP = 1;

    public static final String FLAG_SHARE = "share_flag";
    public static final int TYPE_SHARE = 0;

    public static final String FLAG_SETTING = "setting_flag";
    public static final int TYPE_SETTING = 1;

    public static final String FLAG_MY = "my_flag";
    public static final int TYPE_MY = 1;

    public static final int TYPE_OTHER = 2;

    /**
     * STATE_UNSET and STATE_ERROR are negative, so they never clash with STATE_IDLE 0.
     */
    public static final int STATE_UNSET = -1;
    public static final int STATE_ERROR = -2;
    public static final int STATE_IDLE = 0;

    public static final long INVALID_ID = -1;

    public static final int START_INDEX = 1;
    public static final int DEFAULT_PAGE_SIZE = 1000;

    public static final String EXTRA_FRAGMENT_ITEM = "extra_fragment_item";

    public static final int TAB_COUNT = 4;

    /**
     * FeatureConfig compares the current channel with these strings to turn features off.
     */
    public static final String CHANNEL_VIVO = "vivo";
    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String CHANNEL_BAIDU = "baidu";
    public static final String CHANNEL_YINGYONGBAO= "yingyongbao";

    public static final String APP_NAME = "ADocker";

    public static final String PACKAGE_NAME_KEY = "package_name";
    public static final String USER_ID_KEY = "user_id";
    public static final String TYPE_KEY = "type";

    public static final int OPTION_ONE = 1;

    /**
     * These match names in the comma-separated feature string. FeatureConfig.parseFeatures
     * compares the same literals directly, so a change here must also be made there.
     */
    public static final String WECHAT_PAY_TYPE = "wechat_pay";
    public static final String FEATURE_RED_PACKET = "red_packet";
    public static final String FEATURE_VIRTUAL_LOCATION = "virtual_location";
    public static final String FEATURE_DOWNLOAD_APP = "download_app";
    public static final String SPLIT_SEPARATOR = ",";

    public static final String PACKAGE_KEY = "package";
    public static final String KEY = "key";
    public static final String IMEI_KEY = "imei";
    public static final String OAID_KEY = "oaid";

    /**
     * These key strings address stored values, so changing any of them loses what was saved under
     * the old spelling.
     */
    public static final String GESTURE_DATA = "gesturae_data";
    public static final String GESTURE_DATA_SIZE = "gesturae_data_size";
    public static final String SHOW_GUIDE_KEY = "show_guide";

    /**
     * Date pattern giving eight digits of date, an underscore and six digits of 24-hour time.
     */
    public static final String FILE_TIME_FORMAT = "yyyyMMdd_HHmmss";

    public static final String SHORTCUT_PERMISSION= "shortcut_permission";
    public static final String LAST_LOAD_PACKAGE_NAME = "last_load_package_name";
    // 锁屏
    public static final String KEY_IS_LOCK = "key_islock";
    // 锁屏方案
    public static final String LOCK_AUTO_SCREEN = "lock_auto_screen";
    public static final String LOCK_AUTO_SCREEN_TIME = "lock_auto_screen_time";
    public static final int LOCK_STATE_ON = 1;
    public static final String LOCK_PACKAGE_NAME = "lock_package_name";
    public static final String LOCK_FROM_FINISH = "lock_from_finish";
    public static final String LOCK_FROM = "lock_from";
    public static final String LOCK_CURR_MILLIS = "lock_curr_milliseconds";
    public static final String LOCK_APART_MILLIS = "lock_apart_milliseconds";
    public static final int LOCK_TYPE_NONE = 0;
    public static final String SHOW_WELCOME_DIALOG = "show_welcome_dialog";
    public static final String DST_UNKNOWN = "dst_unknown";
    // 首次设置密码
    public static final String DST_SET_PATTERN = "dst_set_patter";
    // 重新设置密码
    public static final String DST_RESET_PATTERN = "dst_reset_patter";
    // 验证密码
    public static final String DST_VERIFY_PWD = "dst_verify_pwd";
    // 修改密码
    public static final String DST_MODIFY_PWD = "dst_modify_pwd";
    // 忘记密码
    public static final String DST_FORGET_PWD = "dst_forget_pwd";
    // 购买
    public static final String DST_BUY = "dst_buy";
    // 点赞
    public static final String DST_PRAISE = "dst_praise";
    //分身设置加锁密码
    public static final String DST_SEPARATION_SET_PATTERN = "dst_separation_set_patter";
    //分身克隆加锁
    public static final String DST_SEPARATION_VERIFY_PWD = "dst_separation_verify_pwd";
    //分身打开加锁
    public static final String DST_SEPARATION_OPEN_VERIFY_PWD = "dst_separation_open_verify_pwd";

    public static final String KEY_SEPARATION_SET_SRC= "key_separationset_src";


    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    /**
     * The values do not follow the names: INDEX_SEVEN is 5 and INDEX_EIGHT is 6, so match on the
     * value.
     */
    public static final int INDEX_SEVEN = 5;
    public static final int INDEX_EIGHT = 6;
    public static final int MAX_ITEMS = 4;

    public static final String EXTRA_DST = "extra_dst";
    public static final String WEB_URL_KEY = "web_url";
    public static final String WEB_TITLE_KEY = "web_title";

    /**
     * CODE_OK and CODE_SUCCESS are both 200, so either one matches a success status.
     */
    public static final int CODE_OK = 200;
    public static final int CODE_CREATED = 201;
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_GONE = 410;
    public static final int CODE_LENGTH_REQUIRED = 411;
    public static final int CODE_PRECONDITION_FAILED = 412;
    public static final int CODE_PAYLOAD_TOO_LARGE = 413;

    public static final int RETRY_LIMIT = 3;

    public static final String BUY_NOTICE_URL = "https://web.example/activity/appSplit/buyNotice.html";
    public static final String SPLIT_IMAGE_URL = "https://web.example/activity/appSplit/image/splitImage.png";
    public static final String PROBLEMS_URL = "https://web.example/activity/appSplit/problems.html";
    public static final String USAGE_URL = "https://web.example/activity/appSplit/usage.html";
    public static final String MEMBER_FREE_URL = "https://web.example/activity/appSplit/memberFree.html";
    /**
     * Ends in an open query parameter, so a channel value must be appended before use.
     */
    public static final String PRIVACY_POLICY_URL = "https://web.example/activity/appSplit/privacyPolicy.html?channel=";
    public static final String QUALIFICATION_URL = "https://web.example/activity/appSplit/zizhi.html";
    
    public static final String CLONE_URL = "https://web.example/activity/fenshen/index.html";

    /**
     * Format string: String.format with an invite code fills %s, giving a query part that starts
     * with a question mark.
     */
    public static final String INVITE_CODE_QUERY = "?invite_code=%s";

    public static final String DATABASE_NAME = "adocker.db";

    /**
     * When passed to FileProvider.getUriForFile, this must equal the authority declared for that
     * provider, or the call throws IllegalArgumentException.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ixvirex.adocker.pro.fileprovider";

    /**
     * MILLIS_PER_DAY is 86,400,000, inside int range. MILLIS_PER_WEEK is a long, but 7 *
     * MILLIS_PER_DAY is computed in int first, giving 604,800,000, which is still in range.
     */
    public static final int MILLIS_PER_MINUTE = 60 * 1000;
    public static final int MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final int MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    public static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    public static final int DAYS_IN_WEEK = 7;
    /**
     * MAX_DAYS tracks DAYS_IN_WEEK, so both are 7.
     */
    public static final int MAX_DAYS = DAYS_IN_WEEK;

    public static final String OPTIONS_SEED_FILE = "seed/options.json";
    public static final String QUESTIONS_SEED_FILE = "seed/questions.json";

    // result
    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILED = "failed";
    public static final int RESULT_NONE = 0;

    public static final String PRO_NAME = "Pro";
    public static final String APK_SUFFIX = ".apk";
    /**
     * Built from the two constants above, giving "Pro.apk".
     */
    public static final String PRO_APK_NAME = PRO_NAME + APK_SUFFIX;
    public static final String PRO_PACKAGE = "com.ixvirex.adocker.pro";
    public static final String LABEL_KEY = "Label";

    // 安全码设置
    public static final String STATE_SECURITY = "state_security";
    public static final String STATE_DATA_SECURITY = "state_data_security";

    // 分享平台
    public static final String SHARE_WEIXIN_PLATFORM = "share_weixin_platform";
    public static final String SHARE_PYQ_PLATFORM = "share_pyq_platform";
    public static final String SHARE_QQ_PLATFORM = "share_qq_platform";

    public static final String BUY_TYPE = "buy";

    // 隐私条款
    public static final String PRIVACY_TYPE = "privacy";

    public static final String COMMON_NAME = "common";
}
