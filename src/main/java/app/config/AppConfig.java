/*
 * Sends app configuration out to the feature, recommendation and ad holders. init sets the channel
 * and ad preferences from a Context. loadConfig parses a JSON string with Gson and passes each
 * section on. resetAll returns all three holders to their defaults.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.google.gson.Gson;

import app.client.core.util.debug.log.Logger;

public class AppConfig {
    public static final String TAG = "AppConfig";

    public static void resetAll() {
        FeatureConfig.reset();
        RecommendConfig.resetFavoriteApps();
        AdConfig.clearRules();
    }
    
    public static void loadConfig(String data) {
        Logger.log(TAG, "config = %s", data);
        // An empty string leaves every current setting as it is, unlike resetAll.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            Gson gson = new Gson();
            ConfigResponse response = gson.fromJson(data, ConfigResponse.class);
            // A body without a data object changes nothing; a null response throws here, and the
            // catch logs it.
            ConfigResponse.DataBean config = response.getData();
            if (config != null) {
                FeatureConfig.parseFeatures(config.getFeature());
                RecommendConfig.setRecommendApps(config.getRecommend());
                AdConfig.loadRules(config.getAdList());
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }
    
    public static void init(Context context) {
        FeatureConfig.initChannel(context);
        AdConfig.initPrefs(context);
        RecommendConfig.initRecommend(context);
    }
}
