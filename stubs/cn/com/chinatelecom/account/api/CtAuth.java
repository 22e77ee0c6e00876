// Stand-in for the China Telecom account (one-click login) SDK: its entry point, holding the app context it was
// initialised with.
package cn.com.chinatelecom.account.api;

import android.content.Context;

public class CtAuth {
    public static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }
}
