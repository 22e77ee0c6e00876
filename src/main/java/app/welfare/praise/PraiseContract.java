/*
 * Pairs a praise view, which shows a verification state and an image URL, with a presenter that
 * loads the praise image and verifies an uploaded file.
 */
package app.welfare.praise;

import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;

import app.ui.base.presenter.MvpPresenter;
import app.ui.base.view.MvpView;

import java.io.File;

public interface PraiseContract {

  interface Presenter<V extends View> extends MvpPresenter<V> {

    void fetchPraiseImage();

    void verifyImage(File image);
  }

  interface View extends MvpView {

    void showVerityStatus(PraiseActivity.VerityState state);

    void showImageUrl(String url);
  }
}
