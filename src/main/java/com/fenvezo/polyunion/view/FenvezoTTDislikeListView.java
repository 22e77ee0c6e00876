/*
 * List view for the custom dislike dialog that lets two click handlers coexist. Each constructor
 * installs one dispatcher on the parent class, and the public setOnItemClickListener only stores
 * an external handler instead of replacing that dispatcher. On a row tap the internal handler, set
 * by the dialog, runs before the external one; either may be null and is then skipped.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;

public class FenvezoTTDislikeListView extends TTDislikeListView {
    private AdapterView.OnItemClickListener internalListener;
    private AdapterView.OnItemClickListener externalListener;

    public FenvezoTTDislikeListView(Context context) {
        super(context);
        initItemClickDispatch();
    }

    public FenvezoTTDislikeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItemClickDispatch();
    }

    public FenvezoTTDislikeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItemClickDispatch();
    }

    private void initItemClickDispatch() {
        // super is called here because this class's own override would only store the dispatcher
        // as the external handler.
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (internalListener != null) {
                    internalListener.onItemClick(parent, view, position, id);
                }
                if (externalListener != null) {
                    externalListener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setInternalItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        this.internalListener = listener;
    }

    @Override
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        this.externalListener = listener;
    }
}
