/*
 * Intent extra keys and log messages for the virtual app list, with a limit of five entries for
 * that list.
 */
package app.config;

/**
 * 虚拟应用相关
 */
public class VirtualAppExtras {

    // -------------------------------- intent extras -----------------------------

    public static final String EXTRA_APP_INFO_LIST = "va.extra.APP_INFO_LIST";

    public static final int APP_INFO_LIST_LIMIT = 5;

    public static final String EXTRA_ASK_INSTALL_GMS = "va.extra.ASK_INSTALL_GMS";

    public static final String LOG_FIRST_LAUNCH = "First launch new Version";
    public static final String LOG_ADD_APP_GUIDE = "Should show add app guide";

}
