// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): where and how a click happened, sent
// with click monitors.
package com.fenvezo.union.core;

public class ClickInfo {
    private final int downX, downY, upX, upY, width, height;
    private final long clickMs, showMs;

    public ClickInfo(int downX, int downY, int upX, int upY, int width, int height, long clickMs, long showMs) {
        this.downX = downX;
        this.downY = downY;
        this.upX = upX;
        this.upY = upY;
        this.width = width;
        this.height = height;
        this.clickMs = clickMs;
        this.showMs = showMs;
    }

    public String toQuery() {
        return "down_x=" + downX + "&down_y=" + downY + "&up_x=" + upX + "&up_y=" + upY + "&w=" + width + "&h=" + height
                + "&click_ms=" + clickMs + "&show_ms=" + showMs;
    }
}
