package app.ui.remind;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.ixvirex.adocker.ui.base.fragment.dialog.DialogInterface;

import app.util.AndroidUtils;

/**
 * Message dialog made by its Builder: a title, a message, an optional icon and up to two buttons.
 * A custom layout (setLayout) shows them in the views android:id/title, android:id/message,
 * android:id/icon, android:id/button3 (positive) and android:id/button1 (negative); a text or
 * label of 0 hides its view. After a button's listener has run, a cancelable dialog closes; a
 * non-cancelable or forced one stays until the listener dismisses it.
 */
public class DialogBuilder extends AppDialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_MESSAGE_TEXT = "message_text";
    private static final String KEY_ICON = "icon";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_POSITIVE_COLOR = "positive_color";
    private static final String KEY_NEGATIVE_COLOR = "negative_color";
    private static final String KEY_TITLE_COLOR = "title_color";
    private static final String KEY_MESSAGE_COLOR = "message_color";
    private static final String KEY_CANCELABLE = "cancelable";
    private static final String KEY_OUTSIDE = "canceled_on_touch_outside";
    private static final String KEY_FORCED = "forced";
    private static final String KEY_LINKS = "links_clickable";

    public static Builder create(Context context, @StringRes int title, @StringRes int message,
            @StringRes int positiveRes, ButtonClickListener positiveListener,
            @StringRes int negativeRes, ButtonClickListener negativeListener) {
        return new Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positiveRes, positiveListener)
                .setNegativeButton(negativeRes, negativeListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        setCancelable(args.getBoolean(KEY_CANCELABLE, true) && !args.getBoolean(KEY_FORCED));
        onActivityCreated(args, savedInstanceState);
    }

    /**
     * Called from onCreate, before the view exists, with the builder's arguments and the saved
     * state.
     */
    public void onActivityCreated(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected View onCreateContentView(Context context) {
        int padding = AndroidUtils.dipToPx(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        TextView title = new TextView(context);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        TextView message = new TextView(context);
        message.setId(android.R.id.message);
        message.setPadding(0, padding / 2, 0, padding / 2);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button negative = new Button(context, null, android.R.attr.borderlessButtonStyle);
        negative.setId(android.R.id.button1);
        Button positive = new Button(context, null, android.R.attr.borderlessButtonStyle);
        positive.setId(android.R.id.button3);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(title);
        root.addView(message);
        root.addView(buttons);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        TextView title = view.findViewById(android.R.id.title);
        if (title != null) {
            bindText(title, args.getInt(KEY_TITLE), null, args.getInt(KEY_TITLE_COLOR));
        }
        TextView message = view.findViewById(android.R.id.message);
        if (message != null) {
            bindText(message, args.getInt(KEY_MESSAGE), args.getCharSequence(KEY_MESSAGE_TEXT),
                    args.getInt(KEY_MESSAGE_COLOR));
            if (args.getBoolean(KEY_LINKS)) {
                message.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        ImageView icon = view.findViewById(android.R.id.icon);
        if (icon != null) {
            int iconRes = args.getInt(KEY_ICON);
            icon.setVisibility(iconRes != 0 ? View.VISIBLE : View.GONE);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            }
        }
        bindButton(view.findViewById(android.R.id.button3), args.getInt(KEY_POSITIVE),
                args.getInt(KEY_POSITIVE_COLOR), android.content.DialogInterface.BUTTON_POSITIVE);
        bindButton(view.findViewById(android.R.id.button1), args.getInt(KEY_NEGATIVE),
                args.getInt(KEY_NEGATIVE_COLOR), android.content.DialogInterface.BUTTON_NEGATIVE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = requireArguments();
        if (getDialog() != null && args.containsKey(KEY_OUTSIDE)) {
            getDialog().setCanceledOnTouchOutside(isCancelable() && args.getBoolean(KEY_OUTSIDE));
        }
    }

    private void bindText(TextView view, int textRes, CharSequence text, int colorRes) {
        if (textRes != 0) {
            view.setText(textRes);
        } else if (text != null) {
            view.setText(text);
        }
        view.setVisibility(textRes != 0 || text != null ? View.VISIBLE : View.GONE);
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }

    private void bindButton(TextView button, int textRes, int colorRes, int which) {
        if (button == null) {
            return;
        }
        bindText(button, textRes, null, colorRes);
        button.setOnClickListener(v -> onButtonClick(which));
    }

    private void onButtonClick(int which) {
        ButtonClickListener listener = null;
        if (dialogInterface != null) {
            listener = which == android.content.DialogInterface.BUTTON_POSITIVE
                    ? dialogInterface.getOnPositiveClickListener() : dialogInterface.getOnNegativeClickListener();
        }
        if (listener != null) {
            listener.onClick(this, which);
        }
        if (isCancelable() && isAdded()) {
            dismiss();
        }
    }

    public interface ButtonClickListener {
        void onClick(DialogBuilder dialog, int which);
    }

    public static class Builder {
        protected final Context context;
        protected final Bundle args = new Bundle();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            args.putInt(KEY_TITLE, title);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            args.putInt(KEY_MESSAGE, message);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            args.putCharSequence(KEY_MESSAGE_TEXT, message);
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            args.putInt(KEY_ICON, icon);
            return this;
        }

        public Builder setLayout(@LayoutRes int layout) {
            args.putInt(KEY_LAYOUT, layout);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, ButtonClickListener listener) {
            args.putInt(KEY_POSITIVE, text);
            DialogInterface dialogInterface = createDialogInterface();
            dialogInterface.setOnPositiveClickListener(listener);
            bindDialogInterface(dialogInterface);
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, ButtonClickListener listener) {
            args.putInt(KEY_NEGATIVE, text);
            DialogInterface dialogInterface = createDialogInterface();
            dialogInterface.setOnNegativeClickListener(listener);
            bindDialogInterface(dialogInterface);
            return this;
        }

        public Builder setPositiveColor(@ColorRes int color) {
            args.putInt(KEY_POSITIVE_COLOR, color);
            return this;
        }

        public Builder setNegativeColor(@ColorRes int color) {
            args.putInt(KEY_NEGATIVE_COLOR, color);
            return this;
        }

        public Builder setTitleColor(@ColorRes int color) {
            args.putInt(KEY_TITLE_COLOR, color);
            return this;
        }

        public Builder setMessageColor(@ColorRes int color) {
            args.putInt(KEY_MESSAGE_COLOR, color);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            args.putBoolean(KEY_CANCELABLE, cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            args.putBoolean(KEY_OUTSIDE, cancel);
            return this;
        }

        /** A forced dialog can neither be cancelled nor closed by its buttons alone. */
        public Builder setForced(boolean forced) {
            args.putBoolean(KEY_FORCED, forced);
            return this;
        }

        public Builder setLinksClickable(boolean clickable) {
            args.putBoolean(KEY_LINKS, clickable);
            return this;
        }

        /** The builder's one DialogInterface, so that every listener set on it is kept. */
        protected DialogInterface createDialogInterface() {
            DialogInterface dialogInterface = args.getParcelable(KEY_DIALOG_INTERFACE);
            return dialogInterface != null ? dialogInterface : new DialogInterface();
        }

        protected void bindDialogInterface(DialogInterface dialogInterface) {
            args.putParcelable(KEY_DIALOG_INTERFACE, dialogInterface);
        }

        public DialogBuilder build() {
            DialogBuilder dialog = new DialogBuilder();
            dialog.setArguments(args);
            return dialog;
        }

        public DialogBuilder buildAndShow(FragmentManager fm, String tag) {
            DialogBuilder dialog = build();
            dialog.show(fm, tag);
            return dialog;
        }
    }
}
