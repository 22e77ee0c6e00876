package com.ixvirex.adocker.ui.base.widgets.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ixvirex.adocker.R;

/**
 * A settings row with its label (android:text) and a switch, or, once setGoToSettingsVisible(true)
 * is called, a "go to settings" text in the switch's place.
 */
public class SettingsPreference extends LinearLayout {
    private final Switch switchView;
    private final TextView goToSettings;

    public SettingsPreference(Context context) {
        this(context, null);
    }

    public SettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView title = new TextView(context);
        title.setText(a.getText(0));
        a.recycle();
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        goToSettings = new TextView(context);
        goToSettings.setText(R.string.go_settings);
        goToSettings.setVisibility(GONE);
        addView(goToSettings);
        switchView = new Switch(context);
        addView(switchView);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setGoToSettingsVisible(boolean visible) {
        goToSettings.setVisibility(visible ? VISIBLE : GONE);
        switchView.setVisibility(visible ? GONE : VISIBLE);
    }
}
