/*
 * Presenter for the About view that adds no behaviour of its own beyond BasePresenter; the
 * injected constructor only forwards its data, scheduler and disposable dependencies.
 */
package app.about.mvp;

import android.content.Context;

import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class AboutPresenter<V extends AboutContract.View> extends BasePresenter<V>
        implements AboutContract.Presenter<V> {

    @Inject
    public AboutPresenter(DataManager dataManager,
                                SchedulerProvider schedulerProvider,
                                CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Left empty, so attaching with a context loads nothing and subscribes to nothing.
     */
    @Override
    public void onAttach(Context context) {

    }
}
