package app.helper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class RotatePageTransformer  implements ViewPager.PageTransformer{
    private float rotationAngle = 0.0f;
    @Override
    public void transformPage(View view, float position) {
        // Pages rotate by rotationAngle times position about their bottom centre, so the tilt
        // reaches plus or minus rotationAngle at position plus or minus 1. Pages further off reset
        // to 0.
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setRotation(0);
        } else if (position <= 0) { // [-1,0]
            // Rotation angle scales with position and rotationAngle
            float alpha = rotationAngle * position ;
            view.setRotation(alpha);

            // Adjust the pivot point to the bottom center of the view
            view.setPivotX(pageWidth / 2);
            view.setPivotY(view.getHeight());
        } else if (position <= 1) { // (0,1]
            float alpha = rotationAngle * position ;
            view.setRotation(alpha );

            // Adjust the pivot point to the bottom center of the view
            view.setPivotX(pageWidth / 2);
            view.setPivotY(view.getHeight());
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(0);
        }
    }
}
