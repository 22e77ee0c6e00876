/*
 * An onboarding screen that pages through guide images, with a row of dots and a sliding focus dot
 * as the indicator, and shows the start button only on the last page. onCreate injects and
 * attaches the presenter and asks it to load the pages. The presenter answers through
 * showGuidePages, which installs the adapter, transformer and page listener and adds one dot per
 * image. The button opens the main screen and closes this one.
 */
package com.ixvirex.adocker.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;

import app.ui.ad.BaseAdActivity;
import app.guide.GuidePagerAdapter;
import app.guide.GuideContract;
import app.helper.DensityUtils;
import app.helper.RotatePageTransformer;

import java.util.List;

import javax.inject.Inject;

public class GuideActivity extends BaseAdActivity implements GuideContract.View2 {

    @Inject
    public GuideContract.Presenter<GuideContract.View2> presenter;

    @BindView(R.id.viewpager)
    public ViewPager mViewPager;

    /**
     * Pixel distance between two neighbouring dots, measured on the first scroll; 0 means it has
     * not been measured yet.
     */
    private int indicatorOffset;

    @BindView(R.id.bt_guide)
    public Button mButton;

    @BindView(R.id.ll_point_group)
    public LinearLayout mLinearLayout;

    @BindView(R.id.iv_foucs)
    public ImageView mIvFoucs;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @OnClick(R.id.bt_guide)
    public void OnClick() {
        startActivity(MainActivity.createIntent(this));
        // Finishing here keeps back navigation from returning to the guide.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Here injection runs before binding, and both must finish before attachView and
        // loadGuidePages, whose reply touches the bound views.
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        presenter.loadGuidePages();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void refreshVipState() {

    }

    @Override
    public void showGuidePages(List<ImageView> images, int[] imgIds) {
        mViewPager.setAdapter(new GuidePagerAdapter(images, imgIds));
        mViewPager.setPageTransformer(true, new RotatePageTransformer());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorOffset == 0) {
                    // Measured on scroll rather than at setup, because the dots added below have
                    // no positions until they are laid out. A result of 0 is measured again on the
                    // next scroll.
                    indicatorOffset = mLinearLayout.getChildAt(1).getLeft() - mLinearLayout.getChildAt(0).getLeft();
                }
                // The translation follows the fractional page. For example, with 10 px spacing,
                // position 1 and offset 0.5 place the focus dot 15 px right of the first dot.
                mIvFoucs.setTranslationX(indicatorOffset * (position + positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last index, imgIds.length - 1, shows the button. INVISIBLE keeps the
                // button's layout space on the other pages.
                if (position == imgIds.length - 1) {
                    mButton.setVisibility(View.VISIBLE);
                } else {
                    mButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 根据引导页面的个数设置指示器的个数
        for (int i = 0; i < imgIds.length; i++) {
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.dot_focus_default);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(this, 5.0F),
                DensityUtils.dpToPx(this, 5.0F)
            );

            // The first dot gets no left margin, so each step of the focus dot is a 5 dp dot plus
            // a 5 dp margin, which is 10 dp.
            if (i != 0) {
                layoutParams.leftMargin = DensityUtils.dpToPx(this, 5.0F);
            }
            point.setLayoutParams(layoutParams);
            mLinearLayout.addView(point);
        }
    }
}
