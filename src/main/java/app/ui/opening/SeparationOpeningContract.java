/*
 * Contract for a presenter that exposes a persisted auto-open flag, and for a view that declares
 * nothing beyond MvpView.
 */
package app.ui.opening;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface SeparationOpeningContract {
    public interface SeparationOpeningPresenterContract<V extends SeparationOpeningView> extends MvpPresenter<V> {
        boolean isAutoOpen();

        void setAutoOpen(boolean z);
    }

    public interface SeparationOpeningView extends MvpView {
    }
}
