/*
 * Loads the installed apps, lays any stored disguise (label, icon, sort index) from the
 * DataManager cache over them, and hands the list to the attached view. loadApps runs
 * loadDisguisedApps on the io scheduler, then passes the result to showLoadedApps or the error to
 * handleLoadError on the ui scheduler. addDisguise and deleteDisguise write through the
 * DataManager on the same schedulers and only log the outcome. Every subscription joins the
 * CompositeDisposable given to the constructor, and attach starts the first load.
 */
package app.ui.disguise;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.cache.CachedAppInfo;
import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.client.core.util.debug.log.Logger;
import app.manager.ActivityLoaderImpl;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class DisguisePresenter<V extends DisguiseContract.View> extends BasePresenter<V> implements DisguiseContract.Presenter<V> {
    @Inject
    public DisguisePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Matches each installed app to a cached record with List.indexOf, so a match depends on the
     * equals that indexOf applies between the two types. Matched apps are changed in place and
     * unmatched ones keep their own fields. For example, three installed apps and one matching
     * record give back three apps, one of them carrying the disguise label, icon and sort index.
     */
    private List loadDisguisedApps() throws Exception {
        List<VirtualAppInfo> applications = ActivityLoaderImpl.loadInstalledApps(ADockerApp.getApp());
        List<CachedAppInfo> cachedApps = getDataManager().getAll();
        for (VirtualAppInfo application : applications) {
            int index = cachedApps.indexOf(application);
            if (index > -1) {
                CachedAppInfo cachedApp = cachedApps.get(index);
                application.setDisguiseName(cachedApp.getLabel());
                application.setDisguiseIcon(cachedApp.getIcon());
                application.setDisguiseIndex(cachedApp.getSortIndex());
            }
        }
        return applications;
    }

    /**
     * Does nothing when no view is attached, so a result that arrives after detach is dropped.
     */
    private void showLoadedApps(List applications) throws Exception {
        if (isViewAttached()) {
            ((DisguiseContract.View) getMvpView()).hideLoading();
            ((DisguiseContract.View) getMvpView()).showApps(applications);
        }
    }

    /**
     * Hides the loading state only when a view is attached, but logs the error in either case.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            ((DisguiseContract.View) getMvpView()).hideLoading();
        }
        Logger.error("ADocker", throwable);
    }

    @Override
    public void attach(Context context) {
        // Triggers the first load as soon as the presenter is attached, and sets up nothing else
        // here.
        loadApps();
    }

    @Override
    public void loadApps() {
        ((DisguiseContract.View) getMvpView()).showLoading();
        // getMvpView() is used unchecked above, so call only while a view is attached. The
        // subscription joins the composite so it is disposed with the presenter.
        getCompositeDisposable().add(Observable.fromCallable(() -> {
            return loadDisguisedApps();
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(applications -> {
                    showLoadedApps(applications);
                }, throwable -> {
                    handleLoadError(throwable);
                }));
    }

    @Override
    public void deleteDisguise(CachedAppInfo appInfo) {
        // A null appInfo is ignored. The delete is keyed by package name plus user id, not by the
        // whole record.
        if (appInfo != null) {
            getCompositeDisposable().add(getDataManager().deleteByPackageAsync(appInfo.getPackageName(), appInfo.getUserId())
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(result -> {
                        // result is read as a count; zero skips the success log, and errors go
                        // only to the log, never to the view.
                        if (result > 0) {
                            Logger.info("ADocker", "delete item(%s,%s) success!", appInfo.getPackageName(), appInfo.getUserId());
                        }
                    }, throwable -> {
                        Logger.error("ADocker", throwable);
                    }));
        }
    }

    @Override
    public void addDisguise(CachedAppInfo appInfo) {
        // A null appInfo is ignored; otherwise the single record is passed to insertAllAsync.
        if (appInfo != null) {
            getCompositeDisposable().add(getDataManager().insertAllAsync(appInfo)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(ids -> {
                        // ids that are null or empty skip the success log; nothing in this method
                        // updates the view.
                        if (ids != null && ids.length > 0) {
                            Logger.info("ADocker", "add item(%s,%s,%s) success!", appInfo.getPackageName(), appInfo.getUserId(), appInfo.getLabel());
                        }
                    }, throwable -> {
                        Logger.error("ADocker", throwable);
                    }));
        }
    }
}
