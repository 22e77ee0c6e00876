package com.ixvirex.adocker.ui.main.setting.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.common.CoordinateConverter;
import app.location.marker.SuggestionAdapter;
import app.core.ipc.ActivityProvider;
import app.ui.location.LocationHelper;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A fake location per clone, from the My tab's time travel.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeLocationTest extends AppTestSupport {
    private static final String HOME = "Somewhere";

    @Before
    public void twoClonesOnAPhoneWithAFix() throws Exception {
        firstStartWithTwoClones();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The calculator clone travels to a point, as a save on the map leaves it. */
    private static void calculatorTravelled() {
        VLocation location = new VLocation();
        location.latitude = 31.2304;
        location.longitude = 121.4737;
        location.address = HOME;
        LocationHelper.getInstance().setLocation(0, CALC, location, 0);
    }

    private static String locationText(RecyclerView list, int position) {
        return text(awaitRow(list, position), R.id.tv_app_location);
    }

    /** The name the place search stand-in gives a point. */
    private static String addressOf(LatLng point) {
        return String.format(Locale.US, "%.4f°N, %.4f°E", point.latitude, point.longitude);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Taps the map off its centre; the point the marker moved to. */
    private static LatLng tapOffCentre(LocationMarkerActivity marker) {
        MapView map = marker.findViewById(R.id.map_view);
        tap(map, map.getWidth() / 2f + 120, map.getHeight() / 2f - 80);
        return markerOn(marker);
    }

    private static LatLng markerOn(LocationMarkerActivity marker) {
        MapView map = marker.findViewById(R.id.map_view);
        assertEquals(1, map.getMap().getMarkers().size());
        return map.getMap().getMarkers().get(0).getPosition();
    }

    /** Taps the list row, then the map screen it opens for that clone. */
    private LocationMarkerActivity openMarker(RecyclerView list, int position) {
        awaitRow(list, position).performClick();
        LocationMarkerActivity marker = openStarted(LocationMarkerActivity.class);
        await(() -> !text(marker, R.id.tv_address_name).isEmpty());
        return marker;
    }

    @Test
    public void timeTravelIsForVip_andListsEachCloneWithItsAddressOrNotSet() throws Exception {
        calculatorTravelled();
        MainActivity plain = openMyTab();
        click(plain, R.id.tv_personal_center_time_travel);
        assertNotEquals("no VIP, no screen", LocationSettingActivity.class.getName(), next(plain));

        MainActivity main = logInAsVip();
        click(main, R.id.tv_personal_center_time_travel);
        RecyclerView list = openStarted(LocationSettingActivity.class).findViewById(android.R.id.list);
        assertEquals(HOME, locationText(list, 0));
        assertEquals(app.getString(R.string.not_set), locationText(list, 1));
    }

    @Test
    public void tapOnTheMap_thenTravelHere_theListAndTheEngineHaveThePoint() throws Exception {
        LocationSettingActivity setting = open(LocationSettingActivity.class);
        RecyclerView list = setting.findViewById(android.R.id.list);
        LocationMarkerActivity marker = openMarker(list, 1);
        LatLng device = markerOn(marker);

        LatLng point = tapOffCentre(marker);
        assertNotEquals(device, point);
        String address = addressOf(point);
        await(() -> address.equals(text(marker, R.id.tv_address_name)));
        await(() -> text(marker, R.id.tv_address_distance).endsWith("km away"));

        click(marker, R.id.tv_travel_here);
        assertTrue(marker.isFinishing());
        returnResult(setting, marker);
        assertEquals(address, locationText(list, 1));

        assertNotEquals(0, ActivityProvider.get().getLocationMode(0, NOTES));
        VLocation stored = ActivityProvider.get().getLocation(0, NOTES);
        double[] gps = CoordinateConverter.fromMapCoordinates(point.longitude, point.latitude);
        assertEquals(gps[1], stored.latitude, 1e-9);
        assertEquals(gps[0], stored.longitude, 1e-9);
    }

    @Test
    public void searchSuggestsAsYouType_andChoosingOneSelectsIt() throws Exception {
        RecyclerView list = open(LocationSettingActivity.class).findViewById(android.R.id.list);
        LocationMarkerActivity marker = openMarker(list, 1);
        SearchView search = marker.findViewById(R.id.search_bar);

        search.setQuery("31.2304", false);
        await(() -> search.getSuggestionsAdapter().getCursor() != null);
        assertEquals("half typed: nothing yet", 0, search.getSuggestionsAdapter().getCount());
        search.setQuery("shangHAI", false);
        await(() -> search.getSuggestionsAdapter().getCount() == 1);
        assertEquals("上海", ((SuggestionAdapter) search.getSuggestionsAdapter()).getTitle(0));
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
        openMarker(open(LocationSettingActivity.class).findViewById(android.R.id.list), 0);

        VLocation named = ActivityProvider.get().getLocation(0, CALC);
        assertEquals(String.format(Locale.US, "%.4f°N, %.4f°E", 31.2304, 121.4737), named.address);
        assertEquals(latitude, named.latitude, 1e-9);
        assertEquals(longitude, named.longitude, 1e-9);
    }

    @Test
    public void turnTheFakeLocationOff_theCloneShowsNotSet() throws Exception {
        calculatorTravelled();
        LocationSettingActivity setting = open(LocationSettingActivity.class);
        RecyclerView list = setting.findViewById(android.R.id.list);
        assertEquals(HOME, locationText(list, 0));
        LocationMarkerActivity marker = openMarker(list, 0);
        assertTrue(marker.findViewById(R.id.btn_turn_off).isEnabled());

        click(marker, R.id.btn_turn_off);
        returnResult(setting, marker);
        assertEquals(app.getString(R.string.not_set), locationText(list, 0));
        assertEquals(0, ActivityProvider.get().getLocationMode(0, CALC));
        assertNull(ActivityProvider.get().getLocation(0, CALC));
    }

    /** The row of the common address at this place. */
    private static int rowAt(RecyclerView addresses, String address) {
        List<?> items = items(addresses);
        for (int i = 0; i < items.size(); i++) {
            if (address.equals(((AddressInfo) items.get(i)).address)) {
                return i;
            }
        }
        throw new AssertionError("no common address " + address);
    }

    /** A phone whose language writes decimals with a comma lists the common addresses it saved. */
    @Test
    public void aCommonAddressSavedUnderACommaLocaleIsListed() throws Exception {
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            LocationMarkerActivity marker = openMarker(open(LocationSettingActivity.class).findViewById(android.R.id.list), 1);
            click(marker, R.id.btn_save_to_common);
            click(marker, R.id.btn_common_address);
            RecyclerView list = openStarted(LocationAddressActivity.class).mRecyclerView;
            await(() -> items(list).size() == 1);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void saveCommonAddresses_renameOne_deleteOne_travelToOne() throws Exception {
        LocationMarkerActivity marker = openMarker(open(LocationSettingActivity.class).findViewById(android.R.id.list), 1);
        String phone = text(marker, R.id.tv_address_name);
        assertTrue(marker.mBtnSave.isEnabled());
        click(marker, R.id.btn_save_to_common);
        assertEquals(marker.getString(R.string.location_save_to_common_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse("saved once", marker.mBtnSave.isEnabled());
        String tapped = addressOf(tapOffCentre(marker));
        await(() -> tapped.equals(text(marker, R.id.tv_address_name)));
        click(marker, R.id.btn_save_to_common);

        click(marker, R.id.btn_common_address);
        LocationAddressActivity addresses = openStarted(LocationAddressActivity.class);
        RecyclerView list = addresses.mRecyclerView;
        await(() -> items(list).size() == 2);

        // Rename the phone's point: no name, blanks, then one over the length limit, then a fit one.
        click(row(list, rowAt(list, phone)), R.id.tv_address_name);
        EditorDialogFragment editor = (EditorDialogFragment) dialog(addresses, "EditorDialogFragment");
        assertFalse(editor.mBtnYes.isEnabled());
        type(editor.requireView(), R.id.et_name, "   ");
        assertFalse("an empty name is refused", editor.mBtnYes.isEnabled());
        type(editor.requireView(), R.id.et_name, "Grandmother's old flat downtown");
        assertEquals(app.getString(R.string.location_max_length_hint,
                app.getResources().getInteger(R.integer.def_address_max_length)), ShadowToast.getTextOfLatestToast());
        type(editor.requireView(), R.id.et_name, "Home");
        tapDialog(addresses, "EditorDialogFragment", android.R.id.button3);
        assertEquals("Home", text(row(list, rowAt(list, phone)), R.id.tv_address_name));

        // Delete the tapped point, once confirmed.
        click(row(list, rowAt(list, tapped)), R.id.iv_address_remove);
        assertEquals(2, items(list).size());
        tapDialog(addresses, "LocationAddressActivity", android.R.id.button3);
        RecyclerView kept = open(LocationAddressActivity.class).mRecyclerView;
        await(() -> items(kept).size() == 1);
        assertEquals("Home", text(row(kept, 0), R.id.tv_address_name));

        // Travel to Home: the map screen below gets its point; travel here, a new visit of the list shows it.
        AddressInfo home = (AddressInfo) items(kept).get(0);
        row(kept, 0).performClick();
        startedAgain(marker);
        await(() -> phone.equals(text(marker, R.id.tv_address_name)));
        click(marker, R.id.tv_travel_here);
        assertTrue(marker.isFinishing());
        assertEquals(phone, locationText(open(LocationSettingActivity.class).findViewById(android.R.id.list), 1));
        VLocation there = ActivityProvider.get().getLocation(0, NOTES);
        assertEquals(phone, there.address);
        assertEquals(home.latitude, there.latitude, 1e-5);
        assertEquals(home.longitude, there.longitude, 1e-5);
    }
}
