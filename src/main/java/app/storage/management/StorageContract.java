package app.storage.management;

import com.ixvirex.adocker.ui.main.setting.storage.StorageManagePresenter;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface StorageContract {
  
  /**
   * Implemented by the storage screen, which receives one AppStorageInfo at a time.
   */
  interface View extends MvpView {

    void showAppStorageInfo(StorageManagePresenter.AppStorageInfo info);
  }

  /**
   * reloadData asks the presenter to fetch the storage info again.
   */
  interface Presenter<V extends View> extends MvpPresenter <V>{
    void reloadData();
  }
}
