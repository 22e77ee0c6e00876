/*
 * Backs the app lock list screen. loadApps builds the installed app list as a task on the deferred
 * manager from AndroidUtils and marks an app locked when the cached locked list contains it.
 * resetLock clears the locked-app cache and the stored lock settings, and setAppLock writes one
 * app's lock flag back to the cache. The only state this presenter keeps is in the AppDataCache
 * singleton and SecurityStore, which the other lock presenters read and write too.
 */
package app.ui.lock;

import android.content.Context;

import app.data.DataManager;
import app.manager.ActivityLoaderImpl;
import app.util.AndroidUtils;
import app.ui.lock.LockContract.LockPresenter;
import app.ui.lock.LockContract.LockView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.entity.BaseAppInfo;

import app.ui.base.presenter.BasePresenter;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.common.scheduler.SchedulerProvider;
import app.core.cache.AppDataCache;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class LockPresenterImpl<V extends LockView> extends BasePresenter<V> implements LockPresenter<V>{

    private static final int REQUEST_CODE = 101;

    @Inject
    public LockPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    private void onResetDone(Void v){
        getMvpView().showResetDone();
    }

    private void onError(Throwable throwable){
        getMvpView().dismissProgress();
    }

    /**
     * Loads virtual app list and check locked or not
     * @return virtual app list
     */
    private List<VirtualAppInfo> loadAppsWithLock() {
        List<VirtualAppInfo> appInfoList = ActivityLoaderImpl.loadInstalledApps(ADockerApp.getApp());
        List<BaseAppInfo> baseAppInfoList = AppDataCache.getInstance().getLockedApps();

        // If locked apps exist, it should update the lock status of app info.
        if (baseAppInfoList != null && baseAppInfoList.size() > 0){
            // Looks for locked app from the existing app list
            for (VirtualAppInfo appInfo : appInfoList){
                // List.contains calls appInfo.equals on each cached BaseAppInfo, so a match
                // depends on how VirtualAppInfo defines equality against that type.
                if (baseAppInfoList.contains(appInfo)){
                    appInfo.setLock(true);
                }else{
                    appInfo.setLock(false);
                }
            }
        }

        // When the locked list is null or empty the loop is skipped, and each app keeps the lock
        // value it came with from loadInstalledApps.
        return appInfoList;

    }

    @Override
    public void loadApps(Context context) {
        // onError dismisses this progress indicator on failure; on success the list goes straight
        // to showAppList.
        getMvpView().showProgress();
        AndroidUtils.getDeferredManager().when(() -> loadAppsWithLock())
                .done(getMvpView()::showAppList)
                .fail((Throwable e) -> onError(e));
    }

    @Override
    public void resetLock() {
        // Clears the locked apps, disables the lock and stores an empty password as one deferred
        // task, then notifies the view through onResetDone. The task returns nothing, so the done
        // callback receives a Void.
        AndroidUtils.getDeferredManager().when(() -> {
            AppDataCache.getInstance().clearLockedApps();
            SecurityStore.setLockEnabled(false);
            SecurityStore.setPassword("");
        }).done((Void v) -> onResetDone(v));
    }

    @Override
    public void setAppLock(VirtualAppInfo info) {
        // A null info is ignored. Otherwise updateAppLock gets the package name and user id
        // together with the flag the caller already set on info.
        if (info != null){
            AppDataCache.getInstance().updateAppLock(info.getPackageName(), info.getUserId(), info.getLock());
        }
    }
}
