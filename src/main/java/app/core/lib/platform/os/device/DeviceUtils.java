package app.core.lib.platform.os.device;

import android.os.Build;

/**
 * What the running Android version offers.
 */
public class DeviceUtils {

    public static boolean isRtlSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** Display cutouts (notches) are reported from Android 9 on. */
    public static boolean hasNotch() {
        return hasDisplayCutout();
    }

    public static boolean hasDisplayCutout() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /** From Android 10 on apps cannot read the phone's identifiers, so there is nothing to check. */
    public static boolean skipsPhoneStateCheck() {
        return isAndroidQ();
    }

    /** Runtime permissions, READ_PHONE_STATE among them, exist from Android 6 on. */
    public static boolean needsPhoneStatePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
