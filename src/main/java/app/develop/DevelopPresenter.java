/*
 * Gathers diagnostic text for the develop screen and copies an app's private data directory to
 * external storage. On attach it shows progress and hands the version lookup to a deferred
 * manager. On success it fills the view with version, user, phone and Umeng text; on failure it
 * only hides progress. copyData follows the same shape: show progress, copy through the deferred
 * manager, then dismiss progress and toast or log. Each callback returns early when the view is no
 * longer attached, because the job may finish after detach.
 */
package app.develop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.common.util.DeviceInfoUtil;
import app.io.FileUtils;
import app.client.core.util.debug.log.Logger;
import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.helper.ToastUtils;
import app.ui.base.presenter.BasePresenter;
import app.util.AndroidUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.FileInputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

public class DevelopPresenter<V extends DevelopContract.View2> extends BasePresenter<V>
        implements DevelopContract.Presenter<V> {

    private static final String TAG = "SharePresenter";

    @Inject
    public DevelopPresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    /**
     * Fills the develop_phone_info format with brand, product, model and ROM version, read from
     * Build and DeviceInfoUtil.
     */
    private String getPhoneInfo() {
        Context context = ADockerApp.getApp();
        return context.getString(R.string.develop_phone_info, Build.BRAND, Build.PRODUCT,
                DeviceInfoUtil.getModel(), DeviceInfoUtil.getModel(), DeviceInfoUtil.getRomVersion());
    }

    /**
     * Returns null when the context is null or any lookup or formatting throws. Otherwise it fills
     * the develop_umeng_test_info format with the device id and MAC that DeviceConfig reports.
     */
    public static String getUmengTestInfo(Context context) {
        try {
            String deviceId = "";
            String mac = "";
            String umengTestInfo = null;
            if (context != null) {
                deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                mac = DeviceConfig.getMac(context);
                umengTestInfo = String.format(context.getResources().getString(R.string.develop_umeng_test_info), deviceId, mac);
            }
            return umengTestInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the zip entry by entry and stops at the first non-directory entry named exactly
     * tencent_stub. Any exception yields false, so an unreadable archive counts as having no stub.
     */
    private boolean hasTencentStub(String srcZip) {
        boolean hasStub = false;
        try {
            FileInputStream inputStream = new FileInputStream(srcZip);
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                if ("tencent_stub".equals(entry.getName())) {
                    hasStub = true;
                    break;
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
        }
        return hasStub;
    }

    @Override
    public void onAttach(Context view) {
        super.onAttach(view);
        getMvpView().showProgress();
        AndroidUtils.getDeferredManager()
                .when((Callable<String>) this::getVersionInfo)
                .then(versionInfo -> onVersionLoaded(versionInfo))
                .fail(throwable -> onVersionLoadFailed(throwable));
    }

    private String getVersionInfo() throws Exception {
        return buildVersionInfo();
    }

    /**
     * User, phone and Umeng text are computed here, after the version result arrives, so all four
     * fields are filled together once progress is dismissed.
     */
    private void onVersionLoaded(String versionInfo) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        getMvpView().showVersionInfo(versionInfo);
        getMvpView().showUserInfo(getUser());
        getMvpView().showPhoneInfo(getPhoneInfo());
        getMvpView().showUmengInfo(getUmengTestInfo(ADockerApp.getApp()));
    }

    /**
     * The error is dropped, so the view keeps its earlier contents with only the progress hidden.
     */
    private void onVersionLoadFailed(Throwable throwable) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
    }

    @Override
    public void copyData(String packageName) {
        getMvpView().showProgress();
        AndroidUtils.getDeferredManager()
                .when(() -> {
                    try {
                        String from = String.format("/data/data/%s", packageName);
                        String to = String.format("/sdcard/%s", packageName);
                        Logger.debug("ADocker", "copying data from %s to %s", from, to);
                        FileUtils.copy(from, to);
                    } catch (Exception e) {
                        Logger.debug("ADocker", "copy data Failed");
                        // Rethrowing makes the deferred job fail, so onCopyFailure runs instead of
                        // onCopySuccess.
                        throw new RuntimeException(e);
                    }
                })
                .done(it -> onCopySuccess(it))
                .fail(throwable -> onCopyFailure(throwable));
    }

    /**
     * The Void argument carries nothing; only the fact that the copy completed matters.
     */
    private void onCopySuccess(Void v) {
        if(!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        Logger.debug("ADocker", "Copy data Done");
        ToastUtils.showToast(ADockerApp.getApp(), "copy data Done");
    }

    private void onCopyFailure(Throwable throwable) {
        if(!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        Logger.debug("ADocker", "copy data Failed");
    }

    /**
     * Reads the app's own PackageInfo and fills develop_version_info with a build label, channel,
     * build time, package and versionName_versionCode. For example, version 1.2 with code 5 gives
     * 1.2_5. A tencent_stub entry in the installed APK turns ADocker_release into
     * ADocker_release_legu.
     */
    private String buildVersionInfo() {
        Context context = ADockerApp.getApp();
        String result = "unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String packageName = packageInfo.packageName;
            String channel = "ADocker";
            String buildTime = "unknown";
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Without meta-data, channel stays ADocker and build time stays unknown. If meta-data
            // exists but a key is absent, String.valueOf produces the text null.
            if (applicationInfo.metaData != null) {
                channel = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                buildTime = String.valueOf(applicationInfo.metaData.get("FREEME_BUILD_TIME"));
            }
            String buildType = "release";
            String sourceDir = applicationInfo.publicSourceDir;
            boolean legu = hasTencentStub(sourceDir);
            result = context.getString(R.string.develop_version_info, "ADocker_" + buildType + (legu ? "_legu" : ""), channel, buildTime,
                    packageName, versionName + "_" + versionCode);
        } catch (Exception e) {
        }
        return result;
    }
}
