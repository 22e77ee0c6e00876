package com.ixvirex.adocker.ui.main.setting.brandexperience;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;

import app.helper.IconRenderer;
import app.ui.ad.BaseAdActivity;
import app.virtual.VirtualSettingsManager;
import brandexperience.ui.BrandExperienceContract;
import brandexperience.ui.BrandExperienceContract.BrandData;
import brandexperience.ui.BrandExperiencePresenter;
import brandexperience.ui.BrandSettingHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the clones with the phone brand and model each shows. Tapping one opens the brand picker;
 * the brand chosen there is given to that clone.
 */
public class BrandExperienceActivity extends BaseAdActivity implements BrandExperienceContract.ViewContract {
    private static final int REQUEST_BRAND = 1;
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PACKAGE_NAME = "package_name";

    @Inject
    public BrandExperiencePresenter<BrandExperienceContract.ViewContract> presenter;

    private BaseAdapter<BrandData, BaseViewHolder> adapter;
    /** The clone the picker was opened for. */
    private int userId = -1;
    private String packageName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = NotificationManagerActivity.setupTitledList(this, R.string.label_brand_experience, true);
        getComponent().inject(this);
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt(KEY_USER_ID, -1);
            packageName = savedInstanceState.getString(KEY_PACKAGE_NAME);
        }
        adapter = new BaseAdapter<BrandData, BaseViewHolder>(R.layout.item_brand_app) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, BrandData item) {
                holder.setImageBitmap(R.id.iv_app_icon, IconRenderer.createVirtualAppIcon(item, R.dimen.dp_39))
                        .setText(R.id.tv_app_label, item.getName())
                        .setText(R.id.tv_app_brand, VirtualSettingsManager.isBuildInfoEmpty(item.buildInfo)
                                ? getString(R.string.not_set)
                                : String.format("%s %s", item.buildInfo.getBrand(), item.buildInfo.getModel()));
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            BrandData item = adapter.getItem(position);
            userId = item.getUserId();
            packageName = item.getPackageName();
            startActivityForResult(new Intent(this, BrandActivity.class), REQUEST_BRAND);
        });
        adapter.bindToRecyclerView(recyclerView);
        presenter.onAttach(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BRAND && resultCode == RESULT_OK && data != null) {
            BrandItem item = data.getParcelableExtra(BrandActivity.EXTRA_BRAND_ITEM);
            if (BrandSettingHelper.applyBrandSetting(this, userId, packageName, item)) {
                presenter.loadApps();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_USER_ID, userId);
        outState.putString(KEY_PACKAGE_NAME, packageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void showApps(List<BrandData> apps) {
        adapter.replaceData(apps);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void refreshVipState() {
    }
}
