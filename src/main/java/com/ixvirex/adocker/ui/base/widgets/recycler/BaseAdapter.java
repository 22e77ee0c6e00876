package com.ixvirex.adocker.ui.base.widgets.recycler;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's list adapter. Once bound to its RecyclerView it shows, while the list is empty, an
 * empty view holding one TextView with the id android:id/empty, which subclasses fill in
 * onBindEmptyView.
 */
public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        TextView empty = new TextView(recyclerView.getContext());
        empty.setId(android.R.id.empty);
        empty.setGravity(Gravity.CENTER);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setEmptyView(empty);
        super.bindToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == EMPTY_VIEW) {
            onBindEmptyView(holder);
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    public void onBindEmptyView(@NonNull K viewHolder) {
    }

    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position);
    }
}
