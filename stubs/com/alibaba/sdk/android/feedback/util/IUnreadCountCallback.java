// Stand-in for Alibaba's feedback SDK (a service that can't be had here): the unread-count callback.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
    void onSuccess(int count);

    void onError(int code, String message);
}
