// Stand-in for Tencent map SDK's MapView (the renderer can't be had): a plain view that draws the
// markers around the camera centre in Web-Mercator pixels and turns a tap into the tapped point.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class MapView extends View {
    private static final double TILE = 256;
    private final TencentMap map = new TencentMap(this::invalidate);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    private double worldSize() {
        return TILE * Math.pow(2, map.zoom);
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The point under the view pixel (x, y). */
    private LatLng fromScreenLocation(float x, float y) {
        double size = worldSize();
        double mx = mercatorX(map.center.longitude) + (x - getWidth() / 2.0) / size;
        double my = mercatorY(map.center.latitude) + (y - getHeight() / 2.0) / size;
        double lng = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.click(fromScreenLocation(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
        double size = worldSize();
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            float x = (float) (getWidth() / 2.0 + (mercatorX(p.longitude) - mercatorX(map.center.longitude)) * size);
            float y = (float) (getHeight() / 2.0 + (mercatorY(p.latitude) - mercatorY(map.center.latitude)) * size);
            paint.setColor(marker.getColor());
            canvas.drawCircle(x, y, 12 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
