/*
 * Lists apps with their per-app location setting and lets the user open a map marker screen for
 * one of them. The list is then saved or refreshed depending on how that screen returns. The
 * presenter supplies rows through showLocations. A row tap records its index in selectedPos and
 * starts LocationMarkerActivity for a result, and onActivityResult hands the outcome to
 * handleMarkerResult, which saves the item at that index or reloads everything. selectedPos is
 * written to and restored from the instance state, so a result that arrives after recreation still
 * finds its row.
 */
package com.ixvirex.adocker.ui.main.setting.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;

import app.ui.ad.BaseAdActivity;
import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;
import app.ui.location.LocationContract;
import app.ui.location.LocationSettingPresenter;

import java.util.List;

import javax.inject.Inject;

public class LocationSettingActivity extends BaseAdActivity implements LocationContract.View {
    @Inject
    public LocationSettingPresenter<LocationContract.View> presenter;

    @BindView(android.R.id.title)
    public TitleBar mTitleBar;
    @BindView(android.R.id.list)
    public RecyclerView mRecyclerView;
	/**
	 * The request code matches the marker screen's result in onActivityResult, and NO_POSITION
	 * means no row is being edited.
	 */
	private static final String SELECTED_POS_KEY = "selected_pos";
	private static final int NO_POSITION = -1;
    private static final int MARKER_REQUEST_CODE = 16;

	/**
	 * 显示列表的Adapter
	 */
	private BaseAdapter<LocationData, BaseViewHolder> adapter;
	/**
	 * 正在编辑位置信息的App索引
	 */
	private int selectedPos = NO_POSITION;

    @Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_titlrbar_recyclerview);
		initView(savedInstanceState);
	}

    private void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the attachView call below, because it is what fills the
        // presenter field.
        getComponent().injectLocationSetting(this);

        // Binding has to happen before any use of mTitleBar or mRecyclerView, and the resulting
        // unbinder is handed to the base class.
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        mTitleBar.setTitleText(getString(R.string.time_travel));
        mTitleBar.setLeftImageOnClickListener(this::onBackClicked);

        adapter = new BaseAdapter<LocationData, BaseViewHolder>(R.layout.item_location_app) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, LocationData item) {
                bindLocationItem(holder, item);
            }
        };
        adapter.setOnItemClickListener(this::onItemClicked);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, RecyclerView.VERTICAL);
        // Divider lines are inset by the dp_75 dimension converted to pixels.
        itemDecoration.setInset(getResources().getDimensionPixelSize(R.dimen.dp_75));
        mRecyclerView.addItemDecoration(itemDecoration);
        adapter.bindToRecyclerView(mRecyclerView);
        // Runs after the adapter is bound, so a showLocations callback always has an adapter to
        // fill.
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 绑定单项数据
     *
     * @param holder 列表项ViewHolder
     * @param item 单项数据
     */
    private void bindLocationItem(BaseViewHolder holder, LocationData item) {
		// 绑定应用图标和应用名称
		holder.setImageBitmap(R.id.iv_app_icon, item.icon).setText(R.id.tv_app_label, item.label);

        // A row counts as unset when it has no location object or when its mode is 0, and either
        // case shows the not-set text.
        boolean noSet = item.location == null || item.mode == 0;
        if (noSet) {
            holder.setText(R.id.tv_app_location, R.string.not_set);
        } else {
            // A set location with an empty address falls back to the unknown-address string rather
            // than showing a blank line.
            holder.setText(R.id.tv_app_location, TextUtils.isEmpty(item.location.address)
                    ? getString(R.string.location_address_unknown) : item.location.address);
        }
        // The icon's visibility is tied to !noSet, so it follows whether a location is set.
        holder.setGone(R.id.iv_app_location, !noSet);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLocations(List<LocationData> locations) {
        adapter.replaceData(locations);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshVipState() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes get only the base class handling above.
        if (requestCode == MARKER_REQUEST_CODE) {
            handleMarkerResult(resultCode, data);
        }
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(SELECTED_POS_KEY, selectedPos);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Falls back to NO_POSITION when the key is absent, so a missing value never points at row
		// 0.
		selectedPos = savedInstanceState.getInt(SELECTED_POS_KEY, NO_POSITION);
	}

    /**
     * 处理地图标记界面返回的数据
     *
     * @param resultCode 结果码
     * @param data 数据
     */
    private void handleMarkerResult(int resultCode, @Nullable Intent data) {
        // Example: tapping row 3 sets selectedPos to 3. On RESULT_OK item 3 is saved and only row
        // 3 is redrawn. If the index was lost or the item is missing, the presenter reloads the
        // whole list instead.
        switch (resultCode) {
            case RESULT_OK:
                if (selectedPos != NO_POSITION) {
                    LocationData item = adapter.getItem(selectedPos);
                    if (item != null) {
                        presenter.saveLocation(item);
                        adapter.notifyItemChanged(selectedPos);
                    } else {
                        presenter.loadLocations();
                    }
                } else {
                    presenter.loadLocations();
                }
                break;
            case RESULT_CANCELED:
                // A cancel saves only when the item has a location with an empty address, and
                // otherwise leaves the data untouched.
                if (selectedPos != NO_POSITION) {
                    LocationData item = adapter.getItem(selectedPos);
                    if (item != null && item.location != null && TextUtils.isEmpty(item.location.address)) {
                        presenter.saveLocation(item);
                        adapter.notifyItemChanged(selectedPos);
                    }
                }
                break;
            default:
                break;
        }
        // Reset after every result code so that a later result cannot act on a stale row.
        selectedPos = NO_POSITION;
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Recorded before the marker screen starts, because the result arrives later and is
        // matched to its row only through this index.
        selectedPos = position;
        LocationData item = this.adapter.getItem(position);
        LocationMarkerActivity.startForResult(this, item, MARKER_REQUEST_CODE);
    }
}
