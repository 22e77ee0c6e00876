package brandexperience.ui;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

/**
 * The brand screen lists the clones, each with the brand and model it shows (none: the phone's
 * own).
 */
public interface BrandExperienceContract {
    interface ViewContract extends MvpView {
        void showApps(List<BrandData> apps);
    }

    interface PresenterContract<V extends ViewContract> extends MvpPresenter<V> {
        void loadApps();
    }

    /** A clone with the build info set for it, or null. */
    class BrandData extends VirtualAppInfo {
        public final VBuildInfo buildInfo;

        public BrandData(VirtualAppInfo app, VBuildInfo buildInfo) {
            super(app);
            this.buildInfo = buildInfo;
        }
    }
}
