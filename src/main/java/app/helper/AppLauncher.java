/*
 * Helpers that build intents and start activities: a package's launcher activity, apps inside the
 * virtual space, system settings pages and in-app web pages. launchApp is the main path. It asks
 * AppDataCache whether the app is locked, and if so sends the user to the lock confirmation
 * screen. Otherwise it hands the virtual launch intent from ActivityProvider to
 * SeparationOpeningActivity and reports the start according to its source. The other methods stand
 * alone, and most of them start a single activity directly.
 */
package app.helper;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;

import app.common.CommonUtils;
import app.analytics.AppEventTracker;
import app.host.hook.IntentHook;
import app.core.ipc.ActivityProvider;
import app.core.cache.AppDataCache;
import app.client.core.util.debug.log.Logger;
import app.core.main.engine.shared.util.ReflectHelper;
import lib.logging.ErrorLogger;

import java.util.List;

import mirror.com.android.internal.R_Hide;

public class AppLauncher {
    /**
     * commit only schedules the transaction, so the fragment is not yet attached when this
     * returns, and it throws if the manager has already saved its state.
     */
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int resId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, fragment);
        transaction.commit();
    }

    /**
     * Resolves the package's MAIN/LAUNCHER activities through the real package manager and returns
     * an explicit intent for the first match, or null when there is none.
     */
    public static Intent createLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intentToResolve = new Intent(Intent.ACTION_MAIN);
        intentToResolve.addCategory(Intent.CATEGORY_LAUNCHER);
        intentToResolve.setPackage(packageName);
        intentToResolve.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> infos = pm.queryIntentActivities(intentToResolve, PackageManager.MATCH_ALL);
        String className = null;
        // When a package has several launcher activities, only the first result is used, in
        // whatever order queryIntentActivities returns them.
        if (infos != null && infos.size() > 0) {
            className = infos.get(0).activityInfo.name;
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }
        ComponentName componentName = new ComponentName(packageName, className);
        intentToResolve.setComponent(componentName);
        return intentToResolve;
    }

    /**
     * Reports whether the context's theme is translucent or floating, but only on API 26; on every
     * other level it returns false without reading the theme.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static boolean isWindowTranslucent(Context context) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return false;
        }
        boolean translucent = false;
        TypedArray styleableRes = null;
        try {
            // The Window styleable and isTranslucentOrFloating are hidden platform members,
            // reached through the mirror class and reflection; if either lookup fails, the error
            // is logged and false is returned.
            styleableRes = context.obtainStyledAttributes(R_Hide.styleable.Window.get());
            translucent = ReflectHelper.on(ActivityInfo.class)
                    .call("isTranslucentOrFloating", styleableRes)
                    .get();
        } catch (Exception e) {
            Logger.error("ADocker", e);
        } finally {
            // The TypedArray is recycled in finally, so it is released even when the reflective
            // call throws.
            if (styleableRes != null) {
                styleableRes.recycle();
            }
        }
        return translucent;
    }

    /**
     * Wraps the user's virtual launch intent in an intent to SeparationOpeningActivity, passing
     * the package as MODEL_ARGUMENT, the intent as KEY_INTENT and the user id as KEY_USER; when
     * ActivityProvider has no launch intent, nothing starts and the caller is not told.
     */
    private static void startSeparatedApp(Context context, String pkgName, int userId) {
        Intent launchIntent = ActivityProvider.get().getLaunchIntent(pkgName, userId);
        if (launchIntent != null) {
            Intent startIntent = new Intent(context, SeparationOpeningActivity.class);
            startIntent.putExtra("MODEL_ARGUMENT", pkgName);
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.putExtra("KEY_INTENT", launchIntent);
            startIntent.putExtra("KEY_USER", userId);
            context.startActivity(startIntent);
        }
    }

    public static void launchApp(Context context, String pkgName, int userId, IntentHook.LaunchSource source) {
        Logger.debug("ADocker_Start", "lunch %s#%d", pkgName, userId);
        // For a locked app the confirmation screen gets the source and a tag string, and no
        // startup event is reported here, so the launch is left to that screen.
        if (AppDataCache.getInstance().isAppLockEnabled(pkgName, userId)) {
            Logger.debug("ADocker_Start", "should check app lock");
            ConfirmLockPatternActivity.start(context, pkgName, userId, source, "dst_separation_open_verify_pwd");
        } else {
            startSeparatedApp(context, pkgName, userId);
            // Only the ADocker and Shortcut sources are reported; any other source launches with
            // no analytics event.
            switch (source) {
                case ADocker:
                    AppEventTracker.reportStartupInternal(pkgName, userId);
                    break;
                case Shortcut:
                    AppEventTracker.reportStartupShortcut(pkgName, userId);
                    break;
            }
        }

    }

    /**
     * Starts the intent inside the virtual space for userId; any Throwable is logged together with
     * the intent and user id and turned into false.
     */
    public static boolean startVirtualIntent(Intent intent, int userId) {
        try {
            AppDataCache.getInstance().startActivity(intent, userId);
            return true;
        } catch (Throwable e) {
            ErrorLogger.error(e, "start activity failed,intent = %s,userid = %s", intent.toString(), userId);
        }
        return false;
    }
    /**
     * 跳转到本应用的系统详情页面
     *
     * @param context 上下文
     */
    public static void openAppSettings(Context context) {
        // A null context makes this a silent no-op.
        if (null != context) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.parse("package:" + context.getPackageName());
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    public static boolean requestIgnoreBatteryOptimization(Context context) {
        Intent intent = new Intent();
        // The first attempt targets this package through a package: URI; if starting it throws,
        // the same action is retried with no data, and false comes back only when both attempts
        // throw.
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        try {
            Uri uri = Uri.parse("package:" + context.getPackageName());
            intent.setData(uri);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            try {
                intent.setData(null);
                context.startActivity(intent);
                return true;
            } catch (Exception ignore) {
                return false;
            }
        }
    }

    /**
     * 页面跳转
     * @param context 上下文
     * @param intent 数据
     */
    public static void startActivityWithIntent(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * 页面跳转
     * @param context 上下文
     * @param cls 页面
     */
    public static void startActivityByClass(Context context, Class cls) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context must be an Activity for this start to
        // work.
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }


    /**
     * 页面跳转
     * @param context 上下文
     * @param cls 页面
     */
    public static void startActivityWithFragmentFlag(Context context, Class cls, String fragmentFlag) {
        int extra = 0;
        // Maps the flag to the extra_fragment_item index: home_flag gives 0, my_flag and vip_flag
        // both give 1, and any other flag keeps 0; a null flag makes the string switch throw
        // NullPointerException.
        switch (fragmentFlag) {
            case "home_flag":
                extra = 0;
                break;
            case "my_flag":
                extra = 1;
                break;
            case "vip_flag":
                extra = 1;
                break;
        }
        Intent intent = new Intent(context, cls).putExtra("extra_fragment_item", extra);
        context.startActivity(intent);
    }

    /**
     * 打开网页
     * @param context 当前环境上下文
     * @param cls 目标页面
     * @param type 页面类型 1.使用条款 2.常见问题 3.购买须知 4.隐私政策 5.下载专业版 6.经营资质
     */
    public static void openWebPage(Context context, Class cls, int type) {
        String url = "";
        String title = "";
        // Picks the page path and localized title for the type; a type outside 1 to 6 leaves both
        // empty, and the activity is still started with an empty web_url and web_title.
        switch (type) {
            case 1:
                url = "https://web.example/activity/appSplit/usage.html";
                title = context.getResources().getString(R.string.use_agreement);
                break;
            case 2:
                url = "https://web.example/activity/appSplit/problems.html";
                title = context.getResources().getString(R.string.common_problems);
                break;
            case 3:
                url = "https://web.example/activity/appSplit/buyNotice.html";
                title = context.getResources().getString(R.string.purchase_information);
                break;
            case 4:
                // Only the privacy policy page carries a channel query parameter, read from the
                // application instance rather than from the passed context.
                url = "https://web.example/activity/appSplit/privacyPolicy.html?channel=" + CommonUtils.getUmengChannel(ADockerApp.getApp());
                title = context.getResources().getString(R.string.privacy_policy);
                break;
            case 5:
                url = "https://web.example/activity/fenshen/index.html";
                title = context.getResources().getString(R.string.download_pro_version);
                break;
            case 6:
                url = "https://web.example/activity/appSplit/zizhi.html";
                title = context.getResources().getString(R.string.operation_qualification);
                break;

        }
        // The pages' host is a placeholder: the system property adocker.web.url points it at a server.
        url = url.replace("https://web.example/", System.getProperty("adocker.web.url", "https://web.example/"));
        Intent intent = new Intent(context, cls).putExtra("web_url", url).putExtra("web_title", title);
        // NEW_TASK lets callers pass a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
