package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

/**
 * Screen width and the navigation bar.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The system's navigation bar height in pixels, or 0 when it defines none. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** True when the device uses an on-screen navigation bar rather than hardware keys. */
    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 ? res.getBoolean(id) : !ViewConfiguration.get(activity).hasPermanentMenuKey();
    }

    /** True when the window currently has a navigation bar inset at its bottom. */
    public static boolean isNavigationBarShown(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getSystemWindowInsetBottom() > 0;
    }
}
