package brandexperience.brand.ui;

import android.content.Context;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;

import app.common.scheduler.SchedulerProvider;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Reads the brands and models from R.array.brand_models, one "brand|model" per item.
 */
public class BrandPresenter<V extends BrandContract.ViewContract> extends BasePresenter<V>
        implements BrandContract.PresenterContract<V> {

    @Inject
    public BrandPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void attach(Context context) {
        super.attach(context);
        loadBrands(context);
    }

    @Override
    public void loadBrands(Context context) {
        List<BrandItem> brands = new ArrayList<>();
        for (String entry : context.getResources().getStringArray(R.array.brand_models)) {
            String[] parts = entry.split("\\|", 2);
            BrandItem item = new BrandItem();
            item.setBrand(parts[0]);
            item.setModel(parts.length > 1 ? parts[1] : "");
            brands.add(item);
        }
        if (isViewAttached()) {
            getMvpView().showBrands(brands);
        }
    }
}
