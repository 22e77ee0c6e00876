package com.ixvirex.adocker.ui.base.widgets.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.util.AndroidUtils;

/**
 * A settings row: an optional icon, the label (android:text), then on the right a status text, a
 * text, an icon and a switch, each shown once it is set. A tap anywhere on the row goes to the
 * row's listener; the switch only shows the state the screen sets.
 */
public class SuperTextView extends LinearLayout {
    private final ImageView icon;
    private final TextView statusText;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final Switch switchView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        a.recycle();
        int gap = AndroidUtils.dipToPx(context, 8);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        icon.setPadding(0, 0, gap, 0);
        addView(icon);
        TextView leftText = new TextView(context);
        leftText.setText(label);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        statusText = addText(context, gap);
        rightText = addText(context, gap);
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        addView(rightIcon);
        switchView = new Switch(context);
        switchView.setClickable(false);
        switchView.setFocusable(false);
        switchView.setVisibility(GONE);
        addView(switchView);
    }

    private TextView addText(Context context, int gap) {
        TextView view = new TextView(context);
        view.setVisibility(GONE);
        view.setPadding(gap, 0, 0, 0);
        addView(view);
        return view;
    }

    public void setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClickListener(this));
    }

    public void setIcon(@DrawableRes int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setStatusText(String text) {
        statusText.setText(text);
        statusText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    public void setRightIcon(Drawable drawable) {
        rightIcon.setImageDrawable(drawable);
        rightIcon.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    public boolean getSwitchIsChecked() {
        return switchView.isChecked();
    }

    public void setSwitchIsChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }
}
