/*
 * Opens one app inside the virtual environment for a given user. onCreate reads the package, user
 * id and launch intent from its extras, rebuilding the intent through ActivityProvider when it is
 * absent. It then launches at once, or shows a splash ad and launches later through cancelTimeout.
 * launchApp sends unsupported apps to a prompt for the pro version, starts an already running app
 * directly, or registers a launch callback and runs upgradeAndLaunch through the deferred manager.
 * The screen closes from the launch callback, a dialog button, a failed start or the delayed
 * launchTask.
 */
package com.ixvirex.adocker.ui.main.home.open;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.manager.VirtualAppCache;
import app.helper.ApkInstaller;
import app.helper.AppLauncher;
import app.helper.IconRenderer;
import app.util.AndroidUtils;
import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.ui.remind.RemindDialogFragment;
import app.ui.opening.SeparationOpeningContract;
import app.ui.opening.SeparationOpeningPresenter;
import app.shell.core.virtual.client.env.PackageConstants;
import app.core.ipc.ActivityProvider;
import app.core.cache.AppDataCache;
import app.client.core.util.debug.log.Logger;
import lib.logging.ErrorLogger;

import java.util.List;

import javax.inject.Inject;

public class SeparationOpeningActivity extends BaseAdActivity implements SeparationOpeningContract.SeparationOpeningView {

    private static final String TAG = SeparationOpeningActivity.class.getSimpleName();
    @Inject
    public SeparationOpeningPresenter<SeparationOpeningContract.SeparationOpeningView> presenter;

    private int userId;
    private String packageName;
    private Intent launchIntent;
    private VirtualAppInfo appInfo;
    /**
     * Delay after which launchTask starts the app and closes the screen while an upgrade is being
     * applied.
     */
    private static final int TIMEOUT_MILLIS = 10 * 1000;
    private Handler handler3 = new Handler();
    /**
     * Posted only by upgradeAndLaunch and removed in onDestroy.
     */
    public Runnable launchTask = SeparationOpeningActivity.this::launchAndFinish;

    /**
     * Registered for the launch intent in launchApp; either a launch error or a finished launch
     * closes this screen.
     */
    private final ActivityProvider.LaunchCallback appLaunchListener =
            new ActivityProvider.LaunchCallback() {
                @Override
                public void onLaunchError(String packageName, int userId) throws RemoteException {
                    finish();
                }

                @Override
                public void onLaunchFinished(String packageName, int userId) throws RemoteException {
                    // showFailToast waits behind an empty deferred task and shows nothing once the
                    // activity is finishing.
                    AndroidUtils.getDeferredManager().when(() -> {

                    }).done(aVoid -> showFailToast(packageName, aVoid));

                    finish();
                }
            };

    private void onDialogCancel(DialogBuilder depositDialogBuilder, int swipeDirection) {
        finish();
    }

    private void onDownloadConfirmed(DialogBuilder depositDialogBuilder, int swipeDirection) {
        // Opens the web page for the pro version with the same argument as openProOrWeb, then
        // closes.
        AppLauncher.openWebPage(this, WebActivity.class, 5);
        finish();
    }

    private void onDownloadCancelled(DialogBuilder depositDialogBuilder, int swipeDirection) {
        finish();
    }

    private void showFailToast(String packageName, Void avoid) {
        if (!isFinishing()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.start_app_failed, packageName), Toast.LENGTH_SHORT).show();
        }
    }


    private void startApp(Intent intent, int userId) {
        // On failure it toasts the app's name and finishes; on success it leaves finishing to the
        // caller.
        boolean success = AppLauncher.startVirtualIntent(intent, userId);
        if (!success) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.start_app_failed, appInfo.getName()), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openProOrWeb(boolean isProInstalled) {
        // Starts the installed pro package or, without it, the web page, and closes this screen
        // either way.
        if (isProInstalled) {
            Intent intent = AppLauncher.createLaunchIntent(this, "com.ixvirex.adocker.pro");
            startActivity(intent);
        } else {
            AppLauncher.openWebPage(this, WebActivity.class, 5);
        }
        finish();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void cancelTimeout() {
        // The base timeout handling runs first, then the app is launched; onResume also routes
        // here after an ad click.
        super.cancelTimeout();
        launchApp();
    }


    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SeparationOpeningActivity.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        getComponent().inject(this);
        setContentView(R.layout.activity_seperation_loading);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);

        // A missing user extra reads as -1, which the recovery check below treats as invalid.
        userId = getIntent().getIntExtra("KEY_USER", -1);
        packageName = getIntent().getStringExtra("MODEL_ARGUMENT");
        launchIntent = getIntent().getParcelableExtra("KEY_INTENT");
        appInfo = VirtualAppCache.getInstance().getVirtualApp(packageName);

        Logger.logFormat("ADocker", "loading %s-%d with %s", packageName, userId, launchIntent);
        // Without an intent extra, one is rebuilt from the package and user. If either is missing
        // or the provider has no intent, the screen closes and returns, so no later step sees a
        // null intent.
        if (launchIntent == null) {
            // 这里重新尝试恢复
            if (packageName == null || userId == -1 || (launchIntent = ActivityProvider.get().getLaunchIntent(packageName, userId)) == null) {
                // 启动出错了..
                finish();
                return;
            }
        }
        // VIP users launch at once. Others launch at once only when no splash ad is shown;
        // otherwise the launch waits for cancelTimeout.
        if (presenter.isVip()) {
            launchApp();
        } else {
            boolean hasFlashAd = showSplashAd("SEPARATION_SPLASH_AD_SLOT_ID", 2, 20151019);
            if (!hasFlashAd) {
                launchApp();
            }
        }
        ImageView imageView = findViewById(R.id.app_icon);
        imageView.setImageBitmap(IconRenderer.createVirtualAppIcon(appInfo, R.dimen.dp_42));
        TextView textView = findViewById(R.id.app_name);
        textView.setText(String.format(getString(R.string.separation_opening), appInfo.getName()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
        // Drops a pending launchTask so it cannot start the app after the screen is gone.
        handler3.removeCallbacks(launchTask);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adClicked comes from the base class; returning from a clicked ad goes straight to
        // launching.
        if (adClicked) {
            cancelTimeout();
        }
    }

    @Override
    public void dismissTipsDialog() {
        super.dismissTipsDialog();
        // Closing the tips dialog also closes the screen.
        finish();
    }

    private void launchApp() {
        Logger.logFormat("ADocker", "handleLunchApp %s-%d with %s", packageName, userId, launchIntent);

        // Only user ids above 0 need the launch permission. User 0 skips the check, while user 1
        // must pass checkPermission or the method returns without launching.
        if (userId > 0) {
            //判断是否有启动该应用的权限
            if (!presenter.checkPermission("launch_open_app")) {
                return;
            }
        }
        //以下为开启分身逻辑
        if (!ActivityProvider.get().isAppSupported(appInfo.getPackageName())) {
            // Unsupported apps go to the pro dialog. An app already running is started and the
            // screen closes at once. Otherwise the callback is registered before the start, so it
            // can close the screen when the launch reports back.
            showProDialog(appInfo.getName());
        } else if (ActivityProvider.get().isAppRunning(packageName, userId)) {
            startApp(launchIntent, userId);
            finish();
        } else {
            ActivityProvider.get().setLaunchCallback(launchIntent, appLaunchListener);
            // upgradeAndLaunch runs as a deferred task, which is why it posts its view work and
            // the final start through runOnUiThread.
            AndroidUtils.getDeferredManager().when(() -> {
                upgradeAndLaunch();
            });
        }
    }

    /**
     * Compares the given name with the name AppDataCache resolves for each running process id. Any
     * exception during the scan is printed and the answer is false.
     */
    private boolean isProcessRunning(String processName) {
        try {
            ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean isRunning = false;
            if (mActivityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> processInfos = mActivityManager
                        .getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
                    String processName2;
                    processName2 = AppDataCache.getInstance().getProcessName(processInfo.pid);
                    if (TextUtils.equals(processName2, processName)) {
                        isRunning = true;
                        break;
                    }
                }
            }
            ErrorLogger.log("%s is running %s!", processName, isRunning);
            return isRunning;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private void upgradeAndLaunch() {
        String apkPath = ActivityProvider.get().getUpgradePath(packageName);
        // A null or empty path means no upgrade and the app just starts. With a path, the notice
        // is shown, launchTask is scheduled ten seconds out, and the upgrade is applied before the
        // start below.
        if (!TextUtils.isEmpty(apkPath)) {
            runOnUiThread(() -> {
            TextView textView = findViewById(R.id.app_upgrade);
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.format(getString(R.string.upgrade_app), appInfo.getName()));
            });
            // start launch task
            handler3.postDelayed(launchTask, TIMEOUT_MILLIS);
            ActivityProvider.get().applyUpgrade(packageName);
        }

        // Apps not marked for fast open are preloaded first; a failed preload is printed and the
        // start still goes ahead.
        if (!appInfo.isFastOpen()) {
            try {
                ActivityProvider.get().preloadApp(appInfo.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        runOnUiThread(() -> startApp(launchIntent, userId));
    }

    private void launchAndFinish() {
        startApp(launchIntent, userId);
        finish();
    }

    private void onRemindToggled(CompoundButton compoundButton, boolean on) {
        // The no-remind checkbox sets auto-open, so later prompts for an installed pro version
        // skip the dialog.
        presenter.setAutoOpen(on);
    }

    private void onProDialogConfirm(boolean isProInstalled, DialogBuilder builder, int which) {
        openProOrWeb(isProInstalled);
    }

    public void showProDialog(String name) {
        // okMsgId only picks the button text; the same installed check also chooses which dialog
        // appears.
        boolean isProInstalled = ApkInstaller.isPackageInstalled(this, PackageConstants.PRO_PACKAGE);

        int okMsgId;
        if (isProInstalled) {
            okMsgId = R.string.start_pro_version;
        } else {
            okMsgId = R.string.download_pro_version_ok;
        }

        // If the pro version is installed with auto-open, it opens directly. If installed without
        // auto-open, a remind dialog appears; if not installed, a download dialog appears. Neither
        // dialog is cancelable, so only its buttons close it, and each button finishes the screen.
        if (isProInstalled) {
            if (!presenter.isAutoOpen()) {
                RemindDialogFragment.Builder builder = RemindDialogFragment.createBuilder(this,
                        0, R.string.open_pro_version_message, R.string.no_remind_again,
                        (compoundButton, b) -> onRemindToggled(compoundButton, b),
                        okMsgId, (builder1, which) -> onProDialogConfirm(isProInstalled, builder1, which),
                        android.R.string.cancel, (builder2, which) -> {
                            onDialogCancel(builder2, which);
                        });
                builder.setPositiveColor(R.color.color_03DD7F);
                builder.setCancelable(false);
                showDialogFragmentWithTag(builder.build(), "start_pro");

            } else {
                openProOrWeb(isProInstalled);
            }
        } else {
            DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
            builder.setLayout(R.layout.layout_dialog_download_pro);
            builder.setIcon(0)
                    .setMessage(getResources().getString(R.string.download_pro_version_message, name))
                    .setPositiveButton(okMsgId, (builder1, which) -> onDownloadConfirmed(builder1, which))
                    .setNegativeButton(android.R.string.cancel, (builder2, which) -> onDownloadCancelled(builder2, which));
            builder.setPositiveColor(R.color.color_03DD7F);
            builder.setCancelable(false);
            showDialogFragmentWithTag(builder.build(), "download_pro");
        }
    }

    @Override
    public void refreshVipState() {
    }
}
