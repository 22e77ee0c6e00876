/*
 * Drives the home screen of virtual apps. It loads the installed app list and merges stored
 * disguise names and icons into it, then installs, repairs and deletes apps in background work
 * before updating the attached view. onAttach must run first, because it builds appScanner, which
 * install and delete use, and it starts the first refresh. An install is a chain of deferred steps
 * that share one InstallState, followed by a step that keeps the new item loading for at least 1.5
 * seconds. Database changes go through DataManager with RxJava on the io and ui schedulers and are
 * tracked in the shared CompositeDisposable.
 */
package app.home;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.analytics.AppEventTracker;
import app.cache.CachedAppInfo;
import app.data.DataManager;
import app.manager.ActivityLoaderImpl;
import app.manager.VirtualAppCache;
import app.util.AndroidUtils;

import app.ui.base.presenter.BasePresenter;
import app.common.scheduler.SchedulerProvider;
import app.core.ipc.ActivityProvider;
import app.lib.core.virtual.tools.utils.DrawableUtils;
import app.client.core.util.debug.log.Logger;
import app.helper.ToastUtils;
import app.clone.CloneCounter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class HomePresenter<V extends HomeContract.HomeContractView> extends BasePresenter<V>
        implements HomeContract.HomeContractPresenter<V> {

    /**
     * Created in onAttach from the attach context and null until then, so the full-install path of
     * installApp and deleteApp both rely on attach having run.
     */
    private ActivityLoaderImpl appScanner;

    @Inject
    public HomePresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Success path of repairApp, run on the ui scheduler. Nothing happens when no view is
     * attached, and that includes the toast.
     */
    private void onRepairSuccess(Context context, VirtualAppInfo appInfo) throws Exception {
        if (isViewAttached()) {
            getMvpView().hideLoading2();
            getMvpView().updateAppItem(appInfo);
            ToastUtils.showToast(context, context.getResources().getString(R.string.app_repaire_success));
            Logger.d("ADocker_Repaire", "repaireApp: %s", context.getResources().getString(R.string.app_repaire_success));
        }
    }

    /**
     * Reached when the repair callable throws. That includes a null result, because RxJava 2
     * fromCallable turns null into a NullPointerException. The error is logged even when no view
     * is attached.
     */
    private void onRepairError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getMvpView().hideLoading2();
        }
        Logger.e("ADocker_Repaire", throwable);
    }

    /**
     * The add event is reported whatever ids holds. The success log appears only when the insert
     * returned at least one row id.
     */
    private void onAddAppSuccess(VirtualAppInfo info, int status, long ids[]) throws Exception {
        AppEventTracker.reportAddOpenDeleteAppCount(getUser(), "AddApp", info);
        if ((ids == null) || (ids.length <= 0)) {
        } else {
            Logger.i("ADocker", "add item(%s,%s,index = %s) success!",
                    info.getPackageName(), info.getUserId(), status);
        }
    }

    /**
     * Runs on the deferred manager and calls onAppReady when done. When needWait is true, the
     * package is first stopped in the container. An IOException there is printed and the wait
     * still goes on.
     */
    private void prepareAppInstall(VirtualAppInfo info, String pkg, boolean needWait) {
        Logger.d("ADocker_Install", "handle %s for %s, opt:%b", info, pkg, needWait);
        AndroidUtils.getDeferredManager().when(() -> {
            long opt = System.currentTimeMillis();
            if (needWait) {
                try {
                    ActivityProvider.get().stopApp(pkg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - opt;
            long MaxWaitTime = 1500;

            // Keep the loading state for at least MaxWaitTime
            if (cost < MaxWaitTime) {
                // For example, if stopping took 400 ms the thread sleeps 1100 ms, so the step
                // lasts about 1500 ms. If stopping took 2000 ms there is no sleep, and an
                // interrupted sleep just ends early.
                long waitTime = MaxWaitTime - cost;
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).done((v) -> onAppReady(info, v)).fail((e) -> Logger.e("ADocker_Install", e));
    }

    /**
     * If the package is already present, it is installed into the first free user id. Otherwise
     * appScanner does a full install. A failed install into a new user throws; a failed full
     * install is only logged. State records which path was taken.
     */
    private void installAppIfNeeded(AppInfoLite appInfoLite, InstallState state) {
        String pkg = appInfoLite.getPackageName();
        InstalledAppInfo installedAppInfo = ActivityProvider.get().getInstalledAppInfo(pkg, 0);
        // A non-null result marks the state as installed, which later decides needWait in
        // onInstallComplete.
        InstallState.setInstalled(state, installedAppInfo != null);
        if (InstallState.isInstalled(state)) {
            int[] installedUsers = installedAppInfo.getInstalledUsers();
            Logger.d("ADocker_Install", "installed userIds:%s", Arrays.toString(installedUsers));
            // Pick the first user id not yet taken by this package
            int availableUserId = installedUsers.length;
            // Finds the first position whose id differs from its index, so it expects the ids in
            // ascending order from 0. For example, [0,1,3] gives 2, while [0,1,2] has no gap and
            // keeps 3.
            for (int i = 0; i < installedUsers.length; ++i) {
                if (installedUsers[i] != i) {
                    availableUserId = i;
                    break;
                }
            }
            InstallState.setUserId(state, availableUserId);
            // When no user exists for that id, one is created and named from the one-based id, so
            // id 2 becomes "Space 3". A failed creation is only logged, and the install is still
            // tried.
            if (CloneCounter.getInstance().getUserById(availableUserId) == null) {
                String name = "Space " + (availableUserId + 1);
                if (CloneCounter.getInstance().createUser(name, 2) == null) {
                    Logger.e("ADocker_Install",
                            new IllegalStateException("create user#" + availableUserId + " failed"));
                }
            }
            // The exception thrown below ends this step, and installApp registers only a logging
            // fail callback for its chain, so the view is not told.
            boolean installSuccess = ActivityProvider.get().installForUser(availableUserId, pkg, false);
            if (!installSuccess) {
                Logger.w("ADocker_Install",
                        "installed %s in user#%d failed", pkg, availableUserId);
                throw new IllegalStateException("install " + pkg + " in user#" + availableUserId + " failed");
            }
        } else {
            // A failed full install only logs and returns normally. The next step still stores
            // whatever the cache holds, and onInstallComplete decides from that, with userId left
            // at its default 0.
            InstallResult installResult = appScanner.install(appInfoLite);
            if (!installResult.isSuccess) {
                Logger.w("ADocker_Install",
                        "installed %s failed, because of %s", pkg, installResult.error);
            }
        }
    }

    /**
     * Final install step. Without a cached VirtualAppInfo it shows an install error and stops.
     * Otherwise it builds a copy for the chosen user id, marks it loading, shows it and hands off
     * to prepareAppInstall.
     */
    private void onInstallComplete(InstallState state, AppInfoLite appInfoLite, Void v) {
        VirtualAppInfo info = InstallState.getInfo(state);
        if (info == null) {
            Logger.w("ADocker_Install", "Installed error!");
            getMvpView().showMessageRes(R.string.install_error);
            return;
        }
        // hasInstalled is true only for a clone into a user other than 0. A fresh install leaves
        // userId at 0, so it gets needWait true and the package is stopped before the item is
        // marked ready.
        boolean hasInstalled = InstallState.isInstalled(state)
                && (InstallState.getUserId(state) != 0);
        // The copy pairs the cached entry with the user id chosen in installAppIfNeeded, so the
        // shown item matches the user it went into.
        info = new VirtualAppInfo(InstallState.getInfo(state), InstallState.getUserId(state), true);
        info.setLoading(true);
        if (isViewAttached()) {
            getMvpView().showLoadingApp(info);
        }
        prepareAppInstall(info, appInfoLite.getPackageName(), !hasInstalled);
    }

    /**
     * status is the number of deleted rows. The delete event is reported even when it is 0, but
     * the success log needs at least one row.
     */
    private void onDeleteAppSuccess(VirtualAppInfo info, Integer status) throws Exception {
        AppEventTracker.reportAddOpenDeleteAppCount(getUser(), "DeleteApp", info);
        if (status.intValue() <= 0) {
            return;
        } else {
            Logger.i("ADocker", "delete item(%s,%s) success!", info.getPackageName(), info.getUserId());
        }
    }

    /**
     * Ends the install: the item leaves its loading state, is flagged as first open and is redrawn
     * if a view is attached.
     */
    private void onAppReady(VirtualAppInfo info, Void v) {
        info.setLoading(false);
        info.setFirstOpen(true);
        if (isViewAttached()) {
            getMvpView().updateAppItem(info);
        }
    }

    /**
     * Builds the home list from the installed apps and copies a disguise icon and label onto each
     * app that has a stored record. Each record is applied only to the first app that matches it.
     * Every app then loads its brand and location before the raw list is returned.
     */
    private List loadAppList() throws Exception {
        List<VirtualAppInfo> realInfoList = ActivityLoaderImpl.loadInstalledApps(ADockerApp.getApp());
        List<CachedAppInfo> fakeInfoList = getDataManager().getAll();
        for (int i = 0; i < fakeInfoList.size(); ++i) {
            CachedAppInfo fakeInfo = fakeInfoList.get(i);
            for (int j = 0; j < realInfoList.size(); ++j) {
                VirtualAppInfo realInfo = realInfoList.get(j);
                // Both the package name and the user id must match, so clones of one package in
                // different users keep separate disguises.
                if (fakeInfo.getPackageName().equals(realInfo.getPackageName())
                        && (fakeInfo.getUserId() == realInfo.getUserId())) {
                    realInfo.setDisguiseIcon(DrawableUtils.createDrawable(ADockerApp.getApp(), fakeInfo.getIcon()));
                    realInfo.setDisguiseName(fakeInfo.getLabel());
                    break;
                }
            }
        }
        for (VirtualAppInfo info : realInfoList) {
            info.loadBrand();
            info.loadLocation();
        }
        return realInfoList;
    }

    private void onAppListLoaded(List list) {
        if (isViewAttached()) {
            // The raw List from the deferred step is cast back to VirtualAppInfo elements here.
            getMvpView().showApps((List<VirtualAppInfo>) list);
        }
    }

    private void onLoadAppListError(Throwable throwable) {
        if (isViewAttached()) {
            getMvpView().hideLoading2();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The loading indicator is shown before the first load, and appScanner is created here so
        // later install and delete calls have it.
        super.onAttach(context);
        getMvpView().showLoading2();
        appScanner = new ActivityLoaderImpl(context);
        refresh();
    }

    @Override
    public void addShortcut(VirtualAppInfo info, int status) {
        // A null info is ignored. Otherwise a record keyed by package name and user id is stored
        // with the given status. The insert runs on io and reports on ui, and failures are only
        // logged.
        if (info == null) {
            return;
        }
        CachedAppInfo appItem = new CachedAppInfo(info.getPackageName(), info.getUserId());
        appItem.setStatus(status);
        getCompositeDisposable().add(getDataManager()
                .insertAllAsync(appItem)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (ids) -> onAddAppSuccess(info, status, ids),
                        (throwable) -> {
                            Logger.i("ADocker", "add item(%s,%s,index = %s) failed!",
                                    info.getPackageName(), info.getUserId(), status);
                            Logger.e("ADocker", throwable);
                        })
        );
    }

    @Override
    public void setAutoStart(boolean isAuto) {
        getDataManager().setShortcutPermission(isAuto);
    }

    @Override
    public boolean isAutoStart() {
        return getDataManager().isShortcutPermission();
    }

    @Override
    public void deleteApp(VirtualAppInfo info, int status) {
        // Only apps whose canDelete is true are handled. The view shows the deleting state, the
        // app is killed, and then its stored record is removed asynchronously. Any throwable
        // raised while setting this up, including one from killApp, is printed and swallowed.
        try {
            if ((info != null) && info.canDelete()) {
                getMvpView().showDeletingApp(info, status);
                appScanner.killApp(info.getPackageName(), info.getUserId());
                getCompositeDisposable().add(getDataManager()
                        .deleteByPackageAsync(info.getPackageName(), info.getUserId())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                (rowsDeleted) -> onDeleteAppSuccess(info, rowsDeleted),
                                (throwable) -> {
                                    Logger.i("ADocker", "delete item(%s,%s) failed!",
                                            info.getPackageName(), info.getUserId());
                                    Logger.e("ADocker", throwable);
                                })
                );
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // Loads the list on the deferred manager. Success goes to onAppListLoaded, and failure
        // only hides the second loading indicator.
        AndroidUtils.getDeferredManager().when((Callable<List>) () -> loadAppList())
                .done((list) -> onAppListLoaded(list))
                .fail((throwable) -> onLoadAppListError(throwable));
    }

    @Override
    public void installApp(AppInfoLite appInfoLite) {
        Logger.d("ADocker_Install", "addApp: %s", appInfoLite);
        // Each call makes its own state shared by the chained steps. installAppIfNeeded fills
        // installed and userId, the next step stores the cached VirtualAppInfo, and
        // onInstallComplete reads all three.
        InstallState state = new InstallState();
        AndroidUtils.getDeferredManager().when(() -> installAppIfNeeded(appInfoLite, state))
                .then((v) -> InstallState.setInfo(state, VirtualAppCache.getInstance()
                        .getVirtualApp(appInfoLite.getPackageName())))
                .done((v) -> onInstallComplete(state, appInfoLite, v))
                .fail((e) -> Logger.e("ADocker_Install", e));
    }

    @Override
    public void repairApp(Context context, VirtualAppInfo info) {
        Logger.d("ADocker_Repaire", "repaireApp: %s", info.getPackageName());
        // Reinstalls the package from the APK path the container reports for it, preferring
        // publicSourceDir over sourceDir, on the io scheduler.
        getMvpView().showLoading2();
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            android.content.pm.PackageInfo pm = ActivityProvider.get()
                    .getPackageManager()
                    .getPackageInfo(info.getPackageName(), 0);

            ApplicationInfo applicationInfo = pm.applicationInfo;
            String apkPath = applicationInfo.publicSourceDir;
            if (apkPath == null) {
                apkPath = applicationInfo.sourceDir;
            }
            boolean installSuccess = false;
            // A null or empty path skips the reinstall, so installSuccess stays false and the
            // callable ends up returning null.
            if ((apkPath != null) && (apkPath.length() > 0)) {
                InstallResult result = ActivityProvider.get().installPackage(apkPath, 256, false);
                installSuccess = result.isSuccess;
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.app_repaire_faild));
                Logger.d("ADocker_Repaire", "repaireApp: %s",
                        context.getResources().getString(R.string.app_repaire_faild));
            }
            // appInfo stays null when the reinstall fails or the package is no longer found.
            // RxJava 2 then signals a NullPointerException, so onRepairError runs instead of
            // onRepairSuccess.
            VirtualAppInfo appInfo = null;
            if (installSuccess) {
                InstalledAppInfo installedAppInfo = ActivityProvider.get()
                        .getInstalledAppInfo(info.getPackageName(), 0);
                if (installedAppInfo != null) {
                    // The rebuilt item keeps the caller's user id and comes back ready rather than
                    // loading.
                    appInfo = new VirtualAppInfo(context, installedAppInfo, info.getUserId());
                    appInfo.setFirstOpen(true);
                    appInfo.setLoading(false);
                }
            }
            return appInfo;
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (appInfo) -> onRepairSuccess(context, appInfo),
                        (throwable) -> onRepairError(throwable))
        );
    }

    /**
     * Mutable holder passed between the install steps, with userId 0 and info null until they are
     * set. Its static accessors take the instance explicitly, and each setter returns the value it
     * stored.
     */
    private static class InstallState {
        private boolean installed;
        private int userId;
        private VirtualAppInfo info;

        public static VirtualAppInfo getInfo(InstallState state) {
            return state.info;
        }

        public static VirtualAppInfo setInfo(InstallState state, VirtualAppInfo info) {
            state.info = info;
            return info;
        }

        public static boolean isInstalled(InstallState state) {
            return state.installed;
        }

        public static boolean setInstalled(InstallState state, boolean installed) {
            state.installed = installed;
            return installed;
        }

        public static int getUserId(InstallState state) {
            return state.userId;
        }

        public static int setUserId(InstallState state, int userId) {
            state.userId = userId;
            return userId;
        }
    }
}
