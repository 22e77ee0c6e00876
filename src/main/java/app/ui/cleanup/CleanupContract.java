/*
 * Pairs a cleanup presenter, which starts a clean and reports a result size, with a view that
 * shows the cleaned size and receives animation views for the scan and clean phases.
 */
package app.ui.cleanup;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

public interface CleanupContract {
    public interface CleanupPresenterContract<V extends CleanupView> extends MvpPresenter<V> {
        int getResult();

        void startClean();
    }

    public interface CleanupView extends MvpView {
        void showCleanedSize(int i);

        void showScanAnimation(LottieAnimationView lottieAnimationView);

        void showCleanAnimation(LottieAnimationView lottieAnimationView);
    }
}
