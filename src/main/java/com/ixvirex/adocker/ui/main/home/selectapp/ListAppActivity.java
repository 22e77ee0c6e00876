/*
 * Shows a letter-indexed list of apps to pick from, which the presenter fills through showAppList
 * with head rows and app rows. Picking a normal app returns it to the caller as a one-item result.
 * That happens directly for VIP users or when no ad is due, and otherwise after a reward video.
 * Picking an ad app asks the presenter for package info, first showing a mobile-data warning when
 * needed. The presenter's answer arrives in showMarketPackage, which starts MarketService to
 * download the app. The side letter bar and the scroll position follow each other in both
 * directions.
 */
package com.ixvirex.adocker.ui.main.home.selectapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.SlideBar;
import com.ixvirex.adocker.ui.main.home.report.MarketService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import o.a.a.d_2;
import app.ui.ad.BaseAdActivity;
import app.util.reward.RewardVideoAd2;
import app.util.reward.RewardVideoCallback;
import app.ui.remind.DialogBuilder;
import app.ui.selectapp.ListAppContract;
import app.ui.selectapp.ListAppPresenter;
import app.config.AdConfig;
import app.network.NetworkUtils;
import app.helper.IconRenderer;
import app.client.core.util.debug.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ListAppActivity extends BaseAdActivity
        implements ListAppContract.ListAppView {

    private static final String SELECT_FROM_KEY = "key_select_from";

    /**
     * These keys must match the ones MarketService reads from its start intent.
     */
    public static final String EXTRA_AD_APP_INFO = "key_ad_app_info";
    public static final String EXTRA_BUNDLE = "key";

    @Inject
    public ListAppPresenter<ListAppContract.ListAppView> presenter;

    @BindView(R.id.list_app_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.slide_bar)
    public SlideBar mSlideBar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private BaseMultiItemQuickAdapter<IndexAppInfo, BaseViewHolder> adapter;

    private LinearLayoutManager layoutManager;

    /**
     * With both flags, an existing instance in the task is brought to the top and reused, and
     * activities above it are cleared, rather than a second instance being created.
     */
    public static Intent createIntent(Context context) {
        Intent starter = new Intent(context, ListAppActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return starter;
    }

    /**
     * Reads an optional file path from the start intent and passes it to the presenter as a File,
     * or null when the extra is absent.
     */
    private File getSelectFromFile() {
        String path = getIntent().getStringExtra(SELECT_FROM_KEY);
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    private RewardVideoAd2 adManager;

    /**
     * Order matters here. Injection comes before any presenter use, view binding comes before
     * initViews touches the views, and initViews creates the adapter that bindListeners needs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        presenter.init(this, getSelectFromFile());
        adManager = new RewardVideoAd2(this, getPageName());
        // The reward video is preloaded only when the ad config allows an ad for this placement.
        if (AdConfig.canShowAd(2, 3)) {
            adManager.cacheRewardVideo();
        }
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        presenter.onDetach();
        adManager.release();
    }

    /**
     * Nothing needs refreshing here, because VIP state is read from the presenter on every item
     * click.
     */
    @Override
    public void refreshVipState() {

    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this::onItemClick);
        mSlideBar.setOnTouchingLetterChangedListener(this::scrollToLetterIndex);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Moves the slide bar to the index letter of the topmost visible row. NO_POSITION
                // occurs while the list is empty.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                IndexAppInfo data = adapter.getItem(firstPosition);
                mSlideBar.setSelection(data.getIndex());
            }
        });
    }

    private void initViews() {
        mTitleBar.setTitleTextSize(18);
        mTitleBar.setLeftImageOnClickListener(this::onLeftClick);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AppListAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    private void onLeftClick(View view) {
        finish();
    }

    /**
     * Matches on the slide bar's current text. It scrolls the first head row (item type 0) whose
     * index equals that text to the top, and does nothing when no head matches.
     */
    private void scrollToLetterIndex(int letterIndex) {
        List<IndexAppInfo> data = adapter.getData();
        int size = data.size();
        String text = mSlideBar.getCurrentText();
        for (int i = 0; i < size; i++) {
            IndexAppInfo datum = data.get(i);
            if (datum.getItemType() == 0) {
                if (text.equals(datum.getIndex())) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
    }

    /**
     * Head rows ignore clicks. Ad apps go to the download path, and other apps are either returned
     * at once or returned after a reward video.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IndexAppInfo data = this.adapter.getItem(position);
        if (data.isTitle()) {
            return;
        }
        if (data.isAdApp()) {
            // Warns before downloading only while connected over mobile data. Otherwise the
            // package info is requested immediately.
            if (NetworkUtils.isNetworkConnected(ADockerApp.getApp()) && NetworkUtils.isMobileDataConnected(ADockerApp.getApp())) {
                showNetworkTips(data.getPackageName());
            } else {
                presenter.requestPackageInfo(data.getPackageName());
            }
            return;
        }

        if (presenter.isVip()) {
            finishWithApp(data);
        } else {
            if (AdConfig.shouldShowAd(2, 3)) {
                showWatchAdDialog(
                        R.string.addlist_advertising_title,
                        R.string.addlist_advertising_content,
                        () -> selectAfterAd(data));
            } else {
                finishWithApp(data);
            }

        }
    }

    /**
     * Both an error and a reward finish with the chosen app, so a failing ad never blocks the
     * pick. Only a reward counts as an ad shown, and a dismissal without reward picks nothing.
     */
    private void selectAfterAd(final IndexAppInfo data) {

        RewardVideoCallback callback = new RewardVideoCallback() {
            @Override
            public void onError() {
                selectApp(ListAppActivity.this, data);
            }

            @Override
            public void onAdReward() {
                selectApp(ListAppActivity.this, data);
                AdConfig.reportAdShow(2, 3);
            }

            @Override
            public void onDismiss() {

            }
        };
        adManager.showRewardVideo(getPageName(), callback);
    }


    private static void selectApp(ListAppActivity activity, IndexAppInfo data) {
        activity.finishWithApp(data);
    }

    /**
     * Returns the app as a one-element list under va.extra.APP_INFO_LIST with RESULT_OK, then
     * closes the screen.
     */
    private void finishWithApp(IndexAppInfo app) {
        List<AppInfoLite> pickApps = new ArrayList<>();
        pickApps.add(new AppInfoLite(app.getPackageName(), app.getPath(), app.isFastOpen()));
        Logger.d("ADocker_Install", "pick %s", pickApps);
        Intent data = new Intent();
        data.putParcelableArrayListExtra("va.extra.APP_INFO_LIST", new ArrayList<>(pickApps));
        setResult(RESULT_OK, data);
        finish();
    }

    private void onNetworkConfirmed(String pkg, DialogBuilder dialog, int which) {

        presenter.requestPackageInfo(pkg);
    }

    /**
     * Shows a cancelable warning with continue and cancel buttons, and only continue goes on to
     * request the package info.
     */
    private void showNetworkTips(final String pkg) {


        DialogBuilder.Builder dialog = DialogBuilder.create(ListAppActivity.this,
                0,
                R.string.network_tips,
                R.string.continue_downloading,
                (dialog1, which) -> {
                    onNetworkConfirmed(pkg, dialog1, which);
                },
                android.R.string.cancel,
                null);
        dialog.setMessageColor(R.color.pattern_error_color);
        dialog.setCancelable(true);
        showDialogFragmentWithTag(dialog.build(), "network_tips");

    }

    private final String TAG = "ADockerListAppActivity";

    /**
     * The presenter calls this with the full list, which also ends the progress indicator.
     */
    @Override
    public void showAppList(List<IndexAppInfo> applications) {
        dismissProgress();
        adapter.setNewData(applications);
        adapter.notifyDataSetChanged();
    }

    /**
     * The class name also serves as the page name for reward video loading and display.
     */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Packs the app record into a bundle under the extras MarketService reads, then starts the
     * service to report and download it.
     */
    @Override
    public void showMarketPackage(MarketPackageInfoResponse.DataBean data) {
        Intent intent = new Intent(this,MarketService.class);
        Bundle bundle = new Bundle();
        intent.putExtra(EXTRA_BUNDLE,bundle);
        bundle.putSerializable(EXTRA_AD_APP_INFO,data);
        startService(intent);
    }

    /**
     * Layouts are registered for type 0 (head) and type 1 (app row). In convert, type 2 is also
     * drawn as a head with its index title.
     */
    public class AppListAdapter extends BaseMultiItemQuickAdapter<IndexAppInfo, BaseViewHolder> {

        public AppListAdapter(List<IndexAppInfo> data) {
            super(data);
            addItemType(0, R.layout.add_app_list_item_head);
            addItemType(1, R.layout.add_app_list_item);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, IndexAppInfo item) {
            switch (item.getItemType()) {
                case 0:
                case 2:
                    helper.setText(R.id.head_text, item.getIndexTitle());
                    break;
                case 1:
                    helper.setVisible(R.id.ad_flag, item.isAdApp());
                    helper.setText(R.id.add_app_name, item.getName());
                    // Ad apps load a remote icon, center-cropped with rounded corners, and fall
                    // back to the launcher icon while loading or on error. Other apps draw an icon
                    // rendered from the item.
                    if (item.isAdApp()) {
                        Glide.with(mContext).load(item.getImageUrl())
                                .placeholder(R.mipmap.launch_icon)
                                .error(R.mipmap.launch_icon)
                                .dontAnimate()
                                .transform(new CenterCrop(),
                                        new RoundedCorners(d_2.a(mContext, 9.0F)))
                                .into(((ImageView) helper.getView(R.id.iv_app_icon)));
                    } else {
                        helper.setImageBitmap(R.id.iv_app_icon, IconRenderer.createAppIcon(item, R.dimen.dp_39));
                    }
                    // The action icon shows download for ad apps and add for all others.
                    helper.getView(R.id.iv_add_app_icon).setBackgroundResource(item.isAdApp() ? R.mipmap.icon_ad_download : R.mipmap.clearlist_icon_add);
                    break;
            }
        }
    }

}
