/*
 * A TextView that reports itself as focused so a marquee keeps scrolling without real focus.
 * requireFocus and clearFocusRequirement switch between the real answer and the forced one, and
 * detaching from the window switches to the real one.
 */
package com.ixvirex.adocker.ui.base.widgets.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * False by default, so a new view starts with the forced focused answer.
     */
    private boolean focusRequired = false;

    public MarqueeTextView(Context context) {
        super(context);
    }


    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void clearFocusRequirement() {
        focusRequired = false;
    }

    public void requireFocus() {
        focusRequired = true;
    }

    @Override
    public boolean isFocused() {
        if (focusRequired) {
            return super.isFocused();
        } else {
            return true; // return true to force marquee effect
        }
    }

    // once detached, report the real focus state again
    @Override
    public void onDetachedFromWindow() {
        requireFocus();
        super.onDetachedFromWindow();
    }

}
