/*
 * Storage management screen with a pie chart of remaining, virtual-app and OS space above a list
 * of virtual apps showing icon, name and size. onCreate attaches the presenter, which starts
 * loading at once, and showAppStorageInfo receives the result and fills the list and the chart.
 * Tapping an app opens its details screen for a result. A reply to REQUEST_CODE_DETAILS carrying
 * RESULT_CODE_CHANGED makes the presenter reload everything.
 */
package com.ixvirex.adocker.ui.main.setting.storage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.custom.PieChartView;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;

import app.ui.ad.BaseAdActivity;
import app.storage.management.StorageContract;
import app.helper.IconRenderer;
import app.io.FileUtils;

import java.util.List;

import javax.inject.Inject;

public class StorageManagementActivity extends BaseAdActivity implements StorageContract.View {

    /**
     * The request and result codes are matched together in onActivityResult. The list reloads only
     * if the details screen finishes with RESULT_CODE_CHANGED (2).
     */
    public final static int REQUEST_CODE_DETAILS = 1;
    public final static int RESULT_CODE_CHANGED = 2;
    @Inject
    public StorageManagePresenter<StorageContract.View> presenter;
    @BindView(R.id.app_storage_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.storage_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.storage_management_pie_chart_view)
    public PieChartView mPieChartView;

    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DETAILS && resultCode == RESULT_CODE_CHANGED) {
            // the details page reported a change, reload the storage info
            presenter.reloadData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        // onAttach must come before attachActivity. attachActivity starts loading at once, and
        // showProgress goes straight to the attached view.
        presenter.onAttach(this);
        presenter.attachActivity(this);
        initRecyclerView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void refreshVipState() {

    }

    private void initRecyclerView() {
        mTitleBar.setLeftImageOnClickListener(this::onBackClicked);
        (adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.storage_management_app_list_item) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, VirtualAppInfo appInfo) {
                convertAppItem(baseViewHolder, appInfo);
            }
        }).setOnItemClickListener(this::onAppItemClicked);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRecyclerView);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAppItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which is the app list most recently passed to
        // setNewData.
        VirtualAppInfo info = (VirtualAppInfo) adapter.getItem(position);
        openAppStorageDetails(info);
    }

    @Override
    public void showAppStorageInfo(StorageManagePresenter.AppStorageInfo info) {
        // Progress is dismissed here because the presenter's success path does not do it.
        dismissProgress();
        adapter.setNewData(info.getAppList());
        showPieChart(info.getPieChartItems());
    }

    public void showPieChart(List<PieChartView.PieSlice> items) {
        mPieChartView.setData(items);
    }

    private void convertAppItem(@NonNull BaseViewHolder baseViewHolder, VirtualAppInfo appInfo) {
        // The size is the value getSize held after the presenter's loadStorage call, shown through
        // the same formatter the pie labels use.
        baseViewHolder.setImageBitmap(R.id.storage_management_app_icon, IconRenderer.createVirtualAppIcon(appInfo, R.dimen.dp_39));
        baseViewHolder.setText(R.id.storage_management_app_name, appInfo.getName());
        baseViewHolder.setText(R.id.storage_management_app_size, FileUtils.SizeFormatter.formatSize(appInfo.getSize()));
    }

    private void openAppStorageDetails(VirtualAppInfo info) {
        Intent intent = AppStorageInfoActivity.createIntent(this);
        // The package name and user id travel as extras so the details screen can tell which app
        // instance it is for. Its answer comes back through onActivityResult.
        intent.putExtra("package_name", info.getPackageName());
        intent.putExtra("user_id", info.getUserId());
        startActivityForResult(intent, REQUEST_CODE_DETAILS);
    }
}
