/*
 * Contract whose presenter adds nothing to MvpPresenter, and whose view receives the indexed app
 * list and the market details of one package.
 */
package app.ui.selectapp;

import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

public interface ListAppContract {
    public interface ListAppPresenterContract<V extends ListAppView> extends MvpPresenter<V> {
    }

    public interface ListAppView extends MvpView {
        void showAppList(List<IndexAppInfo> list);

        void showMarketPackage(MarketPackageInfoResponse.DataBean dataBean);
    }
}
