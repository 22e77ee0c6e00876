/*
 * Adds an optional reminder checkbox to a DialogBuilder dialog. The Builder stores the checkbox
 * text and initial checked state in the argument bundle. It passes the checked listener through a
 * DialogInterface bound to the builder. onActivityCreated reads both back, onViewCreated sets up
 * the checkbox from them, and each toggle is forwarded to that listener.
 */
package app.ui.remind;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.fragment.dialog.DialogInterface;

public class RemindDialogFragment extends DialogBuilder implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "RemindDialogFragment";
    private static final String KEY_REMIND_TEXT = "text_remind";
    private static final String KEY_CHECKED = "checked";
    private OnRemindCheckedListener checkedListener;
    private String remindText;

    /**
     * Passing 0 for remindRes gives empty reminder text, so the dialog opens with the checkbox
     * hidden.
     */
    public static Builder createBuilder(Context context, @StringRes int title, @StringRes int message,
            @StringRes int remindRes, OnRemindCheckedListener remindCheckedListener,
            @StringRes int positiveRes, ButtonClickListener positiveListener, @StringRes int negativeRes,
            ButtonClickListener negativeListener) {

        Builder builder = new Builder(context).withCheckboxLayout(title, message, positiveRes, positiveListener,
                negativeRes, negativeListener);
        return builder.setCheckBox(remindRes, remindCheckedListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(args, savedInstanceState);
        if (args != null) {
            // Reads the builder's arguments; if the key is absent, the no_remind_again string is used.
            remindText = args.getString(KEY_REMIND_TEXT, getString(R.string.no_remind_again));
        }

        // checkedListener stays null when no DialogInterface is bound, and toggles are then
        // ignored.
        DialogInterface dialogInterface = this.dialogInterface;
        if (dialogInterface != null) {
            checkedListener = dialogInterface.getOnCheckedChangeListener();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBox checkbox = view.findViewById(R.id.checkbox);
        if (checkbox != null) {
            // The checkbox is shown only if remindText has been set and is non-empty by this
            // point; otherwise it is hidden.
            if (!TextUtils.isEmpty(remindText)) {
                checkbox.setText(remindText);
                // An absent KEY_CHECKED reads as false. requireArguments throws if the fragment
                // has no arguments.
                checkbox.setChecked(requireArguments().getBoolean(KEY_CHECKED));
                // The listener is attached after setChecked, so setting the initial state doesn't
                // fire the callback.
                checkbox.setOnCheckedChangeListener(this);
                checkbox.setVisibility(View.VISIBLE);
            } else {
                checkbox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    public static class Builder extends DialogBuilder.Builder {


        public Builder(Context context) {
            super(context);
        }

        public Builder withCheckboxLayout(@StringRes int title, @StringRes int message, @StringRes int positiveRes,
                ButtonClickListener positiveListener, @StringRes int negativeRes, ButtonClickListener negativeListener) {
            // The chained setters are inherited, so the result is cast back to this Builder.
            return (Builder) setTitle(title).setMessage(message).setPositiveButton(positiveRes, positiveListener)
                    .setNegativeButton(negativeRes, negativeListener).setLayout(R.layout.layout_dialog_checkbox);
        }

        @Override
        public RemindDialogFragment build() {
            RemindDialogFragment dialog = new RemindDialogFragment();
            dialog.setArguments(args);
            return dialog;
        }

        public Builder setCheckBox(@StringRes int remindRes, @Nullable OnRemindCheckedListener listener) {
            // A resource id of 0 means no reminder, which is stored as an empty string.
            String text = remindRes != 0 ? context.getString(remindRes) : "";
            return setRemindText(text, listener);
        }

        public Builder setCheckBoxChecked(boolean checked) {
            args.putBoolean(KEY_CHECKED, checked);
            return this;
        }

        public Builder setRemindText(String text, @Nullable OnRemindCheckedListener listener) {
            args.putString(KEY_REMIND_TEXT, text);

            // The listener can't go into the argument bundle. It reaches the fragment through the
            // DialogInterface bound here, which onActivityCreated later reads back.
            DialogInterface dialogInterface = createDialogInterface();
            dialogInterface.setOnCheckedChangeListener(listener);
            bindDialogInterface(dialogInterface);
            return this;
        }

        @Override
        public RemindDialogFragment buildAndShow(FragmentManager fm, String tag) {
            // Overridden so callers get the RemindDialogFragment type back.
            RemindDialogFragment dialog = build();
            dialog.show(fm, tag);
            return dialog;
        }

    }

    /**
     * Same signature as CompoundButton's listener, so onCheckedChanged can pass its arguments
     * straight through.
     */
    public interface OnRemindCheckedListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
