/*
 * Configures the external SDKs at startup: share credentials and file providers for WeChat and QQ,
 * Umeng pre-initialisation and initialisation, the app's own Analytics initialisation, and push
 * registration. Each method is an independent static with no shared state. The Umeng key, channel
 * and secret come from CommonUtils.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import app.common.CommonUtils;
import app.client.core.util.debug.log.Logger;

public class SdkInitializer {

    public static void configurePlatformShare() {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.ixvirex.adocker.pro.fileprovider");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.ixvirex.adocker.pro.fileprovider");
    }

    public static void initAnalytics() {
        Analytics.initAnalytics();
    }

    public static void initUmeng(Context context) {
        // Umeng logging is switched off before init runs, so it applies from the start.
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, 1, CommonUtils.getUmengSecretKey(context));
    }

    public static void preInitUmeng(Context context) {
        UMConfigure.preInit(context, CommonUtils.getUmengAppKey(context), CommonUtils.getUmengChannel(context));
    }

    public static void registerPush(Application context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("com.ixvirex.adocker");
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.log("ADocker",  "register success\uFF1AdeviceToken\uFF1A-------->  " + deviceToken);
            }


            @Override
            public void onFailure(String s, String s1) {
                Logger.log("ADocker",  "register failed\uFF1A-------->  s:" + s + ",s1:" + s1);

            }

        });
    }
}
