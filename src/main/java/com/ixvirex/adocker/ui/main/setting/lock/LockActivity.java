/*
 * Screen that lists virtual apps, each with a lock switch, and manages the lock password. onCreate
 * injects the presenter, binds views, attaches itself as the presenter's view, builds the list and
 * then asks the presenter to load apps. The presenter answers through showAppList. Tapping a row's
 * switch flips that app's lock flag and hands the app to the presenter. The delete-password button
 * opens a confirmation dialog whose positive action calls resetLock. The modify-password button
 * opens the pattern screen and closes this one.
 */
package com.ixvirex.adocker.ui.main.setting.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import app.ui.ad.BaseAdActivity;
import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;
import app.ui.remind.DialogBuilder;
import app.ui.lock.LockContract;
import app.ui.lock.LockPresenterImpl;
import app.helper.IconRenderer;

import java.util.List;

import javax.inject.Inject;

public class LockActivity extends BaseAdActivity implements LockContract.LockView {
    /**
     * Created in setupViews; it must exist before showAppList or a switch tap can use it.
     */
    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;
    @BindView(R.id.btn_delete_password)
    public Button mBtnDeletePassword;
    @BindView(R.id.btn_modify_password)
    public Button mBtnModifyPassword;
    @BindView(R.id.lock_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.titlebar)
    public TitleBar mTitleBar;
    @Inject
    public LockPresenterImpl<LockContract.LockView> presenter;
    /**
     * Holds the most recently built delete-password dialog.
     */
    public DialogBuilder dialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, LockActivity.class);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter is used a few lines later and is null until
        // injected.
        getComponent().inject(this);
        setContentView(R.layout.settings_activity_lock);
        // Binding has to follow setContentView so the views exist, and precede setupViews, which
        // dereferences the bound fields.
        setUnbinder(ButterKnife.bind(this));
        // Attaching before loadApps gives the presenter a view to deliver showAppList to.
        this.presenter.attachView(this);
        setupViews();
        this.presenter.loadApps(this);
    }

    private void setupViews() {
        this.mTitleBar.setTitleTextSize(18);
        this.mTitleBar.setLeftImageOnClickListener(view -> onBackClicked(view));
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        LinearItemDecoration itemDecoration = new LinearItemDecoration(this, 1);
        itemDecoration.setInset(getResources().getDimensionPixelSize(R.dimen.dp_75));
        this.mRecyclerView.addItemDecoration(itemDecoration);
        (this.adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_lock_app) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
                LockActivity.convertAppItem(LockActivity.this, holder, item);
            }
        }).setOnItemChildClickListener((baseQuickAdapter, view, position) -> onToggleLockClicked(baseQuickAdapter, view, position));
        this.adapter.bindToRecyclerView(this.mRecyclerView);
    }

    private void onBackClicked(View v) {
        finish();
    }

    @OnClick({R.id.btn_delete_password, R.id.btn_modify_password})
    public void onViewClicked(View view2) {
        int id = view2.getId();
        if (id != R.id.btn_delete_password) {
            if (id == R.id.btn_modify_password) {
                gotoModifyPassword();
                return;
            }
            return;
        }
        showDeletePasswordDialog();
    }

    private void onToggleLockClicked(BaseQuickAdapter adapter, View v, int pos) {
        // The item is changed in place, so the adapter's list already holds the new lock state
        // when the presenter receives it.
        VirtualAppInfo appInfo = this.adapter.getItem(pos);
        appInfo.setLock(!appInfo.getLock());
        this.presenter.setAppLock(appInfo);
    }

    @Override
    public void showAppList(List<VirtualAppInfo> data) {
        this.adapter.setNewData(data);
        // Hides the progress indicator once data arrives; an empty list still dismisses it.
        dismissProgress();
    }

    private void bindAppItem(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
        // Registering the switch as a child click target is what routes taps on it to
        // onToggleLockClicked.
        holder.setImageBitmap(R.id.iv_app_icon, IconRenderer.createVirtualAppIcon(item, R.dimen.dp_39)).setText(R.id.tv_app_label, item.getName()).addOnClickListener(R.id.iv_status_switch);
        // The switch shows the app's current lock flag every time the row is bound, including when
        // a recycled row is reused.
        holder.setChecked(R.id.iv_status_switch, item.getLock());
    }

    private void showDeletePasswordDialog() {
        DialogBuilder.Builder builder = DialogBuilder.create(this, 0, R.string.delete_password_tips_message, R.string.turn_off_lock,
                (dialog, which) -> onConfirmTurnOff(dialog, which), android.R.string.cancel,
                (dialog, which) -> onDeletePasswordCancelled(dialog, which));
        builder.setPositiveColor(R.color.color_FF4F38);
        this.dialog = builder.build();
        showDialogFragmentWithTag(this.dialog, "lock_tips");
    }

    /**
     * Only starts the reset; the screen closes later when showResetDone is called.
     */
    private void onConfirmTurnOff(DialogBuilder dialog, int which) {
        this.presenter.resetLock();
    }

    private void onDeletePasswordCancelled(DialogBuilder dialog, int which) {
        dismissTipsDialog();
    }

    private void gotoModifyPassword() {
        // Finishing here removes this screen from the back stack, so leaving the modify flow does
        // not return to it.
        startActivity(ChooseLockPatternActivity.newIntent(this, "dst_modify_pwd"));
        finish();
    }

    @Override
    public void showResetDone() {
        finish();
    }

    @Override
    public void refreshVipState() {
    }

    // Static bridge used by the adapter to bind an app row.
    public static void convertAppItem(LockActivity activity, BaseViewHolder holder, VirtualAppInfo virtualAppInfo) {
        activity.bindAppItem(holder, virtualAppInfo);
    }
}
