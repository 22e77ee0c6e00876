/*
 * Watches an EditText after each change. It tells an optional ValidityListener whether the text
 * holds anything besides whitespace, and shows a toast when the text is longer than maxLength. It
 * never trims or blocks input, so an overlong entry stays in the field.
 */
package app.location.address.editor;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.ixvirex.adocker.R;

import app.helper.ToastUtils;

public class LengthLimitWatcher implements TextWatcher {
    /**
     * Zero disables the length check.
     */
    private final int maxLength;
    private EditText editText;
    private ValidityListener listener;

    public LengthLimitWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    public void setListener(ValidityListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        EditText editText = this.editText;
        if (editText == null)
            return;
        // Detaching during the callback keeps text changes made by the listener from re-entering
        // this method. The watcher is added back at the end.
        editText.removeTextChangedListener(this);
        if (listener != null) {
            boolean valid = !TextUtils.isEmpty(text.toString().trim());
            listener.onValidityChanged(valid);
        }
        // With maxLength 20, a 21-character entry shows the hint with 20 filled in, while exactly
        // 20 characters does not.
        if (maxLength != 0 && text.toString().length() > maxLength) {
            Context c = this.editText.getContext();
            if (c != null) {
                ToastUtils.showToast(c, c.getString(R.string.location_max_length_hint, maxLength));
            }
        }
        this.editText.addTextChangedListener(this);
    }

    public interface ValidityListener {
        void onValidityChanged(boolean valid);
    }
}
