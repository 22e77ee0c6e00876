/*
 * Builds the guide screen's pages. loadGuidePages chooses image ids by a feature flag, wraps each
 * id in a new ImageView, keeps the views in imageViews, and passes both the views and the ids to
 * the view.
 */
package app.guide;

import android.widget.ImageView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

import app.common.scheduler.SchedulerProvider;
import app.config.FeatureConfig;
import app.data.DataManager;
import app.ui.base.presenter.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GuidePresenter<V extends GuideContract.View2> extends BasePresenter<V>
        implements GuideContract.Presenter<V> {

    private static final String TAG = "GuidePresenter";

    /**
     * Replaced on each loadGuidePages call. It holds one ImageView per loaded id, in the same
     * order as the ids.
     */
    public List<ImageView> imageViews;

    // 1.导航页资源
    private int [] guideImageIds = new int[] {
            R.mipmap.guide_00,
            R.mipmap.guide_01,
            R.mipmap.guide_02,
            R.mipmap.guide_03
    };

    @Inject
    public GuidePresenter(DataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadGuidePages() {
        int[] loadImageIds;
            // With red packets enabled, all four guide images show. Otherwise guide_01 is skipped,
            // giving three pages: 00, 02 and 03.
            if (FeatureConfig.isRedPacketEnabled()) {
                loadImageIds = new int[]{
                        R.mipmap.guide_00,
                        R.mipmap.guide_01,
                        R.mipmap.guide_02,
                        R.mipmap.guide_03
                };
            } else {
                loadImageIds = new int[]{
                        R.mipmap.guide_00,
                        R.mipmap.guide_02,
                        R.mipmap.guide_03
                };
            }
            // 2.创建数据源
            imageViews = new ArrayList<>();
            for (int i = 0 ; i < loadImageIds.length; i++) {
                ImageView imageView = new ImageView(ADockerApp.getApp());
                imageView.setImageResource(loadImageIds[i]);
                // CENTER_INSIDE keeps each image's aspect ratio and only scales it down to fit the
                // page, never up.
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageViews.add(imageView);
            }

            // The ids passed here are the same array the views were built from, so the adapter's
            // page count matches the list length.
            getMvpView().showGuidePages(imageViews, loadImageIds);
    }
}
