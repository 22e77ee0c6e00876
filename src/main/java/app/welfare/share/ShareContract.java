package app.welfare.share;

import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface ShareContract {

  /**
   * Declares nothing beyond MvpPresenter. The invite info load starts on attach.
   */
  interface Presenter<V extends View> extends MvpPresenter<V> {
  }

  interface View extends MvpView {

    void showInviteInfo(InviteUserInfoResponse response);
  }
}
