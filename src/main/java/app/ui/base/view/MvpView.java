package app.ui.base.view;

import androidx.annotation.StringRes;

import app.ui.ad.BaseAdActivity;

/**
 * What a presenter may ask of any screen. Activities (BaseAdActivity) implement the first group of
 * names; fragments (BaseFragment, BaseDialogFragment) implement the second group and hand each call
 * on to their host activity. Each name of one group defaults to its partner of the other group, so
 * a presenter may call either name on either kind of screen.
 */
public interface MvpView {

    void hideKeyboard();

    void onError(String message);

    void showErrorRes(@StringRes int resId);

    void showToast(String message);

    // Activity names (BaseAdActivity).

    default void showProgress() {
        showLoading();
    }

    default void dismissProgress() {
        hideLoading();
    }

    default void showErrorToast(String message) {
        showInfo(message);
    }

    default void showErrorToastRes(@StringRes int resId) {
        showErrorRes(resId);
    }

    default void showVipTips(BaseAdActivity.VipStatus status, String tag) {
        showFragment(status, tag);
    }

    default void openBuyVip(String tag) {
        showProgress(tag);
    }

    default void openLogin(String type, String userId) {
        showAlert(type, userId);
    }

    default boolean isNetworkAvailable() {
        return isDialogShowing();
    }

    default void dismissTipsDialog() {
        finishHost();
    }

    default void showUnknownError() {
        hideKeyboard();
    }

    default void showLoginRequired(String reason) {
        showToast(reason);
    }

    default void showLoginRequired() {
    }

    /**
     * The server refused the stored login; the user has been logged out.
     */
    default void onLoginExpired() {
        showLoginRequired((String) null);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    // Fragment names (BaseFragment, BaseDialogFragment).

    default void showLoading() {
        showProgress();
    }

    default void hideLoading() {
        dismissProgress();
    }

    default void showInfo(String message) {
        showErrorToast(message);
    }

    default void showMessageRes(@StringRes int resId) {
        showErrorRes(resId);
    }

    default void showFragment(BaseAdActivity.VipStatus status, String tag) {
        showVipTips(status, tag);
    }

    default void showProgress(String tag) {
        openBuyVip(tag);
    }

    default void showAlert(String type, String userId) {
        openLogin(type, userId);
    }

    default boolean isDialogShowing() {
        return isNetworkAvailable();
    }

    default void finishHost() {
        dismissTipsDialog();
    }

    default void showEmptyState() {
        hideKeyboard();
    }
}
