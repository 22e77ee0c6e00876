/*
 * Renders app icons as square bitmaps with rounded corners, a faint outline and an optional red
 * count badge, and encodes bitmaps as PNG bytes. drawBadge does all the icon drawing. The create*
 * methods work out the pixel size from a dimension resource or the source width, and adjust the
 * badge number, before calling it. drawBadge draws through one static Canvas that it binds to each
 * target bitmap and unbinds afterwards, so every call shares that canvas.
 */
package app.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DimenRes;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.client.core.util.debug.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class IconRenderer {
    /**
     * An empty rect, set on the drawable after drawing so that it does not keep the bounds used
     * here.
     */
    private static final Rect tmpRect = new Rect();
    private static final Canvas tmpCanvas = new Canvas();
    public static byte[] toPngBytes(Bitmap bitmap) {
        // The initial capacity is the raw ARGB_8888 size at 4 bytes per pixel, for example 36864
        // bytes for 96x96, which is usually more than the PNG needs.
        int bitmapBytes = bitmap.getWidth() * bitmap.getHeight() * 4;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmapBytes);
        try {
            // PNG is lossless, so the quality of 100 has no effect; an IOException is logged and
            // turns into null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            baos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            Logger.warn("ADocker", "Could not write bitmap");
            return null;
        }
    }

    public static Bitmap createBadgedBitmap(Bitmap src, int badge) {
        if (src == null) return null;
        BitmapDrawable icon = new BitmapDrawable(src);
        // A nonzero badge is shown one higher, so badge 1 draws "2"; 0 means no badge.
        if (badge != 0) badge += 1;
        return drawBadge(icon, src.getWidth(), badge);
    }

    public static Bitmap drawBadge(Drawable icon, int size, int badge) {
        if (icon == null) return null;
        int width, height;
        int iconWidth = icon.getIntrinsicWidth();
        int iconHeight = icon.getIntrinsicHeight();
        // Fits the icon into the square while keeping its aspect ratio, then centers it: a 200x100
        // icon at size 96 gives width 96, height 48, X 0 and Y 24; a drawable with no intrinsic
        // size fills the whole square.
        if (iconWidth > 0 && iconHeight > 0) {
            if (iconWidth > iconHeight) {
                width = size;
                float ratio = (float) iconWidth / iconHeight;
                height = (int) (width / ratio);
            } else if (iconHeight > iconWidth) {
                height = size;
                float ratio = (float) iconWidth / iconHeight;
                width = (int) (height * ratio);
            } else {
                width = height = size;
            }
        } else {
            width = height = size;
        }

        int X = (size - width) / 2;
        int Y = (size - height) / 2;
        // The badge circle is centered at 1.1·size on both axes with radius 0.54·size, so only its
        // corner inside the bitmap shows: at size 100 the center is 110,110 and the visible part
        // spans 56 to 100 on each axis.
        int k = (int) (size * 1.1f);
        int r = (int) (size * 0.54f);

        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Canvas canvas = tmpCanvas;
        canvas.setBitmap(bitmap);
        Rect bounds = new Rect(X, Y, X + width, Y + height);

        icon.setBounds(bounds);
        icon.draw(canvas);
        icon.setBounds(tmpRect);
        Paint paint = new Paint();
        if (badge > 0) {
            paint.setColor(Color.RED);
            paint.setAntiAlias(true);
            float textSize = (int) (size * 0.22f);
            paint.setTextSize(textSize);
            canvas.drawCircle(k, k, r, paint);
            // Counts above 99 are drawn as "99+".
            String badgeNumber = badge > 99 ? "99+" : String.valueOf(badge);
            Rect rtext = new Rect();
            paint.getTextBounds(badgeNumber, 0, badgeNumber.length(), rtext);
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centers the text in the bottom-right square running from 0.64·size to size; at size
            // 100, text 20 px wide starts at 64 + (36 − 20) / 2 = 72.
            int textLeft = (int) (0.64 * size + (0.36 * size - rtext.width()) / 2);
            int textBottom = (int) (0.64 * size + (0.36 * size - rtext.height()) / 2) + rtext.height();
            paint.setColor(Color.WHITE);
            canvas.drawText(badgeNumber, textLeft, textBottom, paint);
        }
        canvas.setBitmap(null);
        // Second pass: a rounded rectangle over the icon bounds with corner radius 0.16·size (16
        // px at size 100), then SRC_IN keeps the first bitmap only inside it, so parts of the
        // badge outside a narrower icon's bounds are dropped too.
        float radius = (float) (0.16 * size);
        Bitmap roundedBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(roundedBitmap);
        RectF rectF = new RectF(bounds);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, bounds, bounds, paint);

        // A 1 px outline of the same rounded rectangle is drawn over the result with normal
        // SRC_OVER blending.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        paint.setColor(Color.parseColor("#14000000"));
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.setBitmap(null);
        return roundedBitmap;
    }

    /**
     * dx is used as both corner radii; an opaque rounded rectangle serves as the mask, and SRC_IN
     * keeps src pixels only inside it.
     */
    public static Bitmap roundCorners(Bitmap src, float dx) {
        int width, height;
        width = src.getWidth();
        height = src.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect bounds = new Rect(0, 0, width, height);

        RectF rectF = new RectF(bounds);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        canvas.drawRoundRect(rectF, dx, dx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, bounds, bounds, paint);
        return output;
    }

    public static Bitmap createIconWithBadge(Drawable icon, int badge, @DimenRes int sizeRes) {
        return drawBadge(icon, ADockerApp.getApp().getResources().getDimensionPixelSize(sizeRes), badge == 0 ? 0 : badge + 1);
    }

    public static Bitmap createAppIcon(AppInfo info, @DimenRes int sizeRes) {
        return drawBadge(info.getIcon(), ADockerApp.getApp().getResources().getDimensionPixelSize(sizeRes), 0);
    }

    public static Bitmap createVirtualAppIcon(VirtualAppInfo info, @DimenRes int sizeRes) {
        // The user id is passed as the badge count, so user 0 gets no badge and user 1 shows "2".
        return createIconWithBadge(info.getIcon(), info.getUserId(), sizeRes);
    }
}
