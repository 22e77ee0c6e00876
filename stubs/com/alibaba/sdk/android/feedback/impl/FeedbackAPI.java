// Stand-in for Alibaba's feedback SDK (a service that can't be had here): it opens a plain feedback
// screen (FeedbackActivity) with the user's nick; no replies ever arrive, so the unread count is 0.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {

    private static Context context;
    static String userNick;

    public static void init(Application application, String key, String secret) {
        context = application;
    }

    public static void setBackIcon(int resId) {
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
        if (context != null) {
            context.startActivity(new Intent(context, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        if (context == null) {
            callback.onError(-1, "feedback not initialised");
        } else {
            callback.onSuccess(0);
        }
    }
}
