/*
 * Presenter that stores and reads the auto-open setting through DataManager. It holds no state of
 * its own, so each read reflects the persisted value.
 */
package app.ui.opening;

import android.content.Context;

import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.ui.opening.SeparationOpeningContract.SeparationOpeningPresenterContract;
import app.ui.opening.SeparationOpeningContract.SeparationOpeningView;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SeparationOpeningPresenter<V extends SeparationOpeningView> extends BasePresenter<V> implements SeparationOpeningPresenterContract<V> {
    @Inject
    public SeparationOpeningPresenter(DataManager dataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(dataManager, mSchedulerProvider, mCompositeDisposable);
    }

    @Override
    public void onAttach(Context context) {
        // Adds nothing to the base attach behaviour.
        super.onAttach(context);
    }

    @Override
    public void setAutoOpen(boolean open) {
        // The flag is kept in DataManager's show-start-pro-tips setting, so isAutoOpen returns
        // whatever was last saved here.
        getDataManager().setShowStartProTips(open);
    }

    @Override
    public boolean isAutoOpen() {
        return getDataManager().isShowStartProTips();
    }
}
