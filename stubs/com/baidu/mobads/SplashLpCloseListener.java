// Stand-in for the Baidu ad SDK: splash callbacks.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onLpClosed();

    void onADLoaded();
}
