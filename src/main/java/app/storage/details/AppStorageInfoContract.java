/*
 * Pairs the storage-details view, which shows a StorageData and a status code, with a presenter
 * that can clear one app's cache or data.
 */
package app.storage.details;

import com.ixvirex.adocker.data.model.storage.StorageData;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface AppStorageInfoContract {

  interface View extends MvpView {

    void showStorageData(StorageData data);

    void setStatus(int status);
  }

  interface Presenter<V extends View> extends MvpPresenter<V> {

    void clearCache();

    void clearData();
  }
}
