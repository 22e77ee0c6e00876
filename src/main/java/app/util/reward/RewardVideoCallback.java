package app.util.reward;

/**
 * Outcome of a reward video; RewardVideoAd2 delivers one, then drops the callback.
 */
public interface RewardVideoCallback {
    /***
     * Callback for when the ad is dismissed
     */
    void onDismiss();

    /***
     * Callback for when the ad encounters an error.
     */
    void onError();

    /***
     * Handle the reward of the ad.
     */
    void onAdReward();
}
