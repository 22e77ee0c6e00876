/*
 * Declares the MVP contract for the disguise screen. The presenter loads apps and adds or deletes
 * CachedAppInfo disguise records, and the view receives the loaded VirtualAppInfo list.
 */
package app.ui.disguise;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.cache.CachedAppInfo;
import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

public interface DisguiseContract {
    public interface Presenter<V extends View> extends MvpPresenter<V> {
        void addDisguise(CachedAppInfo cachedAppInfo);

        void deleteDisguise(CachedAppInfo selectedInfo);

        void loadApps();
    }

    public interface View extends MvpView {
        void showApps(List<VirtualAppInfo> list);
    }
}
