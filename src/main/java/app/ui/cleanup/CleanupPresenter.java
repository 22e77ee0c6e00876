/*
 * Kills running apps listed in AppDataCache and reports how much their summed size dropped.
 * startClean moves the work onto the io scheduler. There emitCleanedSize records the pre-clean
 * total in cleanedCount, and computeCleanableSize kills each listed app that is not protected. The
 * result is then posted on the ui scheduler to the view, if one is still attached. getResult
 * reuses cleanedCount, so it only means something after a clean has run.
 */
package app.ui.cleanup;

import com.ixvirex.adocker.entity.BaseAppInfo;

import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;
import app.client.core.util.debug.log.Logger;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.ui.cleanup.CleanupContract.CleanupPresenterContract;
import app.ui.cleanup.CleanupContract.CleanupView;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CleanupPresenter<V extends CleanupView> extends BasePresenter<V> implements CleanupPresenterContract<V> {
    /**
     * Holds the summed size of running apps taken just before the last clean. It stays 0 until
     * emitCleanedSize runs.
     */
    public int cleanedCount = 0;

    @Inject
    public CleanupPresenter(DataManager dataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(dataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void startClean() {
        // The subscription is added to the presenter's composite disposable, so it is disposed
        // together with the presenter's other subscriptions.
        getCompositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                CleanupPresenter.this.emitCleanedSize(emitter);
            }
        }).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                CleanupPresenter.this.onCleanedSize(integer);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from reading the cache or killing apps are only logged; the view is never
                // told about them.
                Logger.error("ADocker", throwable);
            }
        }));
    }

    private void emitCleanedSize(ObservableEmitter<Integer> observable) throws Exception {
        // This is read before any kill, so that getResult can later compare against the pre-clean
        // total.
        this.cleanedCount = getTotalSize();
        // Emits exactly one value: the drop computed by computeCleanableSize.
        observable.onNext(Integer.valueOf(computeCleanableSize()));
    }

    private void onCleanedSize(Integer cleanedSize) throws Exception {
        // If the view detached while the io work ran, it simply misses the result.
        if (isViewAttached()) {
            ((CleanupView) getMvpView()).showCleanedSize(cleanedSize.intValue());
        }
    }

    public int computeCleanableSize() {
        // The map goes from app to size. A null or empty map means nothing to clean and returns 0
        // without any kill.
        Map<BaseAppInfo, Integer> cacheMap = AppDataCache.getInstance().getRunningAppSizes(-1);
        if (cacheMap == null || cacheMap.size() == 0) {
            return 0;
        }
        List<BaseAppInfo> favoriteList = AppDataCache.getInstance().getProtectedApps(-1);
        // With no protected apps, every listed app is killed.
        boolean isEmpty = favoriteList == null || favoriteList.size() == 0;
        int totalSize = 0;
        for (Map.Entry<BaseAppInfo, Integer> entry : cacheMap.entrySet()) {
            BaseAppInfo appInfo = entry.getKey();
            // Sizes of protected apps are summed too, so the before-total covers every listed app,
            // not only the killed ones.
            totalSize += entry.getValue().intValue();
            // contains relies on BaseAppInfo.equals, so an app is protected only when it is equal
            // under that definition.
            if (isEmpty || !favoriteList.contains(appInfo)) {
                ActivityProvider.get().killApp(appInfo.getPackageName(), appInfo.getUserId());
            }
        }
        if (totalSize == 0) {
            return 0;
        }
        // Before-total minus what the cache reports after the kills, clamped at 0. For sizes 30
        // and 50 with 20 still reported afterwards, the result is 80 - 20 = 60.
        int after = totalSize - getTotalSize();
        return after >= 0 ? after : 0;
    }

    @Override
    public int getResult() {
        // Same clamp as computeCleanableSize, but measured against the total stored in
        // cleanedCount. For example, a stored 80 and a current 35 give 45.
        int resultSize = this.cleanedCount - getTotalSize();
        return resultSize >= 0 ? resultSize : 0;
    }

    /**
     * Sums every listed size, protected apps included.
     */
    public int getTotalSize() {
        int totalSize = 0;
        for (Map.Entry<BaseAppInfo, Integer> entry : AppDataCache.getInstance().getRunningAppSizes(-1).entrySet()) {
            totalSize += entry.getValue().intValue();
        }
        return totalSize;
    }
}
