/*
 * Shows the list of virtual apps with their original and disguised icon and name, and lets the
 * user change one row's disguise through DisguiseDialogFragment. onCreate injects the presenter,
 * binds the views, attaches this view and asks the presenter to load apps, which come back through
 * showApps into the adapter. Tapping a row's disguise image stores that row's position and item,
 * then opens the dialog, which reads the item through getSelectedInfo and answers through
 * onDisguiseSelected or onDisguiseUpdated. Each answer is saved by the presenter, patched into the
 * matching row, posted as an event and turned into a launcher shortcut, and the result code on
 * back tells the caller whether any such answer arrived.
 */
package com.ixvirex.adocker.ui.main.setting.disguise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;

import app.core.ipc.ActivityProvider;
import app.lib.core.virtual.tools.utils.DrawableUtils;
import app.cache.CachedAppInfo;
import app.ui.ad.BaseAdActivity;
import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;
import app.ui.disguise.DisguiseContract;
import app.ui.disguise.DisguisePresenter;
import app.common.CommonUtils;
import app.helper.IconRenderer;

import app.common.EventBus;

import java.util.List;

import javax.inject.Inject;

public class SeparationDisguiseActivity extends BaseAdActivity implements DisguiseContract.View, DisguiseDialogFragment.DisguiseListener {

    /**
     * The same keys are used for the intent extras and the saved state, so restoreState can read
     * either source.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";

    @Inject
    public DisguisePresenter<DisguiseContract.View> presenter;
    @BindView(R.id.separate_disguise_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * -1 marks a missing user id, and restoreState keeps -1 when neither the extra nor the saved
     * value exists.
     */
    private int userId = -1;
    private String packageName;
    /**
     * Handed to the dialog through getSelectedInfo; onItemChildClick sets it before the dialog is
     * shown, because the dialog reads it as soon as it attaches.
     */
    private VirtualAppInfo selectedInfo;
    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;
    /**
     * Adapter position of the last tapped row; createShortcut looks the row up by this position,
     * so it must be set before the dialog answers.
     */
    private int clickedPosition = 0;
    /**
     * Set as soon as createShortcut is entered, even when that method returns without making a
     * shortcut; onBackPressed turns it into RESULT_OK or RESULT_CANCELED.
     */
    private boolean shortcutCreated = false;

    /**
     * The caller gets RESULT_OK for this requestCode once a disguise callback has run in this
     * screen, otherwise RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, int userId, String packageName, int requestCode) {
        Intent intent = new Intent(activity, SeparationDisguiseActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Finds the row through List.indexOf, which compares using appInfo's equals; when nothing
     * matches (index -1) the list is left as it is.
     */
    private void applyDisguise(CachedAppInfo appInfo) {
        List<VirtualAppInfo> apps = adapter.getData();
        if (apps != null) {
            int pos = apps.indexOf(appInfo);
            if (pos > -1) {
                VirtualAppInfo info = apps.get(pos);
                info.setDisguiseIcon(appInfo.getIcon());
                info.setDisguiseName(appInfo.getLabel());
                info.setDisguiseIndex(appInfo.getSortIndex());
                // Only the changed row is rebound, so its disguise icon, name and arrow pick up
                // the new values.
                adapter.refreshNotifyItemChanged(pos);
            }

        }
    }

    /**
     * Builds the shortcut for the row at clickedPosition, opening through
     * SeparationOpeningActivity; a missing row or one that cannot have a shortcut stops here after
     * the flag is already set.
     */
    private void createShortcut(final CachedAppInfo appInfo) {
        shortcutCreated = true;
        final VirtualAppInfo info = adapter.getItem(clickedPosition);
        if (info == null || !info.canCreateShortcut()) {
            return;
        }
        Intent intent = SeparationOpeningActivity.createIntent(this);
        // The callback captures the row object that applyDisguise just updated, so the disguise
        // icon and name are used when present; otherwise the original icon stays and the label is
        // built from the original label and the user id.
        ActivityProvider.get().createShortcut(appInfo.getUserId(), appInfo.getPackageName(), intent, new ActivityProvider.ShortcutCallback() {
            @Override
            public Bitmap transformIcon(Bitmap originalIcon) {
                if (info.getDisguiseIcon() != null) {
                    return DrawableUtils.toBitmap(info.getDisguiseIcon());
                }
                return originalIcon;
            }

            @Override
            public String transformLabel(String originalLabel) {
                if (!TextUtils.isEmpty(info.getDisguiseName())) {
                    return info.getDisguiseName();
                }
                return CommonUtils.buildShortcutLabel(ADockerApp.getApp(), originalLabel, appInfo.getUserId());
            }
        });
    }

    @Override
    public void showApps(List<VirtualAppInfo> appInfoList) {
        // Called by the presenter after loadApps; replaces every row at once and hides the
        // progress indicator.
        adapter.setNewData(appInfoList);
        dismissProgress();
    }

    @Override
    public void refreshVipState() {

    }

    /**
     * Static bridge used by the adapter's convert so each row is bound with this activity's
     * resources.
     */
    public static void convertItem(SeparationDisguiseActivity activity, BaseViewHolder holder, VirtualAppInfo item) {
        activity.bindItemView(holder, item);
    }

    /**
     * A disguise index above 0 highlights the arrow; index 0 is the dialog's entry for the app's
     * own icon, so a row reset to it shows the plain arrow. Only the disguise image gets a click
     * listener, which reaches onItemChildClick.
     */
    private void bindItemView(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
        Bitmap iconBitmap = IconRenderer.createVirtualAppIcon(item, R.dimen.dp_39);
        holder.setImageBitmap(R.id.img_origin, iconBitmap)
                .setText(R.id.name_origin, item.getName())
                .setImageBitmap(R.id.img_disguise, DrawableUtils.toBitmap(item.getDisguiseIcon() != null ? item.getDisguiseIcon() : getResources().getDrawable(R.mipmap.icon_add_weizhuang)))
                .setText(R.id.name_disguise, TextUtils.isEmpty(item.getDisguiseName()) ? getResources().getString(R.string.separation_not_disguise) : item.getDisguiseName())
                .setImageDrawable(R.id.img_direct, getResources().getDrawable(item.getDisguiseIndex() > 0 ? R.mipmap.icon_arrow_weizhuang_highlight : R.mipmap.icon_arrow_weizhuang))
                .addOnClickListener(R.id.img_disguise);
    }

    @Override
    public VirtualAppInfo getSelectedInfo() {
        return selectedInfo;
    }

    @Override
    public void onDisguiseSelected(CachedAppInfo appInfo) {
        // Both callbacks run the same four steps; applyDisguise must come before createShortcut
        // because the shortcut callback reads the disguise icon and name from the updated row.
        presenter.addDisguise(appInfo);
        applyDisguise(appInfo);
        EventBus.post(new Event<>(1));
        createShortcut(appInfo);
    }

    @Override
    public void onDisguiseUpdated(CachedAppInfo appInfo) {
        // Reached from the dialog's reset path, where appInfo carries only the package name and
        // user id, so the row takes whatever icon, label and index that object reports.
        presenter.addDisguise(appInfo);
        applyDisguise(appInfo);
        EventBus.post(new Event<>(1));
        createShortcut(appInfo);
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onBackPressed() {
        setResult(shortcutCreated ? RESULT_OK : RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before the presenter is used, and binding must come before
        // setupViews touches the title bar and recycler view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.disguise);
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.onAttach(this);
        presenter.loadApps();
        restoreState(getIntent(), savedInstanceState);
        setupViews();
        setupItemClickListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Intent extras are read first and saved state overrides them when present, so after
     * recreation the saved values win.
     */
    private void restoreState(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        if (intent != null) {
            userId = intent.getIntExtra(EXTRA_USER_ID, -1);
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        }
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt(EXTRA_USER_ID, -1);
            packageName = savedInstanceState.getString(EXTRA_PACKAGE_NAME);
        }
    }

    private void setupItemClickListener() {
        // Fires only for child views registered with addOnClickListener, which here is the
        // disguise image of each row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void setupViews() {
        mTitleBar.setTitleTextSize(16);
        mTitleBar.setLeftImageOnClickListener(v -> onLeftImageClick(v));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearItemDecoration divider = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL);
        // The divider is inset by dp_75 from its start.
        divider.setInset(getResources().getDimensionPixelSize(R.dimen.dp_75));
        mRecyclerView.addItemDecoration(divider);
        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.disguise_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, VirtualAppInfo item) {
                convertItem(SeparationDisguiseActivity.this, helper, item);
            }
        };
        adapter.bindToRecyclerView(mRecyclerView);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position and item are stored before the dialog is shown, because the dialog pulls the
        // item from getSelectedInfo in onAttach and createShortcut later uses the position.
        clickedPosition = position;
        selectedInfo = this.adapter.getItem(position);
        DisguiseDialogFragment.showDialog(this);
    }

    private void onLeftImageClick(View v) {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_USER_ID, userId);
        outState.putString(EXTRA_PACKAGE_NAME, packageName);
    }

    /**
     * Same extras as startForResult, but no result comes back to the caller.
     */
    public static void start(Context context, int userId, String packageName) {
        Intent intent = new Intent(context, SeparationDisguiseActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

}
