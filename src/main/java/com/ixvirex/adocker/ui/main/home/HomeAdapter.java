/*
 * Binds VirtualAppInfo items into a RecyclerView as either launcher-grid cells or list rows, with
 * one layout type shared by all items at once. The constructor registers both layouts and routes
 * the base adapter's click and long-click callbacks to the two listener interfaces that the host
 * sets. A touch listener set on each bound item view saves the raw screen position of each
 * ACTION_DOWN, so a later long click can hand that position to its listener. In launcher mode,
 * items still loading show a two-step progress animation that a per-view tag token can cancel.
 */
package com.ixvirex.adocker.ui.main.home;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.image.LauncherIconView;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;

import app.util.AndroidUtils;
import app.helper.IconRenderer;
import app.lib.core.virtual.tools.utils.DrawableUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class HomeAdapter extends BaseAdapter<VirtualAppInfo, BaseViewHolder> {
    /**
     * These constants double as item view types; the constructor maps each one to its layout
     * resource.
     */
    public static final int TYPE_LAUNCHER = 1;
    public static final int TYPE_LIST = 2;
    /**
     * One value for the whole adapter, so changing it through setLayoutType redraws every item
     * with the other layout.
     */
    private int layoutType = TYPE_LAUNCHER;
    @Retention(RetentionPolicy.SOURCE)
    public @interface LayoutType {
    }

    /**
     * Raw screen coordinates of the latest ACTION_DOWN on any item. recordTouch writes them and
     * handleItemLongClick reads them, and one pair is shared by all items.
     */
    private float lastTouchRawX;
    private float lastTouchRawY;

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public HomeAdapter() {
        // No single layout resource is passed here; the multi-type delegate registered below
        // supplies each layout.
        super(0);
        setMultiTypeDelegate(new MultiTypeDelegate<VirtualAppInfo>() {
            @Override
            public int getItemType(VirtualAppInfo virtualAppInfo) {
                // The item is ignored, so every item gets the same view type.
                return layoutType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(TYPE_LIST, R.layout.home_list_item)
                .registerItemType(TYPE_LAUNCHER, R.layout.item_launcher_app);

        this.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));
        this.setOnItemLongClickListener((adapter, view, position) -> handleItemLongClick(adapter, view, position));
    }

    /**
     * Returns false so the touch is not consumed and the view's own click and long-click handling
     * still runs after the coordinates are saved.
     */
    private boolean recordTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchRawX = event.getRawX();
            lastTouchRawY = event.getRawY();
        }
        return false;
    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * Always reports the long click as handled, even when no listener is set.
     */
    private boolean handleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(position, view, lastTouchRawX, lastTouchRawY);
        }
        return true;
    }

    /**
     * Shows 40% progress at once, then raises it to 80% after a deferred task sleeps about 900 ms.
     * A fresh token is stored in the view's tag, and the later step runs only if the tag still
     * holds that token. If the recycled view is rebound first, it gets a new token or a null tag,
     * and the stale step is dropped.
     */
    private void animateLoadingIcon(LauncherIconView iconView) {
        iconView.setProgress(40, true);
        final Object token = new Object();
        iconView.setTag(R.id.iv_app_icon, token);
        AndroidUtils.getDeferredManager().
                when(() -> {
                    try {
                        Thread.sleep(900);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                })
                .done(result -> {
                    if (iconView.getTag(R.id.iv_app_icon) == token) {
                        iconView.setProgress(80, true);
                    }
                });
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VirtualAppInfo appInfo) {
        boolean isLauncher = this.layoutType == TYPE_LAUNCHER;

        String disguiseName = appInfo.getDisguiseName();
        String appName = appInfo.getName();
        // A non-empty disguise name wins. For example, a disguise name "" with name "Chat" shows
        // "Chat".
        String displayName = !TextUtils.isEmpty(disguiseName) ? disguiseName : appName;
        holder.setText(R.id.tv_app_name, displayName);
        // The first-open marker stays hidden while the app is still loading.
        holder.setVisible(R.id.v_app_first_open_flag, appInfo.isFirstOpen() && !appInfo.isLoading());

        // iconSize holds a dimension resource id, not a pixel value, and is passed to IconRenderer
        // as it is.
        int iconSize = isLauncher ? R.dimen.dp_44 : R.dimen.dp_39;
        Bitmap iconBitmap = IconRenderer.createVirtualAppIcon(appInfo, iconSize);
        ImageView ivAppIcon = holder.getView(R.id.iv_app_icon);

        Bitmap disguiseIcon = DrawableUtils.toBitmap(appInfo.getDisguiseIcon());
        // The disguise icon is shown whenever its bitmap conversion yields non-null; the rendered
        // icon is still built either way.
        ivAppIcon.setImageBitmap(disguiseIcon != null ? disguiseIcon : iconBitmap);
        // Progress handling applies only in launcher mode, and only when the bound layout really
        // uses a LauncherIconView.
        if (isLauncher && ivAppIcon instanceof LauncherIconView) {
            LauncherIconView iconView = (LauncherIconView) ivAppIcon;
            if (appInfo.isLoading()) {
                animateLoadingIcon(iconView);
            } else {
                // Clearing the tag cancels any pending 80% step from an earlier animateLoadingIcon
                // on this recycled view; then full progress is shown without animation.
                iconView.setTag(R.id.iv_app_icon, null);
                iconView.setProgress(100, false);
            }
        }

        holder.setVisible(R.id.v_app_phone_flag, appInfo.isVirtualBrand())
                .setVisible(R.id.v_app_location_flag, appInfo.isVirtualLocation());
        // Set again on every bind so recycled views keep updating lastTouchRawX and lastTouchRawY.
        holder.itemView.setOnTouchListener((v, event) -> recordTouch(v, event));
    }

    public void refreshItem(VirtualAppInfo item) {
        // Finds the item with indexOf, so equals decides the match. Only that row is redrawn, and
        // items not in the list are ignored.
        int pos = getData().indexOf(item);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        // A full refresh is needed because every item's view type changes together.
        notifyDataSetChanged();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface ItemLongClickListener {
        /**
         * x and y are the raw screen coordinates saved from the last ACTION_DOWN on an item.
         */
        void onItemLongClick(int position, View view, float x, float y);
    }
}
