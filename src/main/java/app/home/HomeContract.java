/*
 * Defines the home screen's view and presenter pair. The presenter lists, installs, repairs and
 * deletes virtual apps and reports back through the view. The view shows the list, updates single
 * items and toggles a second loading indicator.
 */
package app.home;

import android.content.Context;

import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.ui.base.presenter.MvpPresenter;

import app.ui.base.view.MvpView;

import java.util.List;

public interface HomeContract {
    interface HomeContractView extends MvpView {

        void showApps(List<VirtualAppInfo> appInfos);

        void updateAppItem(VirtualAppInfo app);

        void showLoadingApp(VirtualAppInfo app);

        void showDeletingApp(VirtualAppInfo app, int status);

        void showLoading2();

        void hideLoading2();
    }

    interface HomeContractPresenter<V extends HomeContractView> extends MvpPresenter<V> {
        
        /**
         * status is passed unchanged to showDeletingApp and is not otherwise read by the
         * presenter.
         */
        void deleteApp(VirtualAppInfo app, int status);

        void refresh();

        void addShortcut(VirtualAppInfo info, int status);

        void installApp(AppInfoLite appLite);

        void repairApp(Context context,VirtualAppInfo info);

        void setAutoStart(boolean isAuto);

        boolean isAutoStart();
    }
}
