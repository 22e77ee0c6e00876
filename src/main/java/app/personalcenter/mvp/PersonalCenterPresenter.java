/*
 * Presenter for the personal center view that forwards a message to the view's progress display,
 * marks first login done in the data manager, and reports whether a first-login user holds welfare
 * free VIP.
 */
package app.personalcenter.mvp;

import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PersonalCenterPresenter<V extends PersonalCenterContract.View> extends BasePresenter<V>
        implements PersonalCenterContract.Presenter<V> {
    private static final String TAG = "PersonalCenterPresenter";

    @Inject
    public PersonalCenterPresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }


    @Override
    public void showMessage(String mgs) {
            // Precondition: a view must be attached, because getMvpView() is used without a check.
            getMvpView().showProgress(mgs);
    }

    @Override
    public void clearSession() {
        // Only calls markFirstLoginDone, so later isWelfareVip results depend on how isFirstLogin
        // reflects that mark.
        getDataManager().markFirstLoginDone();
    }

    @Override
    public boolean isWelfareVip() {
        // Short-circuits: when isFirstLogin is false, getUser is not called and the result is
        // false.
        return getDataManager().isFirstLogin()
                && getUser().isWelfareFreeVip();
    }

}
