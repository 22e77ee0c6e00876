/*
 * Links the guide screen to its presenter. The presenter builds the page images and hands them to
 * the view together with their resource ids.
 */
package app.guide;

import android.widget.ImageView;

import java.util.List;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface GuideContract {
    interface View2 extends MvpView {
        void showGuidePages(List<ImageView> imageViews, int[] resIds);
    }

    interface Presenter<V extends View2> extends MvpPresenter<V> {
        void loadGuidePages();
    }
}
