package com.ixvirex.adocker.ui.base.widgets.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An app icon that shows install progress: below 100 the part of the icon not yet loaded, from the
 * top down, is covered by a grey veil.
 */
public class LauncherIconView extends AppCompatImageView {
    private final Paint veil = new Paint();
    private int progress = 100;
    private ValueAnimator animator;

    public LauncherIconView(Context context) {
        this(context, null);
    }

    public LauncherIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veil.setColor(0x99000000);
    }

    /** With animate, the veil moves from the current progress to the new one. */
    public void setProgress(int progress, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        if (animate) {
            animator = ValueAnimator.ofInt(this.progress < progress ? this.progress : 0, progress);
            animator.setDuration(300);
            animator.addUpdateListener(a -> applyProgress((int) a.getAnimatedValue()));
            animator.start();
        } else {
            applyProgress(progress);
        }
    }

    private void applyProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress < 100) {
            canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - progress) / 100f, veil);
        }
    }
}
