/*
 * A bottom dialog that lets the user pick a disguise for the row chosen in the host activity: the
 * app's own icon, one of eight preset icons with names, or a cropped custom image, plus an
 * editable name. The host must implement DisguiseListener; onAttach copies the selected row's
 * package, user, names, icons and saved index from it, and onCreateView picks which buttons to
 * show from those values. The grid tracks the highlighted position in selectedIndex, item clicks
 * move it or start the crop flow, and the buttons send a new CachedAppInfo back through
 * onDisguiseSelected or onDisguiseUpdated before dismissing.
 */
package com.ixvirex.adocker.ui.main.setting.disguise.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.utils.contracts.CropLifecycleObserver;

import app.lib.core.virtual.tools.utils.DrawableUtils;
import app.cache.CachedAppInfo;
import app.ui.ad.BaseAdActivity;
import app.ui.base.BaseDialogFragment;
import app.ui.disguise.DisguiseContract;
import app.ui.disguise.DisguisePresenter;
import core.lib.app.util.crop.CropContract;
import app.helper.IconRenderer;
import app.helper.ScreenUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DisguiseDialogFragment extends BaseDialogFragment {

    private static final String TAG = "LoginDialogFragment";

    private static final int REQUEST_IMAGE_PICK = 200;
    private static final int REQUEST_IMAGE_CROP = 201;

    /**
     * Each pair is an icon resource and a name string. In the grid they follow the app's own
     * entry, so the first pair sits at position 1, the eighth at position 8, and the custom entry
     * lands at position 9.
     */
    private static final int[][] DISGUISE_ICONS = { 
            {R.mipmap.disguise_icon_security, R.string.disguise_app_security},
            {R.mipmap.disguise_icon_clock, R.string.disguise_app_clock},
            {R.mipmap.disguise_icon_recorder, R.string.disguise_app_recorder},
            {R.mipmap.disguise_icon_fmradio, R.string.disguise_app_fmradio},
            {R.mipmap.disguise_icon_calculator, R.string.disguise_app_calculator},
            {R.mipmap.disguise_icon_compass, R.string.disguise_app_compass},
            {R.mipmap.disguise_icon_email, R.string.disguise_app_mail},
            {R.mipmap.disguise_icon_weather, R.string.disguise_app_weather},
    };

    /**
     * type -1 marks the app's own entry, 1 marks the custom-image entry, and the presets keep the
     * default 0.
     */
    public class DisguiseItem {

        public String name;
        public Drawable icon;
        public int type;

        public Drawable getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setIcon(Drawable iocn) {
            this.icon = iocn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    @Inject
    public DisguisePresenter<DisguiseContract.View> presenter;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.disguise_cancel)
    public ImageView mDisguiseClose;
    @BindView(R.id.disguise_update_button)
    public Button mDisguiseUpdate;
    @BindView(R.id.disguise_reset_button)
    public Button mDisguiseReset;
    @BindView(R.id.disguise_confirm_button)
    public Button mDisguiseConfirm;
    @BindView(R.id.disguise_edit)
    public ClearEditText mDisguiseEditText;

    private CropLifecycleObserver cropObserver;

    /**
     * Grid data; a position in this list is the value stored as the disguise index through
     * setSortIndex.
     */
    private final List<DisguiseItem> items = new ArrayList<>();
    private BaseAdapter<DisguiseItem, BaseViewHolder> adapter;
    private Uri imageUri = null;
    private String packageName;
    /**
     * Highlighted grid position, seeded from the saved disguise index so a reopened dialog shows
     * the earlier choice; 0 is the app's own entry.
     */
    private int selectedIndex = 0;
    /**
     * Position of the custom-image entry, set in buildItems (9 with eight presets).
     */
    private int addIndex = 0;
    private int userId = -1;
    private String appName;
    private String disguiseName;
    private Drawable icon;
    private Drawable disguiseIcon;
    private int disguiseIndex;
    private DisguiseListener listener;

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void showMessageRes(int resId) {
        super.showMessageRes(resId);
    }

    @Override
    public void setupViews(View v) {
        buildItems();
        setupRecyclerView();
        setupItemClickListener();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getSelectedInfo must return a row here, since its fields are read without a null check;
        // the host sets it before showing the dialog.
        if (context instanceof DisguiseListener) {
            listener = (DisguiseListener) context;
            VirtualAppInfo selectedInfo = listener.getSelectedInfo();
            packageName = selectedInfo.getPackageName();
            userId = selectedInfo.getUserId();
            appName = selectedInfo.getName();
            disguiseName = selectedInfo.getDisguiseName();
            icon = selectedInfo.getIcon();
            disguiseIcon = selectedInfo.getDisguiseIcon();
            disguiseIndex = selectedInfo.getDisguiseIndex();
            selectedIndex = disguiseIndex;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The crop observer is added to the lifecycle here, before the fragment starts, so that
        // launchCrop can use it later.
        ActivityResultRegistry registry = requireActivity().getActivityResultRegistry();
        cropObserver = new CropLifecycleObserver(registry);
        getLifecycle().addObserver(cropObserver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.disguise_dialog, container, false);
        // Injection and view binding happen only when a component is available.
        if (getComponent() != null) {
            getComponent().inject(this);
            setUnbinder(ButterKnife.bind(this, v));
        }
        // With no saved disguise (index 0 and a name that is null or equal to the app name), only
        // Confirm is shown; with any saved disguise, for example index 3, Confirm is hidden and
        // Update and Reset stay as laid out.
        if (!isDisguised(disguiseIndex) && !isNameChanged(disguiseName)) {
            mDisguiseConfirm.setVisibility(View.VISIBLE);
            mDisguiseUpdate.setVisibility(View.GONE);
            mDisguiseReset.setVisibility(View.GONE);
        } else {
            mDisguiseConfirm.setVisibility(View.GONE);
        }
        // Prefills the saved disguise name, or the app name when none was saved.
        mDisguiseEditText.setText(disguiseName == null ? appName : disguiseName);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDetach();
    }

    @OnClick({R.id.disguise_cancel, R.id.disguise_update_button, R.id.disguise_confirm_button, R.id.disguise_reset_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.disguise_cancel:
                dismiss();
                break;
            case R.id.disguise_update_button:
            case R.id.disguise_confirm_button:
                // Update and Confirm share one path: a non-default icon or a typed name different
                // from the app name sends the disguise; otherwise, for example index 0 with the
                // app's own name, it acts like Reset.
                String inputName = mDisguiseEditText.getText() != null ? mDisguiseEditText.getText().toString() : appName;
                if (isDisguised(selectedIndex) || isNameChanged(inputName)) {
                    confirmDisguise();
                } else {
                    resetDisguise();
                }
                dismiss();
                break;
            case R.id.disguise_reset_button:
                resetDisguise();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindowLayout();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private boolean isDisguised(int index) {
        // Position 0 is the app's own entry, so any other position counts as disguised.
        return index != 0;
    }

    private boolean isNameChanged(String inputName) {
        // A null name counts as unchanged.
        return inputName != null && !inputName.equals(appName);
    }

    private void confirmDisguise() {
        // Carries the selected entry's icon, the typed label and the grid position as sort index;
        // the host then saves it and patches its row.
        CachedAppInfo appInfo = new CachedAppInfo(packageName, userId);
        DisguiseItem item = items.get(selectedIndex);
        appInfo.setIconFromDrawable(item.getIcon());
        appInfo.setLabel(mDisguiseEditText.getText().toString());
        appInfo.setSortIndex(selectedIndex);
        listener.onDisguiseSelected(appInfo);
        dismiss();
    }

    private void resetDisguise() {
        // Only package name and user id are set, with no icon, label or index.
        CachedAppInfo appInfo = new CachedAppInfo(packageName, userId);
        listener.onDisguiseUpdated(appInfo);
    }

    private void updateWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom at full screen width, with a height that wraps its
        // content.
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtils.getScreenWidth(getContext());
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.drawable.bg_disguise_dialog_shape);
        window.setAttributes(params);
    }

    private void setupItemClickListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void setupRecyclerView() {
        // Five columns in vertical orientation (1), so the ten entries fill two rows of five.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, 1));
        adapter = new BaseAdapter<DisguiseItem, BaseViewHolder>(R.layout.recommend_gridview_item) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DisguiseItem item) {
                bindItem(DisguiseDialogFragment.this, helper, item);
            }
        };
        adapter.setNewData(items);
        adapter.bindToRecyclerView(mRecyclerView);
    }

    private List<DisguiseItem> buildItems() {
        // The app's own icon and name come first, with type -1 so its status text reads as the
        // default.
        DisguiseItem first = new DisguiseItem();
        first.setIcon(icon);
        first.setName(appName);
        first.setType(-1);
        items.add(first);

        for (int[] entry : DISGUISE_ICONS) {
            DisguiseItem item = new DisguiseItem();
            item.setIcon(getResources().getDrawable(entry[0]));
            item.setName(getString(entry[1]));
            items.add(item);
        }

        // Last entry lets the user pick a custom icon
        DisguiseItem add = new DisguiseItem();
        add.setName(appName);
        add.setType(1);
        items.add(add);

        // When the saved index points at the custom entry, it shows the saved disguise icon, or
        // the placeholder if there is none; any other index gives it the placeholder.
        addIndex = items.indexOf(add);
        if (selectedIndex == addIndex) {
            add.setIcon(disguiseIcon == null ? getResources().getDrawable(R.mipmap.icon_add_weizhuang) : disguiseIcon);
        } else {
            add.setIcon(getResources().getDrawable(R.mipmap.icon_add_weizhuang));
        }
        return items;
    }

    public static void bindItem(DisguiseDialogFragment activity, BaseViewHolder helper, DisguiseItem item) {
        activity.renderItem(helper, item);
    }

    private void renderItem(@NonNull BaseViewHolder helper, DisguiseItem item) {
        // DisguiseItem does not override equals, so indexOf finds this exact instance; the
        // selected cell gets the cover and a status text that is the default label for type -1 and
        // the selected label otherwise.
        int position = adapter.getData().indexOf(item);
        if (selectedIndex == position) {
            helper.setVisible(R.id.cover, true);
            helper.setVisible(R.id.status, true);
            helper.setImageDrawable(R.id.cover, getResources().getDrawable(R.drawable.bg_disguise_dialog_item_shape))
                    .setText(R.id.status, item.getType() == -1 ? R.string.disguise_default : R.string.disguise_selected);
        } else {
            helper.setVisible(R.id.cover, false);
            helper.setVisible(R.id.status, false);
        }
        helper.setImageDrawable(R.id.picture, item.getIcon());
    }

    private void launchCrop() {
        // The crop flow is launched with this file URI in the external cache, and onCropResult
        // reads the image back from the same URI.
        imageUri = Uri.parse("file:///" + ADockerApp.getApp().getExternalCacheDir().getPath() + "/small.jpg");
        CropContract.Input options = new CropContract.Input(imageUri);
        cropObserver.launch(options, this::onCropResult);
    }

    /**
     * On success the image is decoded, its corners are rounded with radius 40 and it becomes the
     * custom entry's icon. The stream is closed in finally, and a null bitmap or any exception
     * leaves the icons and selection as they were.
     */
    private void onCropResult(boolean result) {
        if (result) {
            try {
                InputStream in = ADockerApp.getApp().getContentResolver().openInputStream(imageUri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
                if (bitmap != null) {
                    DisguiseItem item = items.get(addIndex);
                    item.setIcon(DrawableUtils.toDrawable(getActivity(), IconRenderer.roundCorners(bitmap, 40.0F)));
                    // The old position is notified before selectedIndex changes, so both the old
                    // and new cells rebind.
                    adapter.notifyItemChanged(selectedIndex);
                    selectedIndex = addIndex;
                    adapter.notifyItemChanged(selectedIndex);
                }
            } catch (Exception e) {
            }
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        final DisguiseItem item = adapter.getItem(position);
        // Tapping the custom entry only starts the crop; the selection moves only after a
        // successful crop.
        if (position == addIndex) {
            launchCrop();
        } else {
            selectedIndex = position;
            // Picking any other entry puts the placeholder back on the custom entry, copies the
            // entry's name into the field with the cursor at the end, and a full refresh redraws
            // the highlight and placeholder.
            items.get(addIndex).setIcon(getResources().getDrawable(R.mipmap.icon_add_weizhuang));
            String name = item.getName();
            mDisguiseEditText.setText(name);
            if (!TextUtils.isEmpty(name)) {
                mDisguiseEditText.setSelection(name.length());
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static void showDialog(BaseAdActivity activity) {
        final DisguiseDialogFragment dialog = new DisguiseDialogFragment();
        // Shown only while the host is active; the dialog gets its data from the host in onAttach,
        // so the host must implement DisguiseListener.
        if (activity.isActive()) {
            dialog.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * getSelectedInfo supplies the row being edited, onDisguiseSelected receives a full disguise,
     * and onDisguiseUpdated receives a reset that carries only package and user.
     */
    public interface DisguiseListener {
        VirtualAppInfo getSelectedInfo();
        void onDisguiseSelected(CachedAppInfo appInfo);
        void onDisguiseUpdated(CachedAppInfo appInfo);
    }
}
