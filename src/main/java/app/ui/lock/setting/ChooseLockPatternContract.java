/*
 * Contract for choosing a lock pattern: the view adds nothing to MvpView, and the presenter stores
 * a drawn pattern for a given user id.
 */
package app.ui.lock.setting;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

import java.util.List;

public interface ChooseLockPatternContract {
    interface ChooseLockPatternView extends MvpView {

    }

    interface ChooseLockPatternPresenter<V extends ChooseLockPatternView> extends MvpPresenter<V> {
        void saveLockPattern(List<PatternView.PatternCell> pattern, int userId);
    }
}
