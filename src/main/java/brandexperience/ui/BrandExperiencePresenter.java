package brandexperience.ui;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.manager.ActivityLoaderImpl;
import app.ui.base.presenter.BasePresenter;
import app.virtual.VirtualSettingsManager;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the clones off the main thread, each with its brand and model from the engine's settings.
 */
public class BrandExperiencePresenter<V extends BrandExperienceContract.ViewContract> extends BasePresenter<V>
        implements BrandExperienceContract.PresenterContract<V> {
    private ActivityLoaderImpl appModel;

    @Inject
    public BrandExperiencePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        appModel = new ActivityLoaderImpl(context);
        loadApps();
    }

    @Override
    public void loadApps() {
        getMvpView().showProgress();
        appModel.listVirtualApps()
                .filter(this::withBuildInfo)
                .done(this::showApps);
    }

    private List<BrandExperienceContract.BrandData> withBuildInfo(List<VirtualAppInfo> apps) {
        List<BrandExperienceContract.BrandData> list = new ArrayList<>(apps.size());
        for (VirtualAppInfo app : apps) {
            list.add(new BrandExperienceContract.BrandData(app,
                    VirtualSettingsManager.getInstance().getBuildInfo(app.getPackageName(), app.getUserId())));
        }
        return list;
    }

    private void showApps(List<BrandExperienceContract.BrandData> apps) {
        if (isViewAttached()) {
            getMvpView().dismissProgress();
            getMvpView().showApps(apps);
        }
    }
}
