/*
 * Shows the app's About screen: the version text, links to the agreement, privacy and
 * qualification web pages, and a hidden developer entry. onCreate injects the presenter, binds the
 * views, attaches the presenter and then runs setupViews, which reads the show-develop flag from
 * the presenter's data manager. Tapping the app icon enough times sets that same flag and reveals
 * the entry. Each text row is routed to a static opener that passes WebActivity and a page number
 * to AppLauncher, so other screens can open the same pages with only a Context.
 */
package com.ixvirex.adocker.ui.main.setting.about;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.develop.DevelopActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.ui.ad.BaseAdActivity;
import app.about.mvp.AboutContract;
import app.about.mvp.AboutPresenter;
import app.common.CommonUtils;
import app.analytics.AppEventTracker;
import app.helper.AppLauncher;

import javax.inject.Inject;

public class AboutActivity extends BaseAdActivity implements AboutContract.View {
    /**
     * Compared with > in onAppIconClick, so the entry appears on the sixteenth tap, not the
     * fifteenth.
     */
    public static final int DEVELOP_UNLOCK_CLICKS = 15;
    @Inject
    public AboutPresenter<AboutContract.View> mPresenter;
    @BindView(R.id.about_titlebar)
    public TitleBar mTitlebar;
    @BindView(R.id.tv_about_current_version)
    public TextView mTvCurrentVersion;
    @BindView(R.id.tv_about_use_agreement)
    public SuperTextView mTvUseAgreement;
    @BindView(R.id.tv_about_privacy_policy)
    public SuperTextView mTvPrivacyPolicy;
    @BindView(R.id.app_icon)
    public ImageView mAppIcon;
    @BindView(R.id.tv_develop)
    public SuperTextView mTvDevelop;

    /**
     * Counts taps for this activity instance only; it starts at zero each time the screen is
     * created and is never reset.
     */
    private int appIconClicks = 0;
    private void setupViews() {
        mTitlebar.setTitleTextSize(18);
        mTitlebar.setLeftImageOnClickListener(view -> onLeftClick(view));
        // Fills the current_version format string with the version name that CommonUtils reads for
        // this context.
        mTvCurrentVersion.setText(String.format(getResources().getString(R.string.current_version), CommonUtils.getVersionName(this)));
        // Shows the developer row whenever the data manager's flag is already true at setup, so an
        // earlier unlock keeps the row visible here.
        mTvDevelop.setVisibility(mPresenter.getDataManager().isShowDevelop() ? View.VISIBLE : View.GONE);
    }

    private void onLeftClick(View view) {
        finish();
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    // Tapping the icon more than DEVELOP_UNLOCK_CLICKS times reveals and enables the developer entry.
    @OnClick(R.id.app_icon)
    public void onAppIconClick(View view) {
        // Every tap past the threshold sets the visibility and the flag again; the calls are not
        // guarded against repeats.
        appIconClicks++;
        if(appIconClicks > DEVELOP_UNLOCK_CLICKS) {
            mTvDevelop.setVisibility(View.VISIBLE);
            mPresenter.getDataManager().setShowDevelop(true);
        }
    }

    @OnClick({R.id.tv_about_use_agreement, R.id.tv_about_privacy_policy, R.id.tv_develop,
            R.id.tv_operation_qualification})
    public void OnClick(View view) {
        // One handler serves four rows; the qualification row also reports an analytics event with
        // this page's name before the page opens.
        switch (view.getId()) {
            case R.id.tv_about_use_agreement:
                openUseAgreement(this);
                break;
            case R.id.tv_about_privacy_policy:
                openPrivacyPolicy(this);
                break;
            case R.id.tv_develop:
                startActivity(DevelopActivity.getStartIntent(this));
                break;
            case R.id.tv_operation_qualification:
                AppEventTracker.reportQualifications(getPageName());
                openOperationQualification(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setupViews, which dereferences mPresenter.
        getComponent().inject(this);
        setContentView(R.layout.activity_about);
        // Binding follows setContentView so the layout's views exist, and it must precede
        // setupViews, which uses the bound fields.
        setUnbinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter after the base teardown so it no longer holds this view.
        mPresenter.onDetach();
    }

    @Override
    public void refreshVipState() {

    }

    /**
     * The number passed to AppLauncher differs per page: 4 here, 1 for the agreement and 6 for the
     * qualification page.
     */
    public static void openPrivacyPolicy(Context context) {
        AppLauncher.openWebPage(context, WebActivity.class, 4);
    }

    public static void openUseAgreement(Context context) {
        AppLauncher.openWebPage(context, WebActivity.class, 1);
    }

    public static void openOperationQualification(Context context) {
        AppLauncher.openWebPage(context, WebActivity.class, 6);
    }
}
