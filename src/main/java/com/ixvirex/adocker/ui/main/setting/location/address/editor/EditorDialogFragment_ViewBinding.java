/*
 * Connects EditorDialogFragment's annotated fields and click methods to views in its inflated
 * layout, and undoes that connection. The constructor finds the confirm and cancel buttons and the
 * name field by id, stores them in the fragment's public fields, and sends clicks to onClickYes
 * and onClickCancel through debouncing listeners. unbind clears the fragment's fields and the
 * listeners, and it may run only once.
 */
package com.ixvirex.adocker.ui.main.setting.location.address.editor;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class EditorDialogFragment_ViewBinding implements Unbinder {

    private EditorDialogFragment target;

    private View yesView;

    private View cancelView;

    @UiThread
    public EditorDialogFragment_ViewBinding(EditorDialogFragment target, View source) {
        this.target = target;
        // findRequiredView throws with this description if the id is missing from the layout, so a
        // layout change that drops button3 fails right here.
        View yesView = Utils.findRequiredView(source, android.R.id.button3, "field " +
            "'mBtnYes' and method 'onClickYes'");
        target.mBtnYes = Utils.castView(yesView, android.R.id.button3, "field " +
            "'mBtnYes'", Button.class);
        this.yesView = yesView;
        // The debouncing listener drops clicks that arrive in rapid succession, so a double tap
        // submits only once.
        yesView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClickYes();
            }
        });
        View cancelView = Utils.findRequiredView(source, android.R.id.button1, "field " +
            "'mBtnCancel' and method 'onClickCancel'");
        target.mBtnCancel = Utils.castView(cancelView, android.R.id.button1, "field " +
            "'mBtnCancel'", Button.class);
        this.cancelView = cancelView;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onClickCancel();
            }
        });
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field " +
            "'mEditText'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws, which keeps teardown to a single
        // pass.
        EditorDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBtnYes = null;
        target.mBtnCancel = null;
        target.mEditText = null;
        // Removing the click listeners stops the views from holding anonymous classes that
        // reference the fragment.
        this.yesView.setOnClickListener(null);
        this.yesView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
