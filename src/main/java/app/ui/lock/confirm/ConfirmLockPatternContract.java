/*
 * Declares the confirm-pattern screen's contract: the view adds nothing beyond MvpView, and the
 * presenter reports whether a drawn pattern for a user id matches the stored one.
 */
package app.ui.lock.confirm;

import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

import java.util.List;

public interface ConfirmLockPatternContract {
    interface ConfirmLockPatternView extends MvpView {

    }

    interface ConfirmLockPatternPresenter<V extends ConfirmLockPatternView> extends MvpPresenter<V> {
        boolean checkPattern(List<PatternView.PatternCell> pattern, int userId);
    }
}
