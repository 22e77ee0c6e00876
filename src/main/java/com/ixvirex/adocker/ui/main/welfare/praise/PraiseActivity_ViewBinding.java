/*
 * Finds the views of PraiseActivity by id and stores them in its public fields, wires the upload
 * button's click to onPraiseButtonClick, and undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view, so it has to run after setContentView.
 */
package com.ixvirex.adocker.ui.main.welfare.praise;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  /**
   * Kept apart from the target so unbind can still clear the click listener after the target's
   * fields are nulled.
   */
  private View uploadBtnView;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.praise_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mPraiseActivityGroup = Utils.findRequiredView(source, R.id.praise_activity, "field 'mPraiseActivityGroup'");
    target.mVerityImageGroup = Utils.findRequiredView(source, R.id.verification_result, "field 'mVerityImageGroup'");
    target.mPraiseImage = Utils.findRequiredViewAsType(source, R.id.praise_image, "field 'mPraiseImage'", ImageView.class);
    target.mPraiseVerityText = Utils.findRequiredViewAsType(source, R.id.praise_verity_text, "field 'mPraiseVerityText'", TextView.class);
    target.mPraiseVerityTipsText = Utils.findRequiredViewAsType(source, R.id.praise_verity_tips_text, "field 'mPraiseVerityTipsText'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing. The same view
    // serves as both the field and the click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.upload_praise_img_btn, "field 'mUploadBtn' and method 'onPraiseButtonClick'");
    target.mUploadBtn = Utils.castView(view, R.id.upload_praise_img_btn, "field 'mUploadBtn'", Button.class);
    uploadBtnView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap starts
    // one pick, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPraiseButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PraiseActivity target = this.target;
    // A second unbind throws rather than clearing twice, and target is nulled first so that this
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPraiseActivityGroup = null;
    target.mVerityImageGroup = null;
    target.mPraiseImage = null;
    target.mPraiseVerityText = null;
    target.mPraiseVerityTipsText = null;
    target.mUploadBtn = null;

    uploadBtnView.setOnClickListener(null);
    uploadBtnView = null;
  }
}
