// Stand-in for Tencent place search (a server that can't be had here). It holds no map data, so it
// answers only from the input, on the main thread as the SDK does: reverse geocoding names a point
// by its coordinates; a keyword that reads as "latitude, longitude" suggests
// that point, any other keyword finds nothing.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Locale;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        SuggestionResultObject answer = new SuggestionResultObject();
        LatLng point = parse(param.keyword);
        if (point != null) {
            SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
            data.title = String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude);
            data.address = describe(point);
            data.latLng = point;
            answer.data.add(data);
        }
        handler.post(() -> listener.onSuccess(0, answer));
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        if (param.location == null) {
            handler.post(() -> listener.onFailure(348, "location missing", null));
            return;
        }
        Geo2AddressResultObject answer = new Geo2AddressResultObject();
        answer.result = new Geo2AddressResultObject.ReverseAddressResult();
        answer.result.address = describe(param.location);
        handler.post(() -> listener.onSuccess(0, answer));
    }

    private static String describe(LatLng point) {
        return String.format(Locale.US, "%.4f°%s, %.4f°%s", Math.abs(point.latitude), point.latitude < 0 ? "S" : "N",
                Math.abs(point.longitude), point.longitude < 0 ? "W" : "E");
    }

    /** "31.23, 121.47" (comma or spaces between) as a point, or null. */
    private static LatLng parse(String keyword) {
        if (keyword == null) {
            return null;
        }
        String[] parts = keyword.trim().split("[,\\s]+");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0]);
            double lng = Double.parseDouble(parts[1]);
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
