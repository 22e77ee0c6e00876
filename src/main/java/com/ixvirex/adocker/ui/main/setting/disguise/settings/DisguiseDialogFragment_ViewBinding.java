/*
 * Binds the disguise dialog's views from an inflated layout into the fragment's fields. Clicks on
 * the cancel icon and on the reset, update and confirm buttons all go to the fragment's single
 * onViewClicked handler, which must tell them apart by the clicked view. The constructor runs on
 * the UI thread once the layout exists. unbind clears the fields and listeners and may run only
 * once, because a second call finds target null and throws.
 */
package com.ixvirex.adocker.ui.main.setting.disguise.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class DisguiseDialogFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind, and unbind uses it as a once-only guard.
     */
    private DisguiseDialogFragment target;

    /**
     * The four clickable views are kept apart from the fragment's fields so that unbind can still
     * detach their listeners after it has nulled the fragment's references.
     */
    private View viewDisguiseCancel;
    private View viewDisguiseReset;
    private View viewDisguiseUpdate;
    private View viewDisguiseConfirm;

    @UiThread
    public DisguiseDialogFragment_ViewBinding(final DisguiseDialogFragment target, View source) {
        this.target = target;

        // The required-view lookups throw when the id is missing from the layout, naming the field
        // in the message, rather than leaving the field null.
        target.mDisguiseEditText = Utils.findRequiredViewAsType(source, R.id.disguise_edit, "field 'mDisguiseEditText'", ClearEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.disguise_cancel, "field 'mDisguiseClose' and method 'onViewClicked'");
        target.mDisguiseClose = Utils.castView(view, R.id.disguise_cancel, "field 'mDisguiseClose'", ImageView.class);
        viewDisguiseCancel = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.disguise_reset_button, "field 'mDisguiseReset' and method 'onViewClicked'");
        target.mDisguiseReset = Utils.castView(view, R.id.disguise_reset_button, "field 'mDisguiseReset'", Button.class);
        viewDisguiseReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.disguise_update_button, "field 'mDisguiseUpdate' and method 'onViewClicked'");
        target.mDisguiseUpdate = Utils.castView(view, R.id.disguise_update_button, "field 'mDisguiseUpdate'", Button.class);
        viewDisguiseUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.disguise_confirm_button, "field 'mDisguiseConfirm' and method 'onViewClicked'");
        target.mDisguiseConfirm = Utils.castView(view, R.id.disguise_confirm_button, "field 'mDisguiseConfirm'", Button.class);
        viewDisguiseConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DisguiseDialogFragment target = this.target;
        // A second unbind fails loudly here instead of reaching the view references that the first
        // call already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDisguiseEditText = null;
        target.mDisguiseClose = null;
        target.mRecyclerView = null;
        target.mDisguiseReset = null;
        target.mDisguiseUpdate = null;
        target.mDisguiseConfirm = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that point back at the fragment.
        viewDisguiseCancel.setOnClickListener(null);
        viewDisguiseCancel = null;
        viewDisguiseReset.setOnClickListener(null);
        viewDisguiseReset = null;
        viewDisguiseUpdate.setOnClickListener(null);
        viewDisguiseUpdate = null;
        viewDisguiseConfirm.setOnClickListener(null);
        viewDisguiseConfirm = null;
    }
}
