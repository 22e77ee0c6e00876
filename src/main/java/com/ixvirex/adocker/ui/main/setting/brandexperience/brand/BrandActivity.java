package com.ixvirex.adocker.ui.main.setting.brandexperience.brand;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;

import app.ui.ad.BaseAdActivity;
import brandexperience.brand.ui.BrandContract;
import brandexperience.brand.ui.BrandPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * Picks a phone brand and model. Tapping a row selects it; Done returns the selection as the
 * "branditem" extra with RESULT_OK.
 */
public class BrandActivity extends BaseAdActivity implements BrandContract.ViewContract {
    public static final String EXTRA_BRAND_ITEM = "branditem";

    @Inject
    public BrandPresenter<BrandContract.ViewContract> presenter;

    private BaseAdapter<BrandItem, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = NotificationManagerActivity.setupTitledList(this, R.string.label_brand_experience, false);
        getComponent().inject(this);
        TitleBar titleBar = findViewById(android.R.id.title);
        titleBar.setRightText(getString(R.string.done));
        titleBar.setRightTextVisible(true);
        titleBar.setRightTextOnClickListener(v -> onDone());
        adapter = new BaseAdapter<BrandItem, BaseViewHolder>(R.layout.item_brand) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, BrandItem item) {
                holder.setText(R.id.tv_brand, item.getBrand())
                        .setText(R.id.tv_model, item.getModel())
                        .setChecked(R.id.rb_brand, item.isSelected());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        adapter.bindToRecyclerView(recyclerView);
        presenter.onAttach(this);
    }

    private void onDone() {
        for (BrandItem item : adapter.getData()) {
            if (item.isSelected()) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_BRAND_ITEM, (Parcelable) item));
                finish();
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    @Override
    public void showBrands(List<BrandItem> brands) {
        adapter.replaceData(brands);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void refreshVipState() {
    }
}
