/*
 * Static glue between the app and the Bugly Beta upgrade SDK. init sets the channel, installs the
 * listeners, then initialises Bugly. The upgrade listener turns SDK upgrade results into a
 * "new_version" event on the app's EventBus, or into a toast on a manual check. hasNewVersion
 * compares the SDK's cached upgrade info with the installed version code.
 */
package app.upgrade;

import android.content.Context;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import app.common.CommonUtils;
import app.common.EventBus;
import app.config.FeatureConfig;
import app.helper.ToastUtils;

public class UpgradeHelper {

    /**
     * True only when the SDK holds upgrade info whose versionCode is strictly greater than the
     * installed one. For example, remote 42 against installed 41 gives true, while 42 against 42
     * gives false.
     */
    public static boolean hasNewVersion(){
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        return upgradeInfo != null && upgradeInfo.versionCode > CommonUtils.getVersionCode(ADockerApp.getApp());
    }

    public static void init(Context context){
        Bugly.setAppChannel(ADockerApp.getApp(), FeatureConfig.getChannel());
        // Listeners are assigned to Beta's static fields before Bugly.init runs, so they are
        // already in place when the SDK starts.
        setupListeners();
        Bugly.init(context, "YOUR_BUGLY_APP_ID", false);
    }

    public static void setupListeners(){
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo upgradeInfo, boolean isManual, boolean isSilent) {
                // A manual check tests the SDK's cached info, posting the event if present and
                // otherwise toasting the latest-version text. An automatic check tests the
                // callback's upgradeInfo and stays silent when it is null. ret and isSilent are
                // not read.
                if(isManual){
                    if(Beta.getUpgradeInfo() != null){
                        EventBus.post("new_version");
                    }else{
                        ToastUtils.showToast(ADockerApp.getApp(), R.string.latest_version);
                    }
                }else{
                    if(upgradeInfo != null){
                        EventBus.post("new_version");
                    }
                }
            }
        };

        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {

            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };
    }


}
