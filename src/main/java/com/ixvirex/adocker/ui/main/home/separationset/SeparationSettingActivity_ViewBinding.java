/*
 * Sets the eight view fields of SeparationSettingActivity from the layout by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any root it is given. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which also casts to the field's type; its text names the field in the
 * error raised when the view is absent.
 */
package com.ixvirex.adocker.ui.main.home.separationset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

public class SeparationSettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are set; unbind sets it to null, which is how a second call is
     * detected.
     */
    private SeparationSettingActivity activity;

    @UiThread
    public SeparationSettingActivity_ViewBinding(SeparationSettingActivity activity) {
        // Searches the decor view, so setContentView must already have run.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public SeparationSettingActivity_ViewBinding(SeparationSettingActivity activity, View view) {
        this.activity = activity;
        activity.mTitlebar = Utils.findRequiredViewAsType(view, R.id.separate_setting_titlebar, "field 'mTitlebar'", TitleBar.class);
        activity.mSettingAppIcon = Utils.findRequiredViewAsType(view, R.id.iv_separation_setting_icon, "field 'mSettingAppIcon'", ImageView.class);
        activity.mAppName = Utils.findRequiredViewAsType(view, R.id.tv_separation_setting_name, "field 'mAppName'", TextView.class);
        activity.mTvDoubleLock = Utils.findRequiredViewAsType(view, R.id.stv_double_lock, "field 'mTvDoubleLock'", SuperTextView.class);
        activity.mTvNotificationManager = Utils.findRequiredViewAsType(view, R.id.stv_notification_manager, "field 'mTvNotificationManager'", SuperTextView.class);
        activity.mTvBrandExperience = Utils.findRequiredViewAsType(view, R.id.stv_brand_experience, "field 'mTvBrandExperience'", SuperTextView.class);
        activity.mTvTimeTravel = Utils.findRequiredViewAsType(view, R.id.stv_time_travel, "field 'mTvTimeTravel'", SuperTextView.class);
        activity.mTvBusyInDisguise = Utils.findRequiredViewAsType(view, R.id.stv_busy_in_disguise, "field 'mTvBusyInDisguise'", SuperTextView.class);
    }

    /**
     * May be called only once; a second call throws IllegalStateException. It nulls each view
     * field so the activity no longer holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        SeparationSettingActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.mTitlebar = null;
            target.mSettingAppIcon = null;
            target.mAppName = null;
            target.mTvDoubleLock = null;
            target.mTvNotificationManager = null;
            target.mTvBrandExperience = null;
            target.mTvTimeTravel = null;
            target.mTvBusyInDisguise = null;
        }
    }
}
