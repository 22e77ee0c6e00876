/*
 * Defines the invite-code binding screen: the presenter takes a code through bindInviteCode, and
 * the view reports either outcome with the server's Response.
 */
package app.bindcode.mvp;

import com.ixvirex.adocker.data.network.model.common.Response;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface BindInviteCodeContract {

    interface View extends MvpView {

        void showBindSuccess(Response result);
        void showBindError(Response result);


    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void bindInviteCode(String inviteCode);
    }

}
