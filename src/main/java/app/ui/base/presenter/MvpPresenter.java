package app.ui.base.presenter;

import android.content.Context;

import com.ixvirex.adocker.data.model.user.User;

import app.ui.base.view.MvpView;

/**
 * What every screen may call on its presenter. attachView hands the presenter its view;
 * onAttach(Context) is the screen's start call: it takes a screen that is itself the view, then runs
 * attach(Context), the presenter's own start work. onDetach drops the view and the pending requests.
 */
public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    void onAttach(Context context);

    void attach(Context context);

    void onDetach();

    User getUser();

    boolean isLoggedIn();

    boolean isVip();

    boolean checkPermission(String tag);
}
