/*
 * Displays one app's storage figures and forwards the two delete buttons to the presenter.
 * onCreate runs the setup in a fixed order: set the layout, inject the presenter, bind the views,
 * attach this View, read the package name and user id from the launching intent, then hand them to
 * the presenter. The presenter calls back into showStorageData and setStatus. onDestroy detaches
 * the presenter again.
 */
package com.ixvirex.adocker.ui.main.setting.storage.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.storage.StorageData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.ui.ad.BaseAdActivity;
import app.helper.IconRenderer;
import app.storage.details.AppStorageInfoContract;
import app.storage.details.AppStoragePresenter;

import javax.inject.Inject;

/**
 * Screen for one app's code, data, cache and total sizes, with buttons to delete its data or
 * cache. The presenter does the work and sends results back through its View.
 */
public class AppStorageInfoActivity extends BaseAdActivity implements AppStorageInfoContract.View {
    /**
     * Stays null until getComponent().inject(this) runs in onCreate, so no presenter call may come
     * before that line.
     */
    @Inject
    public AppStoragePresenter<AppStorageInfoContract.View> presenter;

    @BindView(R.id.storage_titlebar)
    public TitleBar mTitlebar;

    @BindView(R.id.app_storage_delete_data)
    public Button mDeleteData;
    @BindView(R.id.app_storage_delete_cache)
    public Button mDeleteCache;
    @BindView(R.id.storage_management_app_icon)
    public ImageView mAppIcon;
    @BindView(R.id.storage_management_app_name)
    public TextView mAppName;

    @BindView(R.id.storage_management_app_version)
    public TextView mAppVersion;

    @BindView(R.id.app_storage_app_code_size)
    public TextView mAppCodeSize;

    @BindView(R.id.app_storage_app_data_size)
    public TextView mAppDataSize;

    @BindView(R.id.app_storage_app_cache_size)
    public TextView mAppCacheSize;

    @BindView(R.id.app_storage_app_total_size)
    public TextView mAppTotalSize;
    /**
     * Read from the "package_name" extra. It stays null when the extra is absent, and that null is
     * still passed to presenter.initialize.
     */
    private String packageName;
    /**
     * Read from the "user_id" extra and defaults to 0. Besides going to the presenter, it picks
     * the badge drawn on the icon in showStorageData.
     */
    private int userId;


    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The presenter's status becomes the activity result code, so a caller that started this
     * screen for a result receives it.
     */
    @Override
    public void setStatus(int status) {
        setResult(status);
    }


    @Override
    public void showStorageData(StorageData data) {
        // The badge uses the userId field read from the intent, not anything carried in data.
        mAppIcon.setImageBitmap(IconRenderer.createIconWithBadge(data.getIcon(), userId, R.dimen.dp_50));
        mAppName.setText(data.getName());
        mAppVersion.setText(data.getVersion());
        mAppCodeSize.setText(data.getCodeSize());
        mAppDataSize.setText(data.getDataSize());
        mAppCacheSize.setText(data.getCacheSize());
        mAppTotalSize.setText(data.getTotalSize());
    }

    /**
     * The intent carries no extras. Unless the caller adds "package_name" and "user_id", onCreate
     * passes a null package and user 0.
     */
    public static Intent createIntent(Context context) {
        Intent in = new Intent(context, AppStorageInfoActivity.class);
        return in;
    }

    @Override
    public void refreshVipState() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_storage_info);
        // Injection must come before attachView and initialize, and binding must come before
        // initialize. Otherwise a callback from the presenter would reach null view fields.
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        Intent intent = getIntent();
        // Guards getIntent() returning null, which leaves packageName null and userId at 0.
        if (intent != null) {
            packageName = intent.getStringExtra("package_name");
            userId = intent.getIntExtra("user_id", 0);
        }
        presenter.initialize(this, packageName, userId);
        initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    /**
     * Both buttons share this handler, and the view id picks which presenter action runs.
     */
    @OnClick({R.id.app_storage_delete_data,R.id.app_storage_delete_cache})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_storage_delete_data:
                presenter.clearData();
                break;

            case R.id.app_storage_delete_cache:
                presenter.clearCache();
                break;

            default:
                break;
        }
    }

    private void initTitleBar() {
        mTitlebar.setTitleTextSize(18);
        // The title bar's left image only closes the screen. No result is set here unless
        // setStatus was called earlier.
        mTitlebar.setLeftImageOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View v) {
        finish();
    }
}
