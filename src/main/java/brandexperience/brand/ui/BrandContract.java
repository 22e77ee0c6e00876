package brandexperience.brand.ui;

import android.content.Context;

import com.ixvirex.adocker.data.model.brand.BrandItem;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.util.List;

/**
 * The brand picker: the brands and models a clone can show.
 */
public interface BrandContract {
    interface ViewContract extends MvpView {
        void showBrands(List<BrandItem> brands);
    }

    interface PresenterContract<V extends ViewContract> extends MvpPresenter<V> {
        void loadBrands(Context context);
    }
}
