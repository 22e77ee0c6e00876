/*
 * Gives the location-marker activity a chance to adjust for window insets: on each inset pass it
 * calls the activity's static applyBottomInset with the view and insets, then returns the same
 * insets object so later handlers still receive it.
 */
package app.location.marker;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;

// Hands window insets to LocationMarkerActivity and passes them on unchanged
public final class LocationInsetsListener implements OnApplyWindowInsetsListener {
    /**
     * Shared instance; the listener holds no fields, so one object can serve any view.
     */
    public static final LocationInsetsListener instance = new LocationInsetsListener();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        LocationMarkerActivity.applyBottomInset(view, insets);
        return insets;
    }
}
