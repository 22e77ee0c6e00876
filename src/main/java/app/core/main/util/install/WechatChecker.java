package app.core.main.util.install;

import android.content.Context;

import app.helper.ApkInstaller;

/**
 * Whether the share and pay targets are installed on the phone.
 */
public class WechatChecker {

    public static boolean isWechatInstalled(Context context) {
        return ApkInstaller.isPackageInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return ApkInstaller.isPackageInstalled(context, "com.tencent.mobileqq");
    }
}
