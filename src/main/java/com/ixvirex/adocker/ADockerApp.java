/*
 * Sets up the application and decides for each process what to initialise. attachBaseContext runs
 * Bootstrap, stores the static instance that getApp and the static helpers read, opens shared
 * preferences and starts ActivityProvider. onCreate then gives ActivityProvider a callback with
 * four branches. The main process builds the Dagger component, injects userManager and starts the
 * SDKs only after the welcome-dialog tag is done; the virtual process installs an app callback, an
 * intent hook and a fixed list of outside packages; the server process installs trackers and
 * listeners; the channel process starts analytics and push only.
 */
package com.ixvirex.adocker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ixvirex.adocker.data.model.user.User;

import app.data.DataManager;
import app.di.component.AppComponent;
import app.di.component.DaggerAppComponent;
import app.di.module.AppModule;
import app.upgrade.UpgradeHelper;
import app.util.hook.ActivityRunningTracker;
import app.util.hook.ActivityTransitionLogger;
import app.shell.core.feature.virtual.hook.AppCallback;
import app.util.hook.IdentityNameResolver;
import app.util.hook.IntentRedirectHook;
import app.util.hook.TaskDescriptionLabeler;
import app.shell.core.feature.virtual.listener.AppEventListener;
import app.ads.AdManager;
import app.shell.core.util.boot.Bootstrap;
import app.config.AppConfig;
import app.common.util.DeviceInfoUtil;
import app.analytics.SdkInitializer;
import app.core.ipc.ActivityProvider;
import app.shell.core.virtual.client.env.PackageConstants;
import app.client.core.util.debug.log.Logger;

import javax.inject.Inject;

import jonathanfinerty.once.Once;

public class ADockerApp extends MultiDexApplication {
    /**
     * Assigned only by injectApp in onMainProcess, so it stays null in the other process kinds.
     */
    @Inject
    public DataManager userManager;
    /**
     * Static getters read this; it is null until attachBaseContext runs.
     */
    private static ADockerApp app;
    private SharedPreferences preferences;
    private AppComponent appComponent;

    public static SharedPreferences getPreferences() {
        ADockerApp app = getApp();
        return app.preferences;
    }

    /**
     * Returns null where injection has not happened, such as the channel, virtual or server
     * process.
     */
    public static User getCurrentUser() {
        ADockerApp app = getApp();
        DataManager userManager = app.userManager;
        if (userManager != null) {
            return userManager.getUser();
        }
        return null;
    }

    /**
     * Called from onMainProcess after injection; loadConfig reads getUserManager(), which is set
     * only by that injection, and DeviceInfoUtil and AppConfig.init run before it.
     */
    public static void initSdks() {
        DeviceInfoUtil.init(getApp());
        AppConfig.init(getApp());
        AppConfig.loadConfig(getApp().getUserManager().getAppConfig());
        AdManager.initScreenSize(getApp());
        h.h.a.a_2.c().p(false);
        h.h.a.a_2.c().h(getApp(), "YOUR_SHANYAN_APP_ID",
                (code, result) -> Logger.debug("ADocker", "shanyan init code=" + code + "result==" + result));
        UpgradeHelper.init(getApp());
        SdkInitializer.initUmeng(getApp());
        SdkInitializer.initAnalytics();
        SdkInitializer.registerPush(getApp());
        SdkInitializer.configurePlatformShare();
        FeedbackAPI.init(getApp(), "YOUR_FEEDBACK_APP_KEY", "YOUR_FEEDBACK_APP_SECRET");
    }

    public static ADockerApp getApp() {
        return app;
    }

    private void configureStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Bootstrap.run comes first, before the static instance is published.
        Bootstrap.run();
        app = this;
        // Mode 4 is the platform's multi-process preferences flag.
        preferences = base.getSharedPreferences("va", 4);
        PackageConstants.featureEnabled = true;
        PackageConstants.debugEnabled = false;
        // Startup failures are printed and swallowed so that attaching the base context still
        // completes.
        try {
            ActivityProvider.get().startup(base);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public AppComponent getComponent() {
        return appComponent;
    }

    public DataManager getUserManager() {
        return userManager;
    }

    public void setComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityProvider provider = ActivityProvider.get();
        // Each branch handles one kind of process as ActivityProvider reports it.
        provider.initialize(new ActivityProvider.ProcessInitializer() {
            @Override
            public void onChannelProcess() {
                Logger.info("ADocker", "channel process init");
                // Unlike the main process, no component is built here, so userManager stays null
                // in this process.
                SdkInitializer.initUmeng(ADockerApp.getApp());
                SdkInitializer.registerPush(ADockerApp.getApp());
            }

            @Override
            public void onMainProcess() {
                // The component must be built and injected before initSdks runs, because initSdks
                // reads userManager.
                ADockerApp.this.setComponent(DaggerAppComponent.builder().appModule(new AppModule(ADockerApp.this)).build());
                ADockerApp.this.getComponent().injectApp(ADockerApp.this);
                Once.initialise(ADockerApp.this);
                h.d.a_2.o(ADockerApp.this.getApplicationContext());
                SdkInitializer.preInitUmeng(ADockerApp.getApp());
                Once.initialise(ADockerApp.getApp());
                // The SDKs below start only once the welcome dialog was agreed to (this tag is
                // done); otherwise main-process setup ends here.
                if (!Once.beenDone("show_welcome_dialog")) {
                    return;
                }
                ADockerApp.initSdks();
            }

            @Override
            public void onVirtualProcess() {
                // The callback and intent hook are set on the shared provider before the outside
                // packages are added.
                provider.setAppCallback(new AppCallback(ADockerApp.this));
                provider.setIntentRedirectHook(new IntentRedirectHook());
                // Each call adds one package name to the provider's outside-package list; the list
                // is fixed here.
                provider.addOutsidePackage("com.tencent.mobileqq");
                provider.addOutsidePackage("com.tencent.mobileqqi");
                provider.addOutsidePackage("com.tencent.minihd.qq");
                provider.addOutsidePackage("com.tencent.qqlite");
                provider.addOutsidePackage("com.facebook.katana");
                provider.addOutsidePackage("com.whatsapp");
                provider.addOutsidePackage("com.tencent.mm");
                provider.addOutsidePackage("com.immomo.momo");
            }

            @Override
            public void onServerProcess() {
                // The server process gets its own five components, none of which the other
                // branches install.
                provider.setActivityRunningTracker(new ActivityRunningTracker());
                provider.setActivityTransitionLogger(new ActivityTransitionLogger());
                provider.setIdentityNameResolver(new IdentityNameResolver());
                provider.setTaskDescriptionLabeler(new TaskDescriptionLabeler());
                provider.setAppEventListener(new AppEventListener());
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
