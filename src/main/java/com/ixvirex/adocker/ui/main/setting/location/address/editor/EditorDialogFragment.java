/*
 * Shows a dialog anchored near the bottom of the screen where the user edits the name of an
 * AddressInfo and then confirms or cancels. show5 puts the AddressInfo into the fragment
 * arguments, onCreate reads it back, and setupViews fills the text field with it and installs a
 * LengthLimitWatcher. The watcher reports through onValidityChanged, which enables or disables the
 * confirm button. Confirming passes the field, the AddressInfo and whatever listener setListener
 * stored to presenter5.submit, then closes the dialog. onStart sizes and positions the window each
 * time the dialog starts.
 */
package com.ixvirex.adocker.ui.main.setting.location.address.editor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

import app.ui.ad.BaseAdActivity;
import app.ui.base.BaseDialogFragment;
import app.location.address.editor.EditorContract;
import app.location.address.editor.EditorPresenter;
import app.location.address.editor.LengthLimitWatcher;
import app.common.KeyboardUtils;
import app.helper.ScreenUtils;

import javax.inject.Inject;

public class EditorDialogFragment extends BaseDialogFragment implements LengthLimitWatcher
    .ValidityListener, EditorContract.View2 {

    private static final String TAG = "EditorDialogFragment";
    private static final String ADDRESS_INFO_KEY = "address_info";

    @BindView(R.id.et_name)
    public ClearEditText mEditText;
    @Inject
    public EditorPresenter<EditorContract.View2> presenter5;
    @BindView(android.R.id.button1)
    public Button mBtnCancel;
    @BindView(android.R.id.button3)
    public Button mBtnYes;

    private OnAddressEditListener listener;
    private AddressInfo addressInfo;
    private LengthLimitWatcher textWatcher;

    /**
     * Returns early while there is no dialog or window yet, which is why it runs from onStart. The
     * width is the screen width minus 16dp on each side: for a 1080 px screen where dp_16 is 48
     * px, that is 1080 - 96 = 984 px. Because gravity is BOTTOM, y lifts the window dp_20 above
     * the bottom edge.
     */
    private void updateWindowLayout() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_16);
        windowParams.width = ScreenUtils.getScreenWidth(getContext()) - 2 *
            margin;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_20);
        windowParams.y = bottomMargin;
        window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        window.setAttributes(windowParams);
    }

    public static void show5(BaseAdActivity activity, AddressInfo addressInfo) {
        EditorDialogFragment fragment = new EditorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ADDRESS_INFO_KEY, addressInfo);
        fragment.setArguments(bundle);
        // If the activity is not active, the fragment is built but never shown and is simply
        // dropped.
        if (activity.isActive()) {
            fragment.show(activity.getSupportFragmentManager(), TAG);
        }
    }

    private void showKeyboardDelayed(EditText editText) {
        // The 300 ms delay lets the dialog window appear before the soft keyboard is requested for
        // the field.
        editText.postDelayed(() -> KeyboardUtils.showSoftInput(editText, editText.getContext()), 300L);
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void setupViews(View view) {
        // The order matters: injection must come before attachView, and binding must come before
        // any use of mEditText. addressInfo must already have been set from the arguments in
        // onCreate, because it is dereferenced below.
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this, view));
        presenter5.attachView(this);
        int maxLength = getResources().getInteger(R.integer.def_address_max_length);
        mEditText.setHint(getString(R.string.location_max_length_hint, maxLength));
        // A null name becomes "" with the cursor at 0, and the confirm button starts disabled. A
        // name such as "Home" puts the cursor at 4 and starts with confirm enabled. After that,
        // the watcher's callbacks decide.
        String name = addressInfo.name != null ? addressInfo.name : "";
        int selectionIndex = TextUtils.isEmpty(name) ? 0 : name.length();
        this.mEditText.setText(name);
        this.mEditText.setSelection(selectionIndex);
        // Turns off the long-press text selection menu on the field.
        this.mEditText.setLongClickable(false);
        textWatcher = new LengthLimitWatcher(mEditText, maxLength);
        textWatcher.setListener(this);
        mEditText.addTextChangedListener(textWatcher);
        showKeyboardDelayed(mEditText);
        mBtnYes.setEnabled(selectionIndex != 0);
    }

    public void setListener(OnAddressEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValidityChanged(boolean enableSubmit) {
        // mBtnYes can be null if the watcher fires after the ViewBinding's unbind has cleared the
        // bound fields.
        if (mBtnYes != null) {
            mBtnYes.setEnabled(enableSubmit);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing by back or by touching outside calls showEmptyState and never submits.
        showEmptyState();
    }

    @OnClick(android.R.id.button1)
    public void onClickCancel() {
        closeWithResult(TAG);
    }

    @OnClick(android.R.id.button3)
    public void onClickYes() {
        // Submit runs before closing so the presenter reads the field while it is still bound.
        presenter5.submit(mEditText, addressInfo, listener);
        closeWithResult(TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            addressInfo = bundle.getParcelable(ADDRESS_INFO_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_edit_address, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindowLayout();
    }

    /**
     * Receives the edited AddressInfo together with the new text the user entered.
     */
    public interface OnAddressEditListener {
        void onAddressEdited(AddressInfo info, String content);
    }
}
