package com.ixvirex.adocker.ui.base.widgets.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator: two gear rings side by side.
 */
public class TwoGearsView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoGearsView(Context context) {
        this(context, null);
    }

    public TwoGearsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF03DD7F);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 4f, getHeight() / 2f) * 0.7f;
        paint.setStrokeWidth(radius / 3);
        drawGear(canvas, getWidth() / 2f - radius, getHeight() / 2f, radius, 0);
        drawGear(canvas, getWidth() / 2f + radius, getHeight() / 2f, radius * 0.7f, 22.5f);
    }

    private void drawGear(Canvas canvas, float cx, float cy, float radius, float rotation) {
        canvas.drawCircle(cx, cy, radius * 0.6f, paint);
        for (int i = 0; i < 8; i++) {
            double a = Math.toRadians(rotation + i * 45);
            canvas.drawLine(cx + (float) Math.cos(a) * radius * 0.6f, cy + (float) Math.sin(a) * radius * 0.6f,
                    cx + (float) Math.cos(a) * radius, cy + (float) Math.sin(a) * radius, paint);
        }
    }
}
