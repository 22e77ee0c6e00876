/*
 * Pairs the upgrade view, which shows version text, feature notes, download progress with an error
 * flag and a download control's visibility, with a presenter that starts or cancels the download.
 */
package app.upgrade;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface UpgradeContract {

  interface View extends MvpView {

    void updateProgress(int progress, boolean hasError);

    void showUpgradeInfo(String text);

    void showNewFeature(String newFeature);

    void setDownloadVisibility(int visibility);
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {

    void startDownload();

    void cancelDownload();
  }
}
