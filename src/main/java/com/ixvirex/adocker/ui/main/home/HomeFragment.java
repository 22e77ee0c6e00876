/*
 * Home screen showing the virtual apps. It wires HomeAdapter to a RecyclerView, forwards user
 * actions to HomePresenter, and implements the presenter's view callbacks that append, refresh,
 * replace and remove items. onCreateView keeps a strict order: bind views, inject the presenter,
 * attach the view, build the recycler (which calls presenter2.onAttach), set adapter listeners,
 * then register the package listener and the event bus; onDestroyView undoes the last two. A long
 * click saves the item position in pendingPosition and opens an edit menu at the touch point, and
 * the menu and dialog handlers then act on that saved position.
 */
package com.ixvirex.adocker.ui.main.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.ui.base.widgets.custom.TwoGearsView;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import app.manager.VirtualAppCache;
import app.data.DataManager;
import app.ui.base.BaseFragment;
import app.ui.remind.DialogBuilder;
import app.ui.remind.RemindDialogFragment;
import app.lib.core.ui.common.widget.menu.EditMenuPopup;
import app.core.impl.ui.base.widget.recycler.decoration.LinearItemDecoration;
import app.home.HomeContract;
import app.home.HomePresenter;
import app.common.CommonUtils;
import app.analytics.AppEventTracker;
import app.common.util.DateUtils;
import app.common.EventBus;
import app.helper.AppLauncher;
import app.helper.NavigationUtils;
import app.helper.ToastUtils;
import app.host.hook.IntentHook;
import app.core.ipc.ActivityProvider;
import app.lib.core.virtual.server.remote.IAppListener;
import app.lib.core.virtual.tools.utils.DrawableUtils;
import app.client.core.util.debug.log.Logger;
import lib.logging.ErrorLogger;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: home page fragment
 */

public class HomeFragment extends BaseFragment implements HomeContract.HomeContractView, EditMenuPopup.OnMenuItemClickListener {

    /**
     * Request code used when starting ListAppActivity for a result.
     */
    private static final int REQUEST_ADD_APP = 1;

    @BindView(R.id.iv_home_clean)
    public ImageView mHomeClean;
    @BindView(R.id.home_launcher)
    public RecyclerView mLauncherView;
    @BindView(R.id.pb_loading_app)
    public TwoGearsView pbLoadingApp;

    /**
     * Filled by getComponent().inject(this) in onCreateView and null before that.
     */
    @Inject
    public HomePresenter<HomeContract.HomeContractView> presenter2;

    private HomeAdapter adapter;
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView.LayoutManager linearLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private EditMenuPopup menuPopup;
    private DataManager.ViewStyle themeStyle;
    private PackageChangeListener packageChangeListener;

    /**
     * Position of the item whose edit menu was last opened; -1 means none. Only an uninstall
     * resets it to -1, and the menu handler and the "already open" dialog button both read it.
     */
    private int pendingPosition = -1;

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_layout;
    }

    @Override
    public void setupViews(View view) {
    }

    /**
     * Always removes index 0 until the count reaches zero, because each removal shifts the rest
     * down. A null recycler is ignored.
     */
    private void removeItemDecorations(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    /**
     * Does nothing when the position has no item or the app cannot get a shortcut. The callback
     * swaps in the disguise icon and name when they are set. Otherwise it keeps the system icon,
     * and CommonUtils builds the label from the label and user id.
     */
    private void createShortcut(int position) {

        VirtualAppInfo data = adapter.getItem(position);
        if (data != null && data.canCreateShortcut()) {
            AppEventTracker.reportAddAppLaunch(data.getPackageName(), data.getUserId());
            Intent intent = SeparationOpeningActivity.createIntent(getContext());
            ActivityProvider.get().createShortcut(data.getUserId(), data.getPackageName(), intent, new ActivityProvider.ShortcutCallback() {
                @Override
                public Bitmap transformIcon(Bitmap icon) {
                    return data.getDisguiseIcon() != null ? DrawableUtils.toBitmap(data.getDisguiseIcon()) : icon;
                }

                @Override
                public String transformLabel(String label) {
                    if (!TextUtils.isEmpty(data.getDisguiseName())) return data.getDisguiseName();
                    return CommonUtils.buildShortcutLabel(ADockerApp.getApp(), label, data.getUserId());
                }
            });
        }
    }

    private void createShortcutOrAskPermission(int position) {
        // isAutoStart holds the "no remind again" choice saved by the checkbox in
        // showPermissionDialog. When true, the shortcut is created at once without the dialog.
        if (presenter2.isAutoStart()) {
            createShortcut(position);
        } else {
            showPermissionDialog(position);
        }
    }

    /**
     * Created on first use and reused afterward: a three-column vertical staggered grid.
     */
    private RecyclerView.LayoutManager getGridLayoutManager() {
        if (gridLayoutManager == null) {
            gridLayoutManager = new StaggeredGridLayoutManager(3, LinearLayoutManager.VERTICAL);
        }
        return gridLayoutManager;
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        if (itemDecoration == null) {
            LinearItemDecoration linearItemDecoration = new LinearItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            linearItemDecoration.setInset(getResources().getDimensionPixelSize(R.dimen.dp_75));
            itemDecoration = linearItemDecoration;
        }
        return itemDecoration;
    }

    private RecyclerView.LayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());
        }
        return linearLayoutManager;
    }

    /**
     * Must run after setupRecycler, because the adapter is created there. A long click opens the
     * edit menu and a tap launches the app.
     */
    private void bindAdapterListeners() {
        adapter.setItemLongClickListener((position, view, x, y) -> onAppTouch(position, view, x, y));
        adapter.setItemClickListener(position -> launchApp(position));
    }

    /**
     * The layout manager and the launcher layout type are set before bindToRecyclerView attaches
     * the adapter. presenter2.onAttach comes last, once the adapter exists to receive data.
     */
    private void setupRecycler() {
        mLauncherView.setHasFixedSize(true);
        adapter = new HomeAdapter();
        setupLayoutManager();
        adapter.bindToRecyclerView(mLauncherView);
        presenter2.onAttach(getContext());
    }

    private void onAppTouch(int position, View view, float x, float y) {
        // The raw float coordinates are cut down to whole pixels for the popup.
        showEditMenu(view, position, (int) x, (int) y);
    }

    private void launchApp(int position) {
        // Asks for the tapped row to be rebound before launching. Apps with userId above 0 need
        // the "launch_open_app" permission from the presenter; without it the launch stops. Launch
        // errors are caught and printed so a failed launch does not reach the caller.
        adapter.notifyItemChanged(position);
        VirtualAppInfo appInfo = adapter.getItem(position);
        AppEventTracker.reportAddOpenDeleteAppCount(presenter2.getUser(), "OpenApp", appInfo);
        if (appInfo.getUserId() > 0 && !presenter2.checkPermission("launch_open_app")) {
            return;
        }

        try {
            if (appInfo.canLaunch()) {
                appInfo.setFirstOpen(false);
                AppLauncher.launchApp(getContext(), appInfo.getPackageName(), appInfo.getUserId(), IntentHook.LaunchSource.ADocker);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void uninstallApp(DialogBuilder builder, int which) {
        // Acts on the item saved when the menu opened, then resets pendingPosition to -1, so menu
        // clicks are rejected until the next long click.
        final VirtualAppInfo appInfo = adapter.getItem(pendingPosition);
        Logger.log("ADocker_Uninstall", "uninstall %s at pos#%d", appInfo, pendingPosition);
        presenter2.deleteApp(appInfo, pendingPosition);
        pendingPosition = -1;
    }

    private void onRemindCheckChanged(CompoundButton buttonView, boolean checked) {
        presenter2.setAutoStart(checked);
    }

    private void openAppSettings(DialogBuilder builder, int which) {
        AppLauncher.openAppSettings(getContext());
    }

    private void createShortcutAfterPermission(DialogBuilder builder, int which) {
        /** Always create to the lastest click icon */
        createShortcut(pendingPosition);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void showPermissionDialog(int position) {
        // The checkbox stores the auto-start preference, "go settings" opens the system app
        // settings, and "already open" creates the shortcut for pendingPosition.
        RemindDialogFragment.Builder builder = RemindDialogFragment.createBuilder(getContext(),
                R.string.permission_settings_title, R.string.permission_settings_message,
                R.string.no_remind_again, (b, c) -> onRemindCheckChanged(b, c),
                R.string.go_settings, (d, w) -> openAppSettings(d, w),
                R.string.already_open, (d, w) -> createShortcutAfterPermission(d, w)
        );
        builder.setPositiveColor(R.color.color_03DD7F);
        builder.setCancelable(true);
        showDialogWithTag(builder.build(), "shortcut_permission");
    }

    private void showEditMenu(View view, int position, int x, int y) {
        // The popup is built once and reused, with this fragment as its item listener.
        // pendingPosition is set before it shows so onMenuItemClick knows which item to act on.
        if (menuPopup == null) {
            menuPopup = new EditMenuPopup(getContext());
            menuPopup.inflate(R.menu.home_aap_edit_menu);
            menuPopup.setOnMenuItemClickListener(this);
        }
        pendingPosition = position;
        menuPopup.show(view, x, y);
    }

    public DialogBuilder.ButtonClickListener uninstallListener = (dialog, which) -> {
        uninstallApp(dialog, which);
    };

    private void showUninstallDialog() {
        // Only the uninstall button has a listener; cancel passes null.
        DialogBuilder.Builder builder = DialogBuilder.create(getContext(), 0, R.string.uninstall_app_tips,
                R.string.uninstall, uninstallListener,
                android.R.string.cancel, null);

        builder.setPositiveColor(R.color.color_FF4F38);
        builder.setCancelable(true);
        showDialogWithTag(builder.build(), "uninstall_app");
    }

    @Override
    public void showLoadingApp(VirtualAppInfo appInfo) {
        // Subtracting the empty-view count from getItemCount gives the index after the last app.
        // For example, 5 apps and no empty view give index 5, and an empty list showing its empty
        // view gives 1 − 1 = 0. The presenter is then asked to add a shortcut at that index, and
        // the list scrolls there.
        int position = adapter.getItemCount() - adapter.getEmptyViewCount();
        adapter.addData(position, appInfo);
        presenter2.addShortcut(appInfo, position);
        mLauncherView.smoothScrollToPosition(position);
        Logger.log("ADocker_Install", "launch %s at pos#%d", appInfo, position);
    }

    @Override
    public void showApps(List<VirtualAppInfo> apps) {
        // Replaces the whole list and reports the app count when DateUtils.isToday() returns
        // false. The loading gears are hidden afterward.
        adapter.replaceData(apps);
        if (!DateUtils.isToday()) {
            AppEventTracker.reportHomeAppCount(apps.size());
        }
        hideLoading2();
    }

    @Override
    public void updateAppItem(VirtualAppInfo appInfo) {
        adapter.refreshItem(appInfo);
        Logger.log("ADocker_Install", "refresh item %s", appInfo);
    }

    @Override
    public void showLoading2() {
        pbLoadingApp.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading2() {
        pbLoadingApp.setVisibility(View.GONE);
    }

    public void openAppList() {
        getActivity().startActivityForResult(ListAppActivity.createIntent(getContext()), REQUEST_ADD_APP);
    }

    public void setupLayoutManager() {
        // Can be called again: all decorations are cleared before switching to the grid, and
        // setting the launcher type redraws every item.
        removeItemDecorations(mLauncherView);
        mLauncherView.setLayoutManager(getGridLayoutManager());
        adapter.setLayoutType(HomeAdapter.TYPE_LAUNCHER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked. Any non-null result is read for its app
        // list, and each entry is sent to installApp with its own toast.
        if (data != null) {
            List<AppInfoLite> apps = data.getExtras().getParcelableArrayList("va.extra.APP_INFO_LIST");
            for (AppInfoLite appInfo : apps) {
                presenter2.installApp(appInfo);
                ToastUtils.showToast(getContext(), R.string.adding_separation);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the presenter must be injected and attached before setupRecycler
        // calls onAttach, and the adapter must exist before bindAdapterListeners.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        setUnbinder(ButterKnife.bind(this, root));
        getComponent().inject(this);
        presenter2.attachView(this);
        themeStyle = DataManager.ViewStyle.intToStyle(presenter2.getPrefsStore().getSeparationShowStyle());
        setupRecycler();
        bindAdapterListeners();
        packageChangeListener = new PackageChangeListener();
        ActivityProvider.get().registerListener(packageChangeListener);
        EventBus.register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter2.onDetach();
        // Any failure while unregistering is ignored so the rest of the teardown still runs.
        try {
            ActivityProvider.get().unregisterListener(packageChangeListener);
        } catch (Exception e) {
        }
        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(Event event) {
        // Only event code 1 triggers a refresh, and it is delivered on the main thread.
        if (event.getCode() == 1) {
            presenter2.refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        NavigationUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // -1 means no item was chosen through the edit menu, so the click is logged and ignored.
        if (pendingPosition == -1) {
            ErrorLogger.log("click position wrong!");
            return;
        }
        switch (item.getItemId()) {
            case R.id.menu_add_launch:
                createShortcutOrAskPermission(pendingPosition);
                break;
            case R.id.menu_app_repaire:
                final VirtualAppInfo appInfo = adapter.getItem(pendingPosition);
                if (appInfo != null) {
                    presenter2.repairApp(getActivity(), appInfo);
                }
                break;
            case R.id.menu_unloding_separation:
                showUninstallDialog();
                break;
            case R.id.menu_separation_setting:
                // -1 and null act as "not found" markers. The settings screen opens only when an
                // item exists at pendingPosition.
                int userId = -1;
                String packageName = null;
                BaseAppInfo appInfo2 = adapter.getItem(pendingPosition);
                if (appInfo2 != null) {
                    userId = appInfo2.getUserId();
                    packageName = appInfo2.getPackageName();
                    AppEventTracker.reportSeparationSettings(packageName, userId);
                }
                if (userId != -1 && packageName != null) {
                    SeparationSettingActivity.start(getContext(), userId, packageName);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_home_clean, R.id.iv_home_share, R.id.tv_qualifications})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home_clean:
                AppEventTracker.reportHomeCleanCount();
                CleanupActivity.launch(getContext());
                break;
            case R.id.iv_home_share:
                AppEventTracker.reportHomeShareCount();
                AppLauncher.startActivityByClass(getContext(), ShareActivity.class);
                break;
            case R.id.tv_qualifications:AppEventTracker.reportQualifications(getPageName());
                AppLauncher.startActivityByClass(getActivity(), AboutActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showDeletingApp(VirtualAppInfo appInfo, int position) {
        // Removes by position alone; appInfo is not used.
        adapter.remove(position);
    }

    /**
     * Receives package events from ActivityProvider. It is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    public class PackageChangeListener extends IAppListener.SimpleListener {

        private PackageChangeListener() {
        }

        @Override
        public void onPackageAdded(int userId, String packageName) {
            // When the cached app is already listed under another user id, the shared cached
            // object takes the new id, and a copy is appended as a separate entry. With the same
            // user id nothing happens. When the app is not listed, the cached object itself is
            // appended.
            VirtualAppCache cache = VirtualAppCache.getInstance();
            VirtualAppInfo storedInfo = cache.getVirtualApp(packageName);
            if (adapter.getData().indexOf(storedInfo) != -1) {
                if (storedInfo.getUserId() != userId) {
                    storedInfo.setUserId(userId);
                    VirtualAppInfo bundleInfo = new VirtualAppInfo(storedInfo);
                    showLoadingApp(bundleInfo);
                }
            } else {
                showLoadingApp(storedInfo);
            }
        }

        @Override
        public void onPackageRemoved(String packageName) {
        }

        @Override
        public void onPackageStopped(String packageName) {
        }

        @Override
        public void onPackageUpdated(int userId, String packageName) {
            // Any update reloads the full list. The null check covers calls that arrive before
            // injection.
            if (presenter2 != null) {
                presenter2.refresh();
            }
        }

    }

}
