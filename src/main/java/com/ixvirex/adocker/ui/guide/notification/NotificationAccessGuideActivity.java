/*
 * Shows a translucent, full-screen guide as an overlay dialog owned by this activity. onCreate
 * builds the inner dialog and calls its initView. A tap anywhere on the guide, or any dismissal of
 * the dialog, runs closeGuide, which dismisses the dialog and finishes the activity, so closing
 * the guide also closes the screen behind it.
 */
package com.ixvirex.adocker.ui.guide.notification;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;

import app.ui.ad.BaseAdActivity;
import app.core.lib.ui.base.widget.overlay.FullScreenDialog;
import app.core.lib.platform.os.device.DeviceUtils;
import app.helper.NavigationUtils;

public class NotificationAccessGuideActivity extends BaseAdActivity {

    private NotificationGuideView guideView;

    /**
     * True only when the device supports RTL layouts and the current configuration is laid out
     * right to left; false if either check fails.
     */
    public static boolean isRightToLeft(Context context) {
        return DeviceUtils.isRtlSupported()
                && context.getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public String getPageName() {
        return NotificationAccessGuideActivity.class.getSimpleName();
    }


    @Override
    public void setupWindow() {
        NavigationUtils.setTranslucent(this);
    }


    @Override
    public void refreshVipState() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.guideView = new NotificationGuideView(this);
        this.guideView.initView();
    }


    /**
     * An inner class, so closeGuide can reach and finish the enclosing activity.
     */
    public class NotificationGuideView extends FullScreenDialog implements View.OnClickListener {
        public NotificationGuideView(Context context) {
            super(context);
        }

        /**
         * Dismisses the dialog and then finishes the owning activity.
         */
        private void closeGuide() {
            dismiss();
            NotificationAccessGuideActivity.this.finish();
        }

        @Override
        public void initView() {
            super.initView();
            this.setCancelableOutside(true);
        }

        @Override
        public void onClick(View view) {
            closeGuide();
        }

        /**
         * Routing dismissal through closeGuide means the activity is finished however the dialog
         * goes away.
         */
        @Override
        public void onDismiss() {
            closeGuide();
            super.onDismiss();
        }

        /**
         * Gives a full-screen, bottom-aligned window with a transparent pixel format.
         */
        @Override
        public WindowManager.LayoutParams createLayoutParams() {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.format = PixelFormat.TRANSPARENT;

            // Short-edge cutout mode lets the window extend into a notch or cutout area instead of
            // being kept below it.
            if (DeviceUtils.hasDisplayCutout()) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            return lp;
        }

        @Override
        public View createContentView(LayoutInflater inflater) {
            // Inflated with no parent. The click listener on the root makes any tap on the guide
            // close it.
            View root = inflater.inflate(R.layout.notification_access_guide, null);
            root.setOnClickListener(this);
            return root;
        }


    }
}
