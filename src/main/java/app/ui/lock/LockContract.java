/*
 * Pairs the presenter and view interfaces for the app lock list screen: the presenter loads apps
 * and changes lock state, and the view receives the list and a reset notice.
 */
package app.ui.lock;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

import java.util.List;

public class LockContract {

    public interface LockPresenter<V extends LockView> extends MvpPresenter<V> {
        void loadApps(Context context);
        void resetLock();
        void setAppLock(VirtualAppInfo info);
    }

    public interface LockView extends MvpView {
        void showAppList(List<VirtualAppInfo> list);
        void showResetDone();
    }
}
