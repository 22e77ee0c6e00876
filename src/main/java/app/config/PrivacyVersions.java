/*
 * Keeps the current privacy and purchase document versions, both 1 until parseVersions replaces
 * them from a server list.
 */
package app.config;

import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;

import java.util.List;

public class PrivacyVersions {

    private static int privacyVersion = 1;
    private static int buyVersion = 1;


    public static int getPrivacyVersion() {
        return privacyVersion;
    }

    public static int getBuyVersion() {
        return buyVersion;
    }

    /**
     * Matches each entry's title against PRIVACY_TYPE and BUY_TYPE; other titles are ignored, and
     * a later matching entry overrides an earlier one. A null list throws.
     */
    public static void parseVersions(List<PrivacyVersionResponse.DataBean> data) {
        for (PrivacyVersionResponse.DataBean bean : data){
            String title = bean.getTitle();
            int vertion = bean.getVersion();
            if(AppConstants.PRIVACY_TYPE.equals(title)){
                privacyVersion = vertion;
            }else if(AppConstants.BUY_TYPE.equals(title)){
                buyVersion = vertion;
            }
        }
    }

}
