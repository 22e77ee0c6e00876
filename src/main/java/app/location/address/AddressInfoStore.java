/*
 * Keeps saved places in one preferences file named by PREFS_NAME, one string entry per place,
 * through a lazily created process-wide instance. The write methods build the key from coordinates
 * with formatKey and the value with valueOf. The read methods split both back apart with parseKey
 * and parseValue. Keys and values both use "#" between fields, so the encoding and decoding sides
 * must change together.
 */
package app.location.address;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.location.AddressInfo;

import app.storage.Prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stores addresses as "latitude#longitude" -> "name#address#birthDay" entries.
 */
public final class AddressInfoStore {
    private static volatile AddressInfoStore instance;
    private static final String PREFS_NAME = "address_pref";
    /**
     * Each %f prints six decimals in the default locale, so 12.3456789 becomes "12.345679". Points
     * that differ only past the sixth decimal share one key.
     */
    private static final String KEY_FORMAT = "%f#%f";
    private Prefs prefs;

    private AddressInfoStore() {
        prefs = Prefs.open(ADockerApp.getApp(), PREFS_NAME);
    }

    /**
     * hasAddress, getAddress and updateAddress find an entry only if they rebuild exactly the
     * string used when saving, so a change of format or default locale between writes and reads
     * gives different keys.
     */
    private String formatKey(double latitude, double longitude) {
        return String.format(Locale.getDefault(), KEY_FORMAT, latitude, longitude);
    }

    private String keyOf(@NonNull AddressInfo info) {
        return formatKey(info.latitude, info.longitude);
    }

    private String valueOf(@NonNull AddressInfo info) {
        // A null or empty name or address is written as an empty field, so "#Main St#0" has no
        // name. birthDay is always written, which keeps three fields for parseValue.
        return new StringBuilder(TextUtils.isEmpty(info.name) ? "" : info.name)
                .append("#")
                .append(TextUtils.isEmpty(info.address) ? "" : info.address)
                .append("#")
                .append(info.birthDay).toString();
    }

    /**
     * This is double-checked locking. The volatile field lets later callers skip the lock, and the
     * second null check inside the lock stops two threads from each building an instance.
     */
    public static AddressInfoStore getInstance() {
        if (instance == null) {
            synchronized (AddressInfoStore.class) {
                if (instance == null)
                    instance = new AddressInfoStore();
            }
        }
        return instance;
    }

    private AddressInfo parseInfo(String key, String value) {
        AddressInfo info = new AddressInfo();
        parseKey(info, key);
        parseValue(info, value);
        return info;
    }

    private void parseKey(AddressInfo info, String key) {
        String[] reslut = key.split("#");
        // Locales with a comma decimal separator format keys such as "1,500000#2,000000".
        // Replacing the commas lets Double.valueOf parse them.
        info.latitude = Double.valueOf(reslut[0].replace(',', '.'));
        info.longitude = Double.valueOf(reslut[1].replace(',', '.'));
    }

    private void parseValue(AddressInfo info, String value) {
        // An empty name or address splits to a "" field, because split drops only trailing empty
        // strings and birthDay is last.
        String[] reslut = value.split("#");
        info.name = reslut[0];
        info.address = reslut[1];
        info.birthDay = Long.valueOf(reslut[2]);
    }


    public void deleteAddress(AddressInfo info) {
        String key = keyOf(info);
        prefs.remove(key);
    }

    public boolean hasAddress(double latitude, double longitude) {
        String key = formatKey(latitude, longitude);
        return prefs.contains(key);
    }

    public void updateAddress(double latitude, double longitude, String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        // An entry is rewritten only when one already exists. An empty address or a missing key
        // leaves the store unchanged.
        String key = formatKey(latitude, longitude);
        String value = prefs.getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            // Only name and birthDay are kept from the old value. Latitude and longitude stay
            // unset because the existing key is reused as is.
            AddressInfo info = new AddressInfo();
            parseValue(info, value);
            info.address = address;
            prefs.putString(key, valueOf(info));
        }
    }

    @Nullable
    public AddressInfo getAddress(double latitude, double longitude) {
        String key = formatKey(latitude, longitude);
        String value = prefs.getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return parseInfo(key, value);
    }

    public List<AddressInfo> getAllAddresses() {
        Map<String, ?> map = prefs.getAll();
        Set<? extends Map.Entry<String, ?>> entries = map == null ? null : map.entrySet();
        int size = entries == null ? 0 : entries.size();
        List<AddressInfo> result = new ArrayList<>(size);
        if (size > 0) {
            for (Map.Entry<String, ?> entry : entries) {
                result.add(fromEntry(entry));
            }
        }
        // The list is sorted by AddressInfo's own ordering. A null or empty map yields an empty
        // list.
        Collections.sort(result);
        return result;
    }

    /**
     * Every stored value is cast to String, so the file must hold only entries in the form
     * saveAddress writes.
     */
    public AddressInfo fromEntry(Map.Entry<String, ?> entry) {
        String key = entry.getKey();
        String value = (String) entry.getValue();
        return parseInfo(key, value);
    }

    public void saveAddress(AddressInfo info) {
        String key = keyOf(info);
        String value = valueOf(info);
        prefs.putString(key, value);
    }


}
