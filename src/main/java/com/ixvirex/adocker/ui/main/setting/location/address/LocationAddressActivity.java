/*
 * Shows the saved addresses, lets the user rename or delete one, and opens the map marker screen
 * when a row is tapped. The presenter fills the list through showAddresses, and reloads it when a
 * new intent arrives. Renaming goes through EditorDialogFragment, which reports back via
 * onAddressEdited using the row index kept in selectedPos. Deleting asks for confirmation first.
 * selectedPos survives recreation through the instance state, and onAttachFragment reconnects any
 * editor dialog to this activity.
 */
package com.ixvirex.adocker.ui.main.setting.location.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;

import app.ui.ad.BaseAdActivity;
import app.ui.remind.DialogBuilder;
import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;
import app.location.address.LocationAddressContract;
import app.location.address.LocationAddressPresenter;

import java.util.List;

import javax.inject.Inject;

public class LocationAddressActivity extends BaseAdActivity implements LocationAddressContract.View2, EditorDialogFragment.OnAddressEditListener {
    /**
     * Used as the tag under which the delete confirmation dialog is shown.
     */
    private static final String TAG = "LocationAddressActivity";

    @Inject
    public LocationAddressPresenter<LocationAddressContract.View2> presenter;

    @BindView(android.R.id.title)
    public TitleBar mTitleBar;
    @BindView(android.R.id.list)
    public RecyclerView mRecyclerView;
    private static final String SELECTED_POS_KEY = "selected_pos";
    private static final int NO_POSITION = -1;

    /**
     * RecyclerView Adapter
     */
    private BaseAdapter<AddressInfo, BaseViewHolder> adapter;
    /**
     * 正在编辑名称的地址索引
     */
    private int selectedPos = NO_POSITION;

    /**
     * 静态方法启动此Activity
     *
     * @param context 启动源上下文
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LocationAddressActivity.class));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_titlrbar_recyclerview);
        initView(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list when the already running activity receives a new intent.
        presenter.loadAddresses();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_POS_KEY, selectedPos);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedPos = savedInstanceState.getInt(SELECTED_POS_KEY, NO_POSITION);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs for every attached editor dialog, including one restored after recreation, so its
        // edit callback reaches the current activity instance.
        if (fragment instanceof EditorDialogFragment) {
            EditorDialogFragment dialogFragment = (EditorDialogFragment) fragment;
            dialogFragment.setListener(this);
        }
    }

    /**
     * 初始化界面组件
     */
    private void initView(@Nullable Bundle savedInstanceState) {
        // Injection fills the presenter before attachView uses it, and binding must come before
        // any use of the title bar or the list.
        getComponent().injectLocationAddress(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        mTitleBar.setTitleText(getString(R.string.location_common_address));
        mTitleBar.setLeftImageOnClickListener(this::onBackClicked);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setInset(getResources().getDimensionPixelSize(R.dimen.dp_16));
        mRecyclerView.addItemDecoration(itemDecoration);

        // 设置列表适配器
        setupAdapter();
        // Called last, after the adapter exists, so a showAddresses callback has an adapter to
        // fill.
        presenter.onAttach(this);
    }

    /**
     * 返回点击事件回调
     *
     * @param view 被点击的返回按钮
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 设置列表适配器
     */
    private void setupAdapter() {
        adapter = new BaseAdapter<AddressInfo, BaseViewHolder>(R.layout.item_location_aaddress) {
            @Override
            public void onBindEmptyView(@NonNull BaseViewHolder viewHolder) {
                super.onBindEmptyView(viewHolder);
                // Sets the empty view's text so that an empty list shows the no-address message.
                viewHolder.setText(android.R.id.empty, R.string.location_address_empty);
            }

            @Override
            public void convert(@NonNull BaseViewHolder holder, AddressInfo item) {
                String address = TextUtils.isEmpty(item.address) ? getString(R.string.location_address_unknown) : item.address;
                // Registering the name and remove views for child clicks is what routes their taps
                // to onItemChildClicked instead of onItemClicked.
                holder.setText(R.id.tv_address_name, item.name)
                        .addOnClickListener(R.id.tv_address_name, R.id.iv_address_remove)
                        .setText(R.id.tv_address_location, address);
            }
        };
        adapter.setOnItemChildClickListener(this::onItemChildClicked);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.bindToRecyclerView(mRecyclerView);
    }

    /**
     * 列表项子View点击事件回调
     *
     * @param adapter  Adapter
     * @param view     子View
     * @param position 项位置
     */
    private void onItemChildClicked(BaseQuickAdapter adapter, View view, final int position) {
        final AddressInfo item;
        switch (view.getId()) {
            case R.id.tv_address_name:
                item = this.adapter.getItem(position);
                // The index is stored so that onAddressEdited can update this row once the dialog
                // reports back.
                this.selectedPos = position;
                EditorDialogFragment.show5(this, item);
                break;
            case R.id.iv_address_remove:
                // The lambda captures position at tap time. The row is deleted only if OK is
                // pressed, and the cancel button has no handler.
                showDialogFragmentWithTag(DialogBuilder.create(this,
                        R.string.delete,
                        R.string.location_ensure_delete_address,
                        android.R.string.ok, (innerDialog, innerPosition) -> onDeleteConfirmed(position, innerDialog, innerPosition),
                        android.R.string.cancel, null).build(), TAG);
                break;
            default:
                break;
        }
    }

    /**
     * 在删除对话框点击了OK按钮的事件处理
     *
     * @param position 要被删除地址的索引
     * @param dialog 对话框
     * @param which 被点击的按钮索引
     */
    private void onDeleteConfirmed(int position, DialogBuilder dialog, int which) {
        AddressInfo item = adapter.getItem(position);
        // The stored record is deleted through the presenter and the row is removed locally, so
        // the list is not reloaded.
        presenter.deleteAddress(item);
        adapter.remove(position);
    }

    /**
     * 列表项点击事件回调
     *
     * @param adapter  Adapter
     * @param view     View
     * @param position 项位置
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        AddressInfo item = this.adapter.getItem(position);
        // Only the coordinates are copied into the new VLocation, and the marker screen is started
        // without expecting a result.
        VLocation location = new VLocation();
        location.latitude = item.latitude;
        location.longitude = item.longitude;
        LocationMarkerActivity.start(this, location);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAddressEdited(AddressInfo address, String name) {
        // The name is written into the passed object before saving, so the saved record carries
        // the new name.
        address.name = name;
        presenter.saveAddress(address);
        // Example: tapping the name in row 2 set selectedPos to 2, so row 2 is replaced and the
        // index cleared. If the index was lost, the address is still saved but the row is not
        // redrawn.
        if (selectedPos != NO_POSITION) {
            adapter.setData(selectedPos, address);
            selectedPos = NO_POSITION;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshVipState() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAddresses(List<AddressInfo> addresses) {
        adapter.replaceData(addresses);
    }
}
