package app.separation.mvp;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.ui.base.presenter.BasePresenter;
import app.ui.location.LocationHelper;
import app.common.CommonUtils;
import app.common.scheduler.SchedulerProvider;
import app.core.ipc.ActivityProvider;
import app.core.cache.AppDataCache;
import app.virtual.VirtualSettingsManager;
import app.manager.VirtualAppManager;
import app.system.PackageHelper;
import app.lib.core.virtual.tools.utils.DrawableUtils;
import app.client.core.util.debug.log.Logger;
import app.util.AndroidUtils;
import app.data.DataManager;
import app.cache.CachedAppInfo;
import app.sandbox.client.ui.base.util.lock.SecurityStore;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Presents settings for one userId and packageName pair; both stay unset until init runs, and
 * every other call reads them.
 */
public class SeparationSettingPresenter<V extends SeparationContract.View> extends BasePresenter<V>
        implements SeparationContract.Presenter<V> {

    private int userId;
    private String packageName;

    @Inject
    public SeparationSettingPresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Only loadAppInfo and loadSeparationFlag run off the calling thread; the other loads call
     * getMvpView without an attach check, so a view must be attached before init.
     */
    @Override
    public void init(int userId, String packageName) {
        this.userId = userId;
        this.packageName = packageName;
        loadAppInfo();
        loadSeparationFlag();
        loadSwitchState();
        loadBuildInfo();
        loadLocationData();
    }

    @Override
    public void loadLocationData() {
        // Mode and location are read once here; later changes are not pushed to the view.
        LocationHelper locationHelper = LocationHelper.getInstance();
        int mode = locationHelper.getMode(userId, packageName);
        VLocation loc = locationHelper.getLocation(userId, packageName);
        LocationData data = new LocationData();
        data.userId = this.userId;
        data.packageName = this.packageName;
        data.mode = mode;
        data.location = loc;
        getMvpView().showLocationData(data);
    }

    @Override
    public void loadSeparationFlag() {
        // The done callback checks attachment itself, since the view may detach before the query
        // returns.
        AndroidUtils.getDeferredManager().when((Callable<Boolean>) this::querySeparationFlag)
                .done(this::onSeparationFlagQueried)
                .fail(error -> Logger.error("ADocker", error));
    }

    @Override
    public void setLocationEnabled(boolean enabled) {
        VirtualAppManager manager = VirtualAppManager.getInstance();
        // True enables and false disables the package for this userId.
        if (enabled) {
            manager.enable(packageName, userId);
        } else {
            manager.disable(packageName, userId);
        }
    }

    /**
     * 开启分身
     */
    @Override
    public void toggleSeparation(boolean checked) {
        // When permission is missing, nothing is written and the switch state is not touched.
        if (!SecurityStore.isGranted()) {
            getMvpView().showPermissionDenied();
            return;
        }

        // saveSeparationFlag returns its argument, so the switch follows the requested value
        // rather than a re-read of the cache.
        AndroidUtils.getDeferredManager().when((Callable<Boolean>) () -> saveSeparationFlag(checked))
                .done(this::updateSeparationSwitch)
                .fail(error -> Logger.error("ADocker", error));
    }

    @Override
    public void loadAppInfo() {
        // Loading is hidden on both success and error, but only while a view is attached.
        getMvpView().showLoading();
        getCompositeDisposable().add(Observable.fromCallable(this::buildAppInfo)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onAppInfoLoaded, this::onAppInfoError));
    }

    @Override
    public void loadSwitchState() {
        boolean enabled = VirtualAppManager.getInstance().isEnabled(packageName, userId);
        getMvpView().setSeparationChecked(enabled);
    }

    private Boolean saveSeparationFlag(boolean checked) throws Exception {
        // Only true is stored; unchecking writes nothing to AppDataCache.
        if (checked) {
            AppDataCache.getInstance().setSeparationFlag(packageName, userId, true);
        }

        return checked;
    }

    private void updateSeparationSwitch(Boolean flag) {
        if (!isViewAttached()) {
            return;
        }

        if (flag) {
            getMvpView().setSeparationEnabled(true);
        } else {
            getMvpView().clearSeparationSwitch();
        }
    }

    /**
     * Builds the info from the package manager, but a cached entry wins when one exists.
     */
    private CachedAppInfo buildAppInfo() throws Exception {
        ActivityProvider cp = ActivityProvider.get();
        PackageManager manager = cp.getPackageManager();

        ApplicationInfo info = PackageHelper.getInstance().getApplicationInfo(packageName, 0, userId);
        CharSequence label = info.loadLabel(manager);
        Drawable icon = info.loadIcon(manager);

        CachedAppInfo appInfo = new CachedAppInfo(packageName, userId);
        appInfo.setIconFromDrawable(icon);
        appInfo.setLabel(label.toString());

        // A cached entry keeps its own label and icon, falling back to the package's only where it
        // has none; the freshly built appInfo is then dropped.
        CachedAppInfo cachedApp = getDataManager().find(packageName, userId);
        if (cachedApp != null) {
            cachedApp.setLabel(!TextUtils.isEmpty(cachedApp.getLabel())
                    ? cachedApp.getLabel()
                    : CommonUtils.buildShortcutLabel(cp.getContext(), label.toString(), userId));

            cachedApp.setIconFromDrawable(cachedApp.getIcon() != null
                    ? DrawableUtils.createDrawable(ADockerApp.getApp(),
                        cachedApp.getIcon())
                    : icon);
            return cachedApp;
        }

        return appInfo;
    }

    private void onAppInfoLoaded(CachedAppInfo appInfo) throws Exception {
        if (isViewAttached()) {
            getMvpView().hideLoading();
            getMvpView().showAppInfo(appInfo);
        }
    }

    private void onAppInfoError(Throwable throwable) throws Exception {
        if (isViewAttached()) {
            getMvpView().hideLoading();
        }

        Logger.error("ADocker", throwable);
    }

    private Boolean querySeparationFlag() throws Exception {
        return AppDataCache.getInstance().getSeparationFlag(packageName, userId);
    }

    private void onSeparationFlagQueried(Boolean flag) {
        if (!isViewAttached()) {
            return;
        }

        getMvpView().setSeparationEnabled(flag);
    }

    @Override
    public void loadBuildInfo() {
        VBuildInfo info = VirtualSettingsManager.getInstance().getBuildInfo(packageName, userId);
        getMvpView().showBuildInfo(info);
    }
}
