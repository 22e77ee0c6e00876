/*
 * Backs the main screen. It fetches the remote config and the privacy policy version through
 * DataManager on the io scheduler, handles the results on ui, and answers reminder, guide and tip
 * checks from stored flags and the logged-in user. A privacy version newer than the stored one
 * makes the view show the update dialog, and saveLastPrivacyVersion then stores the parsed
 * version. A successful config result is stored and loaded, and a failed one is cleared.
 */
package app.main;

import android.content.Context;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;

import app.data.DataManager;
import app.config.AppConfig;
import app.config.FeatureConfig;
import app.config.PrivacyVersions;
import app.common.CommonUtils;

import app.ui.base.presenter.BasePresenter;
import app.common.scheduler.SchedulerProvider;
import app.client.core.util.debug.log.Logger;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MainPresenter<V extends MainContract.MainContractView> extends BasePresenter<V>
        implements MainContract.MainContractPresenter<V> {
    private static final String TAG = "MainPresenter";

    @Inject
    public MainPresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Returns true when a time is stored and less than one whole day (86400000 ms) has passed
     * since it. Otherwise it stores now and returns false, so a later call within 24 hours returns
     * true. For example, 30 hours since the stored time gives days 1, which stores a new time and
     * returns false. A stored 0 always counts as not checked.
     */
    private boolean isCheckedToday() {
        long prevTime = getDataManager().getSaveLoginTime();
        long currentTime = System.currentTimeMillis();
        int days = (int) ((currentTime - prevTime) / 86400000L);
        if (prevTime != 0 && days < 1) {
            return true;
        }
        getDataManager().setSaveLoginTime(currentTime);
        return false;
    }

    private boolean isVipExpiringSoon() {
        // Only the exact remaining-day counts 7, 4 and 1 qualify, and the days between them do
        // not.
        int days = getUser().getVipSurplusDays();
        return (days == 7
                || days == 4
                || days == 1);
    }

    private void onPrivacyResponse(PrivacyVersionResponse response) throws Exception {
        if (response.isSuccess()) {
            PrivacyVersions.parseVersions(response.getData());
            // The dialog needs a strictly newer parsed version. A failed response parses nothing
            // and leaves the stored version unchanged.
            if (PrivacyVersions.getPrivacyVersion() > getDataManager().getPrivacyPolicyVersion()) {
                if (isViewAttached()) {
                    getMvpView().showUpdateDialog();
                }
            }
        }
    }

    private void onPrivacyError(Throwable throwable) throws Exception {
        if (isViewAttached()) ;
    }

    private void onConfigResponse(ConfigResponse response) throws Exception {
        // A response without data is ignored. On success the response's string form is loaded into
        // AppConfig and persisted, and on failure the stored config is emptied and AppConfig
        // reset.
        if (null != response.getData()) {
            if (response.isSuccess()) {
                String config = response.toString();
                if (!TextUtils.isEmpty(config)) {
                    AppConfig.loadConfig(config);
                    getDataManager().setAppConfig(config);
                }
            } else {
                getDataManager().setAppConfig("");
                AppConfig.resetAll();
            }
        }
    }

    @Override
    public void resetState() {
        getDataManager().hideWelfareDialog();
    }

    @Override
    public boolean canShowNoVipForeverTip() {
        return isLoggedIn()
                && getUser().noVipForever()
                && getDataManager().isShowPreferentialDialog();
    }

    @Override
    public void clearFlag() {
        getDataManager().hidePreferentialDialog();
    }

    @Override
    public void saveLastPrivacyVersion() {
        getDataManager().setPrivacyPolicyVersion(PrivacyVersions.getPrivacyVersion());
    }

    @Override
    public void fetchConfig() {
        // The request carries the channel from FeatureConfig, a fixed product name, the app's
        // version code and the free flag. Network errors are only logged.
        ConfigRequest configRequest = new ConfigRequest();
        Context context = ADockerApp.getApp();
        configRequest.setChannel(FeatureConfig.getChannel());
        configRequest.setProduct("common");
        configRequest.setVersionCode(CommonUtils.getVersionCode(context));
        configRequest.setFree(true);
        getCompositeDisposable().add(getDataManager()
                .getConfig(configRequest)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (response) -> onConfigResponse(response),
                        (throwable) -> Logger.e(TAG, throwable))
        );
    }

    @Override
    public void fetchPrivacyVersion() {
        getCompositeDisposable().add(getDataManager()
                .getPrivacyVersion()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (response) -> onPrivacyResponse(response),
                        (throwable) -> onPrivacyError(throwable))
        );
    }

    @Override
    public boolean shouldShowVipReminder() {
        // isCheckedToday is evaluated last, so the stored check time is written only when the
        // other conditions already hold. After a true answer, calls within the next 24 hours
        // answer false.
        return isLoggedIn() && isVipExpiringSoon()
                && !getUser().isPermanentVip()
                && !isCheckedToday();
    }

    @Override
    public boolean shouldShowGuide() {
        return getDataManager().isShowWelfareDialog();
    }

    @Override
    public void setFirstOpen(boolean firstOpen) {
    }
    
}
