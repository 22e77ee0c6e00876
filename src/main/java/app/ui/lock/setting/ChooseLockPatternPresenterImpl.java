/*
 * Saves a newly drawn unlock pattern. saveLockPattern enables the lock and then hands the cells
 * and user id to SecurityStore, the same store ConfirmLockPatternPresenterImpl reads when it
 * checks a pattern.
 */
package app.ui.lock.setting;

import app.data.DataManager;
import app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternPresenter;
import app.ui.lock.setting.ChooseLockPatternContract.ChooseLockPatternView;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

import app.ui.base.presenter.BasePresenter;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ChooseLockPatternPresenterImpl<V extends ChooseLockPatternView> extends BasePresenter<V>
        implements ChooseLockPatternPresenter<V>{
    private final String tag = "ADockerSetLockPatternPresenter";

    private List<PatternView.PatternCell> pattern;

    @Inject
    public ChooseLockPatternPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void saveLockPattern(List<PatternView.PatternCell> pattern, int userId) {
        // The lock flag is set before the pattern is saved, so if savePattern throws, the lock
        // stays enabled without the new pattern.
        SecurityStore.setLockEnabled(true);
        SecurityStore.savePattern(pattern, userId);
    }
}
