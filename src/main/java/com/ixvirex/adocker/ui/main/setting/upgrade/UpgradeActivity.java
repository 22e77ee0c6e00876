/*
 * Dialog-styled screen that offers an app upgrade. The presenter fills in the info and feature
 * texts and reports download progress through updateProgress. The user either dismisses the screen
 * with the cancel button or asks the presenter to start the download. The back key does nothing,
 * and on every onStart the window is pinned near the bottom of the screen at nearly full width.
 */
package com.ixvirex.adocker.ui.main.setting.upgrade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;

import app.ui.ad.BaseAdActivity;
import app.upgrade.UpgradeContract;
import app.upgrade.UpgradePresenter;
import app.helper.ScreenUtils;

import javax.inject.Inject;

public class UpgradeActivity extends BaseAdActivity implements UpgradeContract.View {

    @Inject
    public UpgradePresenter<UpgradeContract.View> presenter;
    @BindView(android.R.id.title)
    public TextView mTitle;
    @BindView(R.id.apk_info)
    public TextView mApkInfoText;
    @BindView(R.id.upgrade_feature)
    public TextView mUpgradeFeature;
    @BindView(android.R.id.button1)
    public Button mCancel;
    @BindView(android.R.id.button3)
    public Button mUpgrade;
    /**
     * The progress value at which the upgrade button switches from a percentage to the install
     * label.
     */
    private static final int installProgressDone = 100;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        // initialize runs after attachView, so the presenter can push texts and visibility to this
        // View straight away.
        presenter.initialize(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        //can't exit
    }


    /**
     * button1 closes the screen and button3 starts the download. These are platform ids, so the
     * layout must use them.
     */
    @OnClick({android.R.id.button1, android.R.id.button3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case android.R.id.button1:
                finish();
                break;
            case android.R.id.button3:
                // This only starts the download. Progress and the retry state come back later
                // through updateProgress.
                presenter.startDownload();
            default:
                break;
        }
    }

    /**
     * The visibility is applied to the cancel button (button1) only. The upgrade button is
     * untouched.
     */
    @Override
    public void setDownloadVisibility(int visibility) {
        mCancel.setVisibility(visibility);
    }

    /**
     * needRetry wins over progress and shows the update label. Otherwise 100 shows the install
     * label and any other value shows a percentage, e.g. 42 gives "42%".
     */
    @Override
    public void updateProgress(int progress, boolean needRetry) {
        if (!needRetry) {
            if (progress == installProgressDone) {
                mUpgrade.setText(getResources().getString(R.string.install));
            } else {
                mUpgrade.setText(progress + "%");
            }
        } else {
            mUpgrade.setText(getResources().getString(R.string.update));
        }
    }

    @Override
    public void showUpgradeInfo(String info) {
        mApkInfoText.setText(info);
    }

    @Override
    public void showNewFeature(String text) {
        mUpgradeFeature.setText(text);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The layout is reapplied each time the screen becomes visible, not only once at creation.
        adjustWindowLayout();
    }

    @Override
    public void refreshVipState() {

    }

    /**
     * Example: if dp_20 is 60 px, a shown 144 px navigation bar raises the window to y = 204. With
     * a 1080 px wide screen and dp_16 at 48 px, the width becomes 1080 - 96 = 984.
     */
    public void adjustWindowLayout() {
        Window window = getWindow();
        // Returns without changes if the activity has no window.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.y = getResources().getDimensionPixelSize(R.dimen.dp_20);

        if (ScreenUtils.isNavigationBarShown(this)) {
            layoutParams.y += ScreenUtils.getNavigationBarHeight(getApplicationContext());
        }
        layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext()) - getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;

        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);
    }
}
