package app.ui.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog showing one layout, made by its Builder: texts and click listeners are set on views of
 * the layout by id. show() builds the dialog, shows it and returns it.
 */
public class AdDialog extends AppCompatDialog {

    public AdDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private final SparseArray<CharSequence> texts = new SparseArray<>();
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        private int layout;
        private boolean cancelable = true;
        private boolean fullWidth;
        private boolean fromBottom;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, @StyleRes int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setLayout(@LayoutRes int layout) {
            this.layout = layout;
            return this;
        }

        public Builder setText(@IdRes int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The dialog spans the screen's width. */
        public Builder setFullWidth() {
            this.fullWidth = true;
            return this;
        }

        /** The dialog sits at the bottom of the screen, across its width. */
        public Builder fromBottom() {
            this.fromBottom = true;
            return this;
        }

        public AdDialog show() {
            AdDialog dialog = new AdDialog(context, theme);
            View view = LayoutInflater.from(dialog.getContext()).inflate(layout, null);
            for (int i = 0; i < texts.size(); i++) {
                TextView textView = view.findViewById(texts.keyAt(i));
                if (textView != null) {
                    textView.setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < clickListeners.size(); i++) {
                View child = view.findViewById(clickListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(clickListeners.valueAt(i));
                }
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null && (fullWidth || fromBottom)) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (fromBottom) {
                    window.setGravity(Gravity.BOTTOM);
                }
            }
            return dialog;
        }
    }
}
