package app.ui.view;

import app.ui.base.view.MvpView;

/**
 * A screen shown as a dialog: besides the MvpView calls it can close itself, telling its host the
 * result.
 */
public interface DialogView extends MvpView {
    void closeWithResult(String result);
}
