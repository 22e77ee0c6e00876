/*
 * Keeps the list of favorite app names, taken from the server recommend string or else from the
 * def_favorite_apps array resource.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

import app.client.core.util.debug.log.Logger;

import java.util.Arrays;
import java.util.List;

public class RecommendConfig {


    // @see R.array.def_favorite_apps
    private static List<String> favoriteApps;

    public static void resetFavoriteApps() {
        favoriteApps = Arrays.asList(ADockerApp.getApp().getResources()
                .getStringArray(R.array.def_favorite_apps));
    }

    /**
     * Loads the resource list on first use when neither reset nor set has run.
     */
    public static List<String> getFavoriteApps() {
        if (favoriteApps == null) {
            favoriteApps = Arrays.asList(ADockerApp.getApp().getResources()
                    .getStringArray(R.array.def_favorite_apps));
        }
        return favoriteApps;
    }
    
    public static void setRecommendApps(String recommend) {
        Logger.log(AppConfig.TAG, "recommend = %s", recommend);
        // An empty string falls back to the resource list, while a string of only commas leaves
        // the current list.
        if (TextUtils.isEmpty(recommend)) {
            resetFavoriteApps();
            return;
        }
        String[] recommends = recommend.split(",");
        if (recommends.length == 0) {
            return;
        }
        // Splits on commas without trimming, and the result is a fixed-size list, so callers
        // cannot add or remove entries.
        favoriteApps = Arrays.asList(recommends);
    }
    
    public static void initRecommend(Context context) {
    }

}
