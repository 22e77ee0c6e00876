/*
 * Base for a custom dislike dialog built on the ad SDK's TTDislikeDialogAbstract. Subclasses
 * supply the layout and the list view id, and this class turns a tap on a list row into a reason
 * string for the registered listener. onCreate finds the single list view, requires it to be a
 * FenvezoTTDislikeListView, and installs its internal click handler. That handler reads the
 * listener and the reasons list at click time, so setListener may be called any time before a tap.
 * The dialog also closes whenever its window loses focus.
 */
package com.fenvezo.polyunion.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.ArrayList;
import java.util.List;

public abstract class FenvezoTTDislikeDialogAbstract extends TTDislikeDialogAbstract {
    /**
     * Rows map to entries here by index, so tapping position 2 reports reasons.get(2).getName().
     */
    private List<FilterWord> reasons = new ArrayList<>();
    private OnReasonSelectedListener listener;

    public void setListener(OnReasonSelectedListener listener){
        this.listener = listener;
    }


    /**
     * Passes theme 0 to the three-argument constructor.
     */
    public FenvezoTTDislikeDialogAbstract(@NonNull Context context, @NonNull List<FilterWord> reasons) {
        this(context, reasons, 0);
    }

    public FenvezoTTDislikeDialogAbstract(@NonNull Context context, @NonNull List<FilterWord> reasons, int themeResId) {
        super(context, themeResId);
        this.reasons = reasons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.reasons == null || this.reasons.isEmpty()) {
            dismiss();
        }
        int[] mDislikeIds = getTTDislikeListViewIds();
        // Exactly one list id is accepted; null, an empty array or two or more ids all throw
        // IllegalArgumentException from onCreate.
        if (mDislikeIds == null || mDislikeIds.length != 1) {
            Log.e("自定义Dislike框未配置列表组件");
            throw new IllegalArgumentException("自定义Dislike框未配置列表组件");
        }
        View listView = findViewById(mDislikeIds[0]);
        // Only FenvezoTTDislikeListView has the internal listener slot used below, so any other list
        // type is rejected.
        if (!(listView instanceof FenvezoTTDislikeListView)) {
            Log.e("自定义Dislike框仅支持AdroiTTDislikeListView列表");
            throw new IllegalArgumentException("自定义Dislike框仅支持AdroiTTDislikeListView列表");
        }
        ((FenvezoTTDislikeListView)listView).setInternalItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener the tap is ignored and the dialog stays open.
                if (listener == null) {
                    return;
                }
                // A position outside the reasons list, such as 5 when only 3 reasons exist, still
                // reports a reason, as "Unknown Reason".
                if (position >= 0 && position < reasons.size()) {
                    FilterWord filterWord = reasons.get(position);
                    listener.onReasonSelected(filterWord.getName());
                } else {
                    listener.onReasonSelected("Unknown Reason");
                }
                dismiss();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example to another window, dismisses the dialog.
        if (!hasFocus){
            dismiss();
        }
    }

    public interface OnReasonSelectedListener {
        void onReasonSelected(String reason);
    }
}
