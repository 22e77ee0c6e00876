package com.ixvirex.adocker.ui.main.setting.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.setting.SettingScreens;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.common.CoordinateConverter;
import app.core.ipc.ActivityProvider;
import app.data.DataManager;
import app.ui.location.LocationHelper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 8: a fake location per clone, from the My tab's time travel.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeLocationTest extends SettingScreens {
    private static final String HOME = "Somewhere";

    @Before
    public void phoneWithAFix() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static void becomeVip() {
        User user = new User();
        user.setLoggedInMode(DataManager.LoginMode.LOGGED_IN_MODE_SERVER);
        user.setVipMode(DataManager.VipMode.COMMON_VIP);
        user.setVipStartTime(System.currentTimeMillis() - 86400000L);
        user.setVipEndTime(System.currentTimeMillis() + 30 * 86400000L);
        data().setCurrentUser(user);
    }

    /** The calculator clone travels to a point, as a save on the map leaves it. */
    private static void calculatorTravelled() {
        VLocation location = new VLocation();
        location.latitude = 31.2304;
        location.longitude = 121.4737;
        location.address = HOME;
        LocationHelper.getInstance().setLocation(0, CALC, location, 0);
    }

    private static String locationText(RecyclerView list, int position) throws InterruptedException {
        return ((TextView) row(list, position).findViewById(R.id.tv_app_location)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static LatLng markerOn(LocationMarkerActivity marker) {
        MapView map = marker.findViewById(R.id.map_view);
        assertEquals(1, map.getMap().getMarkers().size());
        return map.getMap().getMarkers().get(0).getPosition();
    }

    private LocationSettingActivity settingScreen() {
        return Robolectric.buildActivity(LocationSettingActivity.class).setup().get();
    }

    /** Taps the list row, then the map screen it opens for that clone. */
    private LocationMarkerActivity openMarker(RecyclerView list, int position) throws InterruptedException {
        row(list, position).performClick();
        LocationMarkerActivity marker = open(LocationMarkerActivity.class);
        await(() -> !text(marker, R.id.tv_address_name).isEmpty());
        return marker;
    }

    @Test
    public void job1_timeTravelIsForVip_andListsEachCloneWithItsAddressOrNotSet() throws Exception {
        calculatorTravelled();
        MainActivity main = myTab();
        click(main.getWindow().getDecorView(), R.id.tv_personal_center_time_travel);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue("no VIP, no screen", opened == null
                || !LocationSettingActivity.class.getName().equals(opened.getComponent().getClassName()));

        becomeVip();
        click(main.getWindow().getDecorView(), R.id.tv_personal_center_time_travel);
        RecyclerView list = open(LocationSettingActivity.class).findViewById(android.R.id.list);
        assertEquals(HOME, locationText(list, 0));
        assertEquals(app.getString(R.string.not_set), locationText(list, 1));
    }

    @Test
    public void job2_tapOnTheMap_thenTravelHere_theListAndTheEngineHaveThePoint() throws Exception {
        LocationSettingActivity setting = settingScreen();
        RecyclerView list = setting.findViewById(android.R.id.list);
        LocationMarkerActivity marker = openMarker(list, 1);
        LatLng device = markerOn(marker);

        MapView map = marker.findViewById(R.id.map_view);
        tap(map, map.getWidth() / 2f + 120, map.getHeight() / 2f - 80);
        LatLng point = markerOn(marker);
        assertNotEquals(device, point);
        String address = String.format(Locale.US, "%.4f°N, %.4f°E", point.latitude, point.longitude);
        await(() -> address.equals(text(marker, R.id.tv_address_name)));
        await(() -> text(marker, R.id.tv_address_distance).endsWith("km away"));

        click(marker.getWindow().getDecorView(), R.id.tv_travel_here);
        assertTrue(marker.isFinishing());
        shadowOf(setting).receiveResult(marker.getIntent(), shadowOf(marker).getResultCode(), null);
        idle();
        assertEquals(address, locationText(list, 1));

        assertNotEquals(0, ActivityProvider.get().getLocationMode(0, NOTES));
        VLocation stored = ActivityProvider.get().getLocation(0, NOTES);
        double[] gps = CoordinateConverter.fromMapCoordinates(point.longitude, point.latitude);
        assertEquals(gps[1], stored.latitude, 1e-9);
        assertEquals(gps[0], stored.longitude, 1e-9);
    }

    @Test
    public void job3_searchSuggestsAsYouType_andChoosingOneSelectsIt() throws Exception {
        RecyclerView list = settingScreen().findViewById(android.R.id.list);
        LocationMarkerActivity marker = openMarker(list, 1);
        SearchView search = marker.findViewById(R.id.search_bar);

        search.setQuery("31.2304", false);
        await(() -> search.getSuggestionsAdapter().getCursor() != null);
        assertEquals("half typed: nothing yet", 0, search.getSuggestionsAdapter().getCount());
        search.setQuery("31.2304, 121.4737", false);
        await(() -> search.getSuggestionsAdapter().getCount() == 1);
        SearchView.SearchAutoComplete box = search.findViewById(androidx.appcompat.R.id.search_src_text);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();

        assertEquals(new LatLng(31.2304, 121.4737), markerOn(marker));
        await(() -> "31.2304°N, 121.4737°E".equals(text(marker, R.id.tv_address_name)));
    }

    /** A point saved before its address came back is named on the next visit, and stays put. */
    @Test
    public void aTravelWithoutAddress_getsItsName_withoutMoving() throws Exception {
        calculatorTravelled();
        VLocation stored = ActivityProvider.get().getLocation(0, CALC);
        stored.address = null;
        double latitude = stored.latitude;
        double longitude = stored.longitude;
        openMarker(settingScreen().findViewById(android.R.id.list), 0);

        VLocation named = ActivityProvider.get().getLocation(0, CALC);
        assertEquals(String.format(Locale.US, "%.4f°N, %.4f°E", 31.2304, 121.4737), named.address);
        assertEquals(latitude, named.latitude, 1e-9);
        assertEquals(longitude, named.longitude, 1e-9);
    }

    /** Saving the point as a common address turns the save button off for that point. */
    @Test
    public void savingThePointAsCommonAddress_disablesTheButton() throws Exception {
        LocationMarkerActivity marker = openMarker(settingScreen().findViewById(android.R.id.list), 1);
        assertTrue(marker.findViewById(R.id.btn_save_to_common).isEnabled());
        click(marker.getWindow().getDecorView(), R.id.btn_save_to_common);
        assertEquals(marker.getString(R.string.location_save_to_common_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(marker.findViewById(R.id.btn_save_to_common).isEnabled());
    }

    @Test
    public void job4_turnTheFakeLocationOff_theCloneShowsNotSet() throws Exception {
        calculatorTravelled();
        LocationSettingActivity setting = settingScreen();
        RecyclerView list = setting.findViewById(android.R.id.list);
        assertEquals(HOME, locationText(list, 0));
        LocationMarkerActivity marker = openMarker(list, 0);
        assertTrue(marker.findViewById(R.id.btn_turn_off).isEnabled());

        click(marker.getWindow().getDecorView(), R.id.btn_turn_off);
        shadowOf(setting).receiveResult(marker.getIntent(), shadowOf(marker).getResultCode(), null);
        idle();
        assertEquals(app.getString(R.string.not_set), locationText(list, 0));
        assertEquals(0, ActivityProvider.get().getLocationMode(0, CALC));
        assertNull(ActivityProvider.get().getLocation(0, CALC));
    }
}
