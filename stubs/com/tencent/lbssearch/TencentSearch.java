// Stand-in for Tencent place search (a server that can't be had here). It holds no map data beyond
// a small place list (places.tsv beside this file), and answers from the input and that list, on
// the main thread as the SDK does: reverse geocoding names a point by its coordinates; a keyword
// that reads as "latitude, longitude" suggests that point, any other keyword the listed places
// whose Chinese or English name holds it (case-insensitive).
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

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TencentSearch {
    /** The place list, relative to the working directory as the other stand-ins' data files. */
    private static final String PLACES = "stubs/com/tencent/lbssearch/places.tsv";
    private static List<String[]> places;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        SuggestionResultObject answer = new SuggestionResultObject();
        LatLng point = parse(param.keyword);
        if (point != null) {
            suggest(answer, String.format(Locale.US, "%.6f, %.6f", point.latitude, point.longitude), describe(point), point);
        } else if (param.keyword != null && !param.keyword.trim().isEmpty()) {
            String key = param.keyword.trim().toLowerCase(Locale.ROOT);
            for (String[] place : places()) {
                if (place[0].toLowerCase(Locale.ROOT).contains(key) || place[1].toLowerCase(Locale.ROOT).contains(key)) {
                    suggest(answer, place[0], place[1], new LatLng(Double.parseDouble(place[2]), Double.parseDouble(place[3])));
                }
            }
        }
        handler.post(() -> listener.onSuccess(0, answer));
    }

    private static void suggest(SuggestionResultObject answer, String title, String address, LatLng point) {
        SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
        data.title = title;
        data.address = address;
        data.latLng = point;
        answer.data.add(data);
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

    /** The lines of the place list, each split at its tabs; none when the file can't be read. */
    private static synchronized List<String[]> places() {
        if (places == null) {
            places = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(Paths.get(PLACES), StandardCharsets.UTF_8)) {
                    if (!line.startsWith("#") && !line.trim().isEmpty()) {
                        places.add(line.split("\t"));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return places;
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
