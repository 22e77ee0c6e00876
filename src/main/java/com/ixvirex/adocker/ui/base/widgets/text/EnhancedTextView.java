/*
 * A TextView that reads a drawable padding and a maximum right-icon size from its styled
 * attributes. It can show one drawable on its right, shrunk to fit within that size.
 */
package com.ixvirex.adocker.ui.base.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvirex.adocker.R;

/**
 * 支持在右侧设置图标
 */
public class EnhancedTextView extends AppCompatTextView {
    private int rightDrawableHeight;

    private int rightDrawableWidth;

    public EnhancedTextView(Context context) {
        this(context, null);
    }

    public EnhancedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhancedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EnhancedTextView);
        // Attributes are read by their position in the EnhancedTextView styleable, and each
        // defaults to 0 when absent.
        int drawablePadding = a.getDimensionPixelSize(4, 0);
        rightDrawableHeight = a.getDimensionPixelSize(5, 0);  //默认显示图标的高宽
        rightDrawableWidth = a.getDimensionPixelSize(6, 0);  //默认显示图标的高宽
        a.recycle();
        setCompoundDrawablePadding(drawablePadding);
    }

    public void setRightDrawable(final int res) {

        if(res > 0){
            Drawable drawable = getResources().getDrawable(res);
            // Each side is capped at the configured size. For example, a 48x48 icon with 24x32
            // configured is drawn at 24x32, while a 16x16 icon keeps 16x16.
            drawable.setBounds(0, 0,Math.min(drawable.getIntrinsicWidth(), rightDrawableWidth),  Math.min(drawable.getIntrinsicHeight(), rightDrawableHeight));
            // The left, top and bottom slots are set to null, so this replaces any other compound
            // drawables.
            setCompoundDrawables(null, null, drawable, null);
        }else{
            // A zero or negative id removes every compound drawable, not just the right one.
            setCompoundDrawables(null,null,null,null);
        }
    }

}
