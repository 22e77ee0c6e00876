/*
 * Binds the lock settings screen's title bar, app list and two password buttons to the activity's
 * fields. Both buttons send clicks to the single onViewClicked handler, passing the clicked view
 * so the activity can tell them apart by id. unbind clears those fields and detaches the
 * listeners, and it may be called only once.
 */
package com.ixvirex.adocker.ui.main.setting.lock;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class LockActivity_ViewBinding implements Unbinder {
    private LockActivity target;
    /**
     * Kept only so unbind can detach the click listeners; the title bar and list have none.
     */
    private View viewDeletePassword;
    private View viewModifyPassword;

    @UiThread
    public LockActivity_ViewBinding(LockActivity target) {
        // Looks up views under the window's decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LockActivity_ViewBinding(LockActivity target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lock_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btn_delete_password, "field 'mBtnDeletePassword' and method 'onViewClicked'");
        target.mBtnDeletePassword = Utils.castView(view, R.id.btn_delete_password, "field 'mBtnDeletePassword'", Button.class);
        this.viewDeletePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view lets one handler serve both buttons by checking its id.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_modify_password, "field 'mBtnModifyPassword' and method 'onViewClicked'");
        target.mBtnModifyPassword = Utils.castView(view2, R.id.btn_modify_password, "field 'mBtnModifyPassword'", Button.class);
        this.viewModifyPassword = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LockActivity target = this.target;
        // A second unbind throws, since the target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.mBtnDeletePassword = null;
        target.mBtnModifyPassword = null;
        // Removing the listeners drops their captured reference to the activity.
        this.viewDeletePassword.setOnClickListener(null);
        this.viewDeletePassword = null;
        this.viewModifyPassword.setOnClickListener(null);
        this.viewModifyPassword = null;
    }
}
