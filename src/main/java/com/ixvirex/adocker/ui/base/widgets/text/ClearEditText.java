/*
 * An EditText that shows a clear icon on its right while it has focus and holds text, and empties
 * the field when that icon is tapped. initView picks the icon and registers the view as its own
 * focus and text listener. onFocusChange and onTextChanged then toggle the icon through
 * setClearIconVisible, and onTouchEvent tests each ACTION_UP against the right compound-drawable
 * area.
 */
package com.ixvirex.adocker.ui.base.widgets.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixvirex.adocker.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Icon for the right compound slot, kept here so it can be removed from the view and put back
     * later without being lost.
     */
    private Drawable clearIconDrawable;
    /**
     * Mirrors the last focus state, so text changes only show the icon while the user is editing.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        // A right drawable set in the layout takes precedence over the default close icon.
        clearIconDrawable = getCompoundDrawables()[2];
        if (clearIconDrawable == null) {
            clearIconDrawable = getResources().getDrawable(R.mipmap.ic_search_close);
        }
        // setCompoundDrawables draws nothing without bounds, so the intrinsic size is applied once
        // here.
        clearIconDrawable.setBounds(0, 0, clearIconDrawable.getIntrinsicWidth(), clearIconDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A view holds a single focus listener, so a caller that sets its own replaces this one
        // and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes while unfocused, such as a setText from code, leave the icon hidden.
        if (this.focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // a release inside the right icon area clears the text
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
                // The hit area runs from the start of the right compound padding to the inner edge
                // of the plain padding, which covers the icon plus its drawable padding. For
                // example, width 300, paddingRight 10 and total right padding 60 give 240 < x <
                // 290.
                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon while focused; the event
                    // still reaches super below.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // Slots 0, 1 and 3 are passed back unchanged, so only the right drawable is swapped.
        Drawable right = visible ? clearIconDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
            getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
