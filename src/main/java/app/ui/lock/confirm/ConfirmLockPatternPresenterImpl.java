/*
 * Checks a drawn unlock pattern. checkPattern encodes the cells and user id into a string with
 * PatternUtils and compares it with the string SecurityStore holds.
 */
package app.ui.lock.confirm;

import app.data.DataManager;
import app.ui.lock.confirm.ConfirmLockPatternContract.ConfirmLockPatternPresenter;
import app.ui.lock.confirm.ConfirmLockPatternContract.ConfirmLockPatternView;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

import app.ui.base.presenter.BasePresenter;
import app.sandbox.client.ui.base.util.lock.PatternUtils;
import app.sandbox.client.ui.base.util.lock.SecurityStore;
import app.common.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class ConfirmLockPatternPresenterImpl<V extends ConfirmLockPatternView> extends BasePresenter<V> implements ConfirmLockPatternPresenter<V>{
    private final String tag = "ADockerConfirmLockPatternPresenter";

    @Inject
    public ConfirmLockPatternPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean checkPattern(List<PatternView.PatternCell> pattern, int userId) {
        String patternKey = SecurityStore.getPattern();
        String targetPattern = PatternUtils.patternToString(pattern, userId);
        // A match needs exact string equality between the stored value and the encoding of pattern
        // together with userId, so both inputs count. The stored string is the receiver of equals
        // and must be non-null, while a null encoding just fails the check.
        if (patternKey.equals(targetPattern)) {
            return true;
        }
        return false;
    }
}
