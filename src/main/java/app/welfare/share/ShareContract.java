package app.welfare.share;

import android.content.Context;

import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface ShareContract {

  /**
   * The invite info load starts on attach, and again on requestInviteInfo.
   */
  interface Presenter<V extends View> extends MvpPresenter<V> {

    void requestInviteInfo(Context context);
  }

  interface View extends MvpView {

    void showInviteInfo(InviteUserInfoResponse response);
  }
}
