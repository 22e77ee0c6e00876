/*
 * Shows search suggestions in a list by copying them into an in-memory cursor with columns for id,
 * title, address, latitude and longitude. The cursor is built through the deferred manager, then
 * swapped in by the constructor or changed in by updateSuggestions. bindView fills a two-line row
 * from the title and address columns, and the getters read a row back by position, for example
 * when the user picks an entry.
 */
package app.location.marker;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cursoradapter.widget.CursorAdapter;

import com.ixvirex.adocker.R;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import app.util.AndroidUtils;

import java.util.List;
import java.util.concurrent.Callable;

public class SuggestionAdapter extends CursorAdapter {
    private static final String COLUMN_ADDRESS = "address";
    private static final String COLUMN_LAT = "lat";
    private static final String COLUMN_LNG = "lng";
    private static final String COLUMN_TITLE = "title";
    /**
     * CursorAdapter looks up a column named _id, so the row index is stored there.
     */
    private static final String[] COLUMNS = {"_id", COLUMN_TITLE, COLUMN_ADDRESS, COLUMN_LAT, COLUMN_LNG};

    public static class ViewHolder {
        public TextView addressView;
        public TextView titleView;
    }

    public SuggestionAdapter(Context context) {
        this(context, null);
    }

    public SuggestionAdapter(Context context, List<SuggestionResultObject.SuggestionData> list) {
        // Starts with no cursor and no automatic requery; with a null list the adapter stays empty
        // until updateSuggestions is called.
        super(context, null, false);
        if (list != null) {
            AndroidUtils.getDeferredManager().when((Callable<Cursor>) () -> buildSwapCursor(list)).done(this::swapCursor);
        }
    }

    private Cursor buildSwapCursor(List list) throws Exception {
        return buildCursor(list);
    }

    private Cursor buildChangeCursor(List list) throws Exception {
        return buildCursor(list);
    }

    /**
     * A null list gives an empty cursor. Every entry must carry a latLng, since its fields are
     * read without a check. Rows keep list order, e.g. three suggestions get ids 0, 1 and 2.
     */
    private Cursor buildCursor(List<SuggestionResultObject.SuggestionData> list) {
        int count = list == null ? 0 : list.size();
        MatrixCursor cursor = new MatrixCursor(COLUMNS, count);
        for (int i = 0; i < count; i++) {
            SuggestionResultObject.SuggestionData data = list.get(i);
            String title = data.title;
            String address = data.address;
            LatLng latLng = data.latLng;
            double lat = latLng.latitude;
            double lng = latLng.longitude;
            cursor.addRow(new Object[]{Integer.valueOf(i), title, address, Double.valueOf(lat), Double.valueOf(lng)});
        }
        return cursor;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Relies on newView having set a ViewHolder tag on every row view.
        ViewHolder holder = (ViewHolder) view.getTag();
        String title = cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
        String address = cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS));
        holder.titleView.setText(title);
        holder.addressView.setText(address);
    }

    @Nullable
    public String getAddress(int position) {
        // CursorAdapter returns the cursor moved to that row, or null when there is no cursor, so
        // the column reads below return that row's values.
        Cursor cursor = getItem(position);
        if (cursor != null) {
            return cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS));
        }
        return null;
    }

    @Override
    public Cursor getItem(int position) {
        return (Cursor) super.getItem(position);
    }

    @Nullable
    public LatLng getLatLng(int position) {
        Cursor cursor = getItem(position);
        if (cursor != null) {
            double lat = cursor.getDouble(cursor.getColumnIndex(COLUMN_LAT));
            double lng = cursor.getDouble(cursor.getColumnIndex(COLUMN_LNG));
            return new LatLng(lat, lng);
        }
        return null;
    }

    @Nullable
    public String getTitle(int position) {
        Cursor cursor = getItem(position);
        if (cursor != null) {
            return cursor.getString(cursor.getColumnIndex(COLUMN_TITLE));
        }
        return null;
    }

    public void updateSuggestions(List<SuggestionResultObject.SuggestionData> list) {
        // changeCursor closes the previous cursor, unlike swapCursor used by the constructor, so
        // each replaced suggestion cursor is released.
        AndroidUtils.getDeferredManager().when((Callable<Cursor>) () -> buildChangeCursor(list)).done(this::changeCursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent; the two text views are found by fixed numeric ids and kept in
        // the holder so bindView avoids repeated lookups.
        View view = View.inflate(context, R.layout.item_layout_simple_2, null);
        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) view.findViewById(16908308);
        holder.addressView = (TextView) view.findViewById(16908309);
        view.setTag(holder);
        return view;
    }
}
