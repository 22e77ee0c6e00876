// Stand-in for the FENVEZO ad network's ad side (fetching and rendering its ads): the reward video player's setting whether
// closing before the end asks first (the stand-in player never asks).
package com.fenvezo.union;

public final class RewardVideoActivity {
    public static boolean isShowDialog;

    private RewardVideoActivity() {
    }
}
