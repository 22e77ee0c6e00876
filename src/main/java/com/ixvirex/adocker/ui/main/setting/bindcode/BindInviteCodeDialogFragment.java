/*
 * Dialog that lets a user enter an invite code or, once bound, go on to the share screen.
 * onCreateView inflates and binds the layout, then injects and attaches the presenter. setupViews
 * picks one of two states from the presenter's user: already bound shows a success text and a
 * welfare button; otherwise an input capped by LengthLimitWatcher, with the button disabled until
 * the watcher reports valid input. The bind button sends a full-length code to the presenter,
 * which answers through showBindSuccess or showBindError, and both post an Event on EventBus
 * carrying the response message.
 */
package com.ixvirex.adocker.ui.main.setting.bindcode;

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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.common.Response;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import app.ui.base.BaseDialogFragment;
import app.ui.ad.BaseAdActivity;
import app.bindcode.mvp.BindInviteCodeContract;
import app.bindcode.mvp.BindInviteCodePresenter;
import app.location.address.editor.LengthLimitWatcher;
import app.analytics.AppEventTracker;
import app.common.EventBus;
import app.common.KeyboardUtils;
import app.helper.AppLauncher;
import app.helper.ScreenUtils;
import app.helper.ToastUtils;

import javax.inject.Inject;

public class BindInviteCodeDialogFragment extends BaseDialogFragment implements LengthLimitWatcher.ValidityListener, BindInviteCodeContract.View {
    private static final String TAG = "BindInviteCodeDialogFragment";

    @Inject
    public BindInviteCodePresenter<BindInviteCodeContract.View> mPresenter;

    @BindView(R.id.et_name)
    public ClearEditText mEditText;
    @BindView(R.id.btn_bind)
    public Button mBtnYes;
    @BindView(R.id.pgb_bind_code)
    public ProgressBar pgbBindCode;
    @BindView(R.id.btn_dialog_close)
    public ImageView btnDialogClose;

    private LengthLimitWatcher mInviteCodeWatcher;
    private int mMaxLength;
    @BindView(R.id.tv_bind_success)
    public TextView mTvBindSuccess;

    /**
     * Shows the dialog only when the activity reports itself active; otherwise the new fragment is
     * dropped without being shown.
     */
    public static void showDialog(BaseAdActivity activity) {
        BaseDialogFragment dialogFragment = new BindInviteCodeDialogFragment();
        if (activity.isActive()) {
            dialogFragment.show(activity.getSupportFragmentManager(), "BindInviteCodeDialogFragment");
        }
    }


    /**
     * Runs from onStart, when getDialog can return the created dialog; the null checks make it do
     * nothing when no dialog or window exists.
     */
    private void updateWindowParams() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.dp_16) * 2;
                // Leaves a dp_16 margin on each side; a 1080 px screen with dp_16 at 48 px gives
                // 1080 - 96 = 984 px.
                params.width = screenWidth - horizontalMargin;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                window.setBackgroundDrawableResource(R.drawable.bg_dialog);
                window.setAttributes(params);
            }
        }
    }

    private void focusAndShowKeyboard(final EditText editText) {
        // The keyboard request is posted on the view's queue with a 300 ms delay instead of
        // running during setup.
        editText.postDelayed(() -> KeyboardUtils.showSoftInput(editText, editText.getContext()), 300);
    }

    // region View
    @Override
    public void setupViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        // The state is chosen once here; later changes on screen come only through
        // showBindSuccess.
        if (mPresenter.getUser().isPhoneBound()) {
            mEditText.setVisibility(View.GONE);
            mTvBindSuccess.setVisibility(View.VISIBLE );
            mBtnYes.setText(R.string.get_welfar );

        } else {
            mEditText.setVisibility(View.VISIBLE );
            mTvBindSuccess.setVisibility(View.GONE);
            mBtnYes.setText(R.string.binding );
            // The same maximum sets the hint, the watcher's limit and the exact length that
            // onViewClicked requires.
            mMaxLength = getResources().getInteger(R.integer.def_invite_code_max_length);
            mEditText.setHint(getString(R.string.please_enter_the_invitation_code, mMaxLength));
            // Both branches yield the empty string, so the field starts empty with the cursor at
            // 0.
            String initialText = TextUtils.isEmpty("") ? "" : "";
            mEditText.setText(initialText);
            mEditText.setSelection(initialText.length());
            mEditText.setLongClickable(true);
            mInviteCodeWatcher = new LengthLimitWatcher(mEditText, mMaxLength);
            mInviteCodeWatcher.setListener(this);
            mEditText.addTextChangedListener(mInviteCodeWatcher);
            focusAndShowKeyboard(mEditText);
            // Stays disabled until onValidityChanged receives valid input from the watcher.
            mBtnYes.setEnabled(false);
        }
    }

    // endregion

    // region View2
    @Override
    public void showBindSuccess(Response response) {
        // On success the dialog switches to the welfare state and enables the button; a later tap
        // leads to the share screen only if the presenter's user then reports a bound phone.
        if (response.isSuccess()) {
            mEditText.setVisibility(View.GONE);
            mTvBindSuccess.setVisibility(View.VISIBLE);
            mBtnYes.setText(R.string.get_welfar);
            mBtnYes.setEnabled(true);
        } else {
            // A failure with status 201 still hides the input and shows the server message in the
            // success text, but it leaves the button's label and enabled state unchanged.
            if (response.getStatusCode() == 201) {
                mEditText.setVisibility(View.GONE);
                mTvBindSuccess.setVisibility(View.VISIBLE);
                mTvBindSuccess.setText(response.getMessage());
            }
        }
        // Posted for success and for every failure alike, with event code 3; showBindError uses 4.
        EventBus.post(new Event<>(3, response.getMessage()));

    }

    @Override
    public void showBindError(Response response) {
        EventBus.post(new Event<>(4, response.getMessage()));
    }

    @Override
    public String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        // The null check covers calls that arrive after the bindings have cleared mBtnYes.
        if (mBtnYes != null) {
            mBtnYes.setEnabled(isValid);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        showEmptyState();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_dialog_bind_invite_code, container, false);
        // Views are bound and the presenter injected before attachView, so the presenter's
        // callbacks find both in place.
        setUnbinder(ButterKnife.bind(this, view));
        getComponent().inject(this);
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching with the view, not in onDestroy, stops presenter callbacks from reaching views
        // that are being torn down.
        mPresenter.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindowParams();
    }

    @OnClick({R.id.btn_bind, R.id.btn_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                // The bound-phone check below uses the presenter's current user, not the state
                // shown since setupViews.
                String code = mEditText.getText().toString();
                if(mPresenter.getUser().isPhoneBound()){
                    AppEventTracker.trackShareEntry();
                    AppLauncher.startActivityByClass(getContext(), ShareActivity.class);
                    closeWithResult(TAG);
                    return;
                }
                // Only an exact length is sent; with a maximum of 8, seven characters show the
                // format toast and no request is made.
                if (code.length() == mMaxLength) {
                    mPresenter.bindInviteCode(code);
                } else {
                    ToastUtils.showToast(getContext(), R.string.invite_code_format_is_not_correct);
                }
                break;
            case R.id.btn_dialog_close:
                // Closing and the share path both end through closeWithResult with TAG.
                closeWithResult(TAG);
                break;
        }
    }
}
