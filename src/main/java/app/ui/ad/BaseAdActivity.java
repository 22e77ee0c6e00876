/*
 * Provides an abstract activity base that subclasses extend to get splash and interstitial ads,
 * VIP purchase prompts, progress and watch-ad dialogs, toasts, snackbars and permission helpers.
 * onCreate builds the dependency component, locks portrait and reports the page open, while
 * onStart and onStop register and unregister a receiver for system dialog closes. showSplashAd
 * creates a splash ad and posts a 3000 ms timeout on the shared Handler; ad callbacks, the skip
 * button and onDestroy remove that timeout. The active flag is cleared on back press and state
 * save and set again in onStart, and it decides whether dialog fragments are shown. Subclasses
 * supply getPageName, which tags reports and dialogs, and refreshVipState.
 */
package app.ui.ad;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.Unbinder;

import com.fenvezo.polyunion.listener.AdViewListener;
import com.fenvezo.polyunion.view.AdRequestConfig;
import com.fenvezo.polyunion.view.AdView;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.google.android.material.snackbar.Snackbar;
import com.umeng.message.PushAgent;

import app.ads.AdManager;
import app.analytics.AppEventTracker;
import app.util.reward.AdShowListener;
import app.util.reward.SimpleCallback;
import app.common.CommonUtils;
import app.config.AdConfig;
import app.di.component.ActivityComponent;
import app.di.component.ComponentImpl;
import app.di.module.ActivityModule;
import app.helper.AppLauncher;
import app.helper.NavigationUtils;
import app.client.core.util.debug.log.Logger;
import app.ui.base.view.MvpView;
import app.network.NetworkUtils;
import app.receiver.CloseDialogReceiver;
import app.ui.base.BaseFragment;
import app.ui.dialog.AdDialog;
import app.ui.remind.DialogBuilder;
import app.wrapper.ContextWrapperFactory;

/**
 * Base activity handling splash and interstitial ads, VIP prompts, dialogs and toasts.
 */
public abstract class BaseAdActivity extends AppCompatActivity implements MvpView, BaseFragment.Callbacks {
  private final String tag = "ADocker" + BaseAdActivity.class.getSimpleName();
  /**
   * Binding handed in through setUnbinder and released in onDestroy; it stays null if a subclass
   * never sets it.
   */
  private Unbinder unbinder;
  /**
   * Bound to the looper of the thread that constructs the activity, so the timeout runnable runs
   * on that thread.
   */
  private final Handler handler = new Handler();
  /**
   * Public handles to the two ad views; the destroy methods call onDestroyAd and reset them to
   * null, and hasSplashAd reports whether splashAd is set.
   */
  public AdView splashAd;
  public AdView interstitialAd;
  /**
   * Timeout task posted by showSplashAd; it calls cancelTimeout, and it is removed when the splash
   * ad shows, fails, is dismissed or skipped, and in onDestroy.
   */
  private final Runnable timeoutRunnable = this::cancelTimeout;
  /**
   * Set to true when the splash ad reports a click; this class never sets it back to false.
   */
  public boolean adClicked = false;
  /**
   * False after a back press or state save and true again in onStart; showDialogFragmentWithTag
   * shows nothing while it is false.
   */
  private boolean active = true;
  /**
   * Created on the first registerCloseReceiver call and reused for every later registration.
   */
  private CloseDialogReceiver closeReceiver = null;
  /**
   * Null until onCreate builds it, so getComponent returns null before then.
   */
  private ActivityComponent component;
  private AdDialog watchAdDialog;
  private ProgressDialog progressDialog;

  /**
   * Holds the most recent VIP tips dialog so dismissTipsDialog can close it; each showVipTips call
   * replaces it.
   */
  public DialogBuilder tipsDialog;

  /**
   * Names the page in analytics reports and logs, and serves as the default dialog fragment tag;
   * it is called from super.onCreate through initPushAgent, so it must work before the subclass's
   * own onCreate body runs.
   */
  public abstract String getPageName();

  public abstract void refreshVipState();

  public enum VipStatus {
    NO_VIP, EXPIRE_VIP, VIP
  }

  /**
   * Maps a status to a message string resource; VIP has no case of its own and falls to default,
   * so VIP and NO_VIP both yield no_vip_tips_message, while only EXPIRE_VIP yields
   * expire_vip_tips_message.
   */
  public static int getVipTipsMessage(VipStatus vipStatus) {
    int msg;
    switch (vipStatus) {
      case EXPIRE_VIP:
        msg = R.string.expire_vip_tips_message;
        break;
      case NO_VIP:
      default:
        msg = R.string.no_vip_tips_message;
        break;
    }
    return msg;
  }

  private void hideSplashAd() {
    if (splashAd != null)
      splashAd.setVisibility(View.GONE);
  }

  /**
   * Skip-button handler: it stops the pending timeout, opens the VIP purchase page tagged
   * SplashAds and finishes this activity, leaving the page behind the splash ad.
   */
  private void onSkipClicked(View view) {
    handler.removeCallbacks(timeoutRunnable);
    openBuyVip("SplashAds");
    finish();
  }

  /**
   * Builds an interstitial request for a fixed slot and creates its view; the ad is shown from
   * onAdReady as soon as it loads, so no separate show call is needed.
   */
  public void loadInterstitialAd() {
    AdRequestConfig adRequestConfig =
        new AdRequestConfig.Builder()
            .AdSize(20151020)
            .slotId("s6a7d9de4")
            .widthDp(300)
            .heightDp(0)
            .requestTimeOutMillis(3200L)
            .gdtSplashTimeoutMillis(3200)
            .toutiaoSplashTimeoutMillis(3200)
            .widthPX(AdManager.getInterstitialWidth())
            .heightPX(AdManager.getBannerHeight())
            .build();
    interstitialAd = new AdView(BaseAdActivity.this, adRequestConfig);
    interstitialAd.setListener(new AdViewListener() {
      @Override
      public void onAdFailed(String error) {
      }

      @Override
      public void onAdReady() {
        // Because of this null check, a ready callback that arrives after destroyInterstitialAd
        // has cleared the field shows nothing.
        if (interstitialAd != null) {
          interstitialAd.showInterstialAd();
        }
      }

      @Override
      public void onAdShow() {
        AdConfig.reportAdShow(3, 100);
      }

      @Override
      public void onAdClick(String s) {
      }

      @Override
      public void onAdDismissed(String s) {
      }

      @Override
      public void onAdSwitch() {
      }
    });
  }

  /**
   * Positive button of the VIP tips dialog; the tag passed to showVipTips becomes the purchase
   * page's source tag.
   */
  private void onVipTipsPositive(String tag, DialogBuilder dialog, int which) {
    openBuyVip(tag);
  }

  private void onVipTipsNegative(DialogBuilder dialog, int which) {
    dismissTipsDialog();
  }

  @Override
  public void showVipTips(VipStatus vipStatus, String tag) {
    // The title argument is 0 and the buttons are go_to_buy and cancel; the dialog goes through
    // showDialogFragmentWithTag with tag vip_tips, so it is skipped while the activity is
    // inactive, yet tipsDialog is still replaced.
    DialogBuilder.Builder builder =
        DialogBuilder.create(
            this,
            0,
            getVipTipsMessage(vipStatus),
            R.string.go_to_buy,
            (dialog, which) -> onVipTipsPositive(tag, dialog, which),
            android.R.string.cancel,
            (dialog, which) -> onVipTipsNegative(dialog, which));
    builder.setPositiveColor(R.color.color_03DD7F);
    tipsDialog = builder.build();
    showDialogFragmentWithTag(tipsDialog, "vip_tips");
  }

  @Override
  public void openBuyVip(String tag) {
    startActivity(BuyVipActivity.newIntent(this, tag));
  }

  public void showWatchAdDialog(@StringRes int dialogTitleResId, @StringRes int msgResId, final AdShowListener adShowListener) {
    // Passes no pass callback, so the pass button here only dismisses the dialog.
    showWatchAdDialogWithCallbacks(dialogTitleResId, msgResId, adShowListener, null);
  }

  public void showWatchAdDialogWithCallbacks(@StringRes int dialogTitleResId, @StringRes int msgResId, final AdShowListener adShowListener, final SimpleCallback passCallback) {
    // Built with setCancelable(false); each button dismisses the dialog first and then invokes its
    // callback when that callback is non-null.
    watchAdDialog = new AdDialog.Builder(this)
        .setText(R.id.title, getText(dialogTitleResId))
        .setText(R.id.message, getText(msgResId))
        .setLayout(R.layout.dialog_watch_ad)
        .setOnClickListener(R.id.bt_watch_ad, new android.view.View.OnClickListener() {
          @Override
          public void onClick(View view) {
            watchAdDialog.dismiss();
            if (adShowListener != null) adShowListener.onAdShow();
          }
        })
        .setOnClickListener(R.id.bt_pass_ad, new android.view.View.OnClickListener() {
          @Override
          public void onClick(View view) {
            watchAdDialog.dismiss();
            if (passCallback != null) passCallback.invoke();
          }
        })
        .setCancelable(false)
        .show();
  }

  /**
   * Returns false without requesting anything when AdConfig refuses another show of type 1 under
   * maxShowCount, or when the layout lacks ad_container. Otherwise it reveals the container and
   * skip view, arms the 3000 ms timeout, reports AdCreate and starts the request.
   */
  public boolean showSplashAd(final String adsId, int maxShowCount, int adSize) {
    if (!AdConfig.canShowAd(1, maxShowCount)) {
      return false;
    }
    RelativeLayout container = findViewById(R.id.ad_container);
    if (container == null) {
      Logger.info("FenvezoAd", "FenvezoAdContainer is null,create ads failed!");
      cancelTimeout();
      return false;
    }
    container.setVisibility(View.VISIBLE);
    View skipView = findViewById(R.id.vip_no_ads);
    // The skip view is optional; without it the splash ends only through ad callbacks or the
    // timeout.
    if (skipView != null) {
      skipView.setVisibility(View.VISIBLE);
      skipView.setOnClickListener(view -> onSkipClicked(view));
    }
    // The 3000 ms timeout is shorter than the 3200 ms request timeouts configured below.
    handler.postDelayed(timeoutRunnable, 3000L);
    Logger.info("AppConfig", "create ad(%s,%s,%s)", 1, adsId, getPageName());
    // Width comes from the screen and height from AdManager's banner height; the container is
    // passed so the ad renders into it.
    AdRequestConfig adRequestConfig = new AdRequestConfig.Builder()
        .AdSize(adSize)
        .slotId(adsId)
        .requestTimeOutMillis(3200L)
        .gdtSplashTimeoutMillis(3200)
        .toutiaoSplashTimeoutMillis(3200)
        .widthPX(AdManager.getScreenWidth())
        .heightPX(AdManager.getBannerHeight())
        .splashContainer(container)
        .build();
    AppEventTracker.reportUseAdState(adsId, 1, getPageName(), "AdCreate");
    splashAd = new AdView(this, adRequestConfig);
    splashAd.setListener(new AdViewListener() {
      @Override
      public void onAdShow() {
        // Once the ad is showing the timeout is no longer needed, so it is removed before the show
        // is reported.
        handler.removeCallbacks(timeoutRunnable);
        AdConfig.reportAdShowByName(1, BaseAdActivity.this.getPageName());
        AppEventTracker.reportUseAdState(adsId, 1, BaseAdActivity.this.getPageName(), "AdShow");
        Logger.info("FenvezoAd", "onAdShow type = %s, page = %s", "splash", BaseAdActivity.this.getPageName());
      }

      @Override
      public void onAdSwitch() {
        Logger.info("FenvezoAd", "onAdSwitch page = %s", BaseAdActivity.this.getPageName());
        AppEventTracker.reportUseAdState(adsId, 1, BaseAdActivity.this.getPageName(), "AdSwitch");

      }

      @Override
      public void onAdFailed(String s) {
        Logger.info("FenvezoAd", "onAdReady page = %s", BaseAdActivity.this.getPageName());
        AppEventTracker.reportUseAdState(adsId, 1, BaseAdActivity.this.getPageName(), "AdFailed");
        Logger.info("FenvezoAd", "onAdFailed %s,page = %s", s, BaseAdActivity.this.getPageName());
        cancelTimeout();
      }

      @Override
      public void onAdDismissed(String s) {
        AppEventTracker.reportUseAdState(adsId, 1, BaseAdActivity.this.getPageName(), "AdDismissed");
        Logger.info("FenvezoAd", "onAdDismissed page = %s", BaseAdActivity.this.getPageName());
        // Dismissal hides splashAd's view but keeps the object until destroySplashAd runs, so
        // hasSplashAd stays true.
        hideSplashAd();
        cancelTimeout();
      }

      @Override
      public void onAdClick(String s) {
        Logger.info("FenvezoAd", "onAdClick page = %s", BaseAdActivity.this.getPageName());
        BaseAdActivity.this.adClicked = true;
        AppEventTracker.reportUseAdState(adsId, 1, BaseAdActivity.this.getPageName(), "AdClick");

      }

      @Override
      public void onAdReady() {
        Logger.info("FenvezoAd", "onAdReady page = %s", BaseAdActivity.this.getPageName());
      }
    });
    // True means the request was started, not that an ad has been shown.
    return true;
  }

  /**
   * A second call does nothing, because the first call leaves the field null; destroySplashAd
   * works the same way.
   */
  public void destroyInterstitialAd() {
    if (interstitialAd != null) {
      interstitialAd.onDestroyAd();
      interstitialAd = null;
    }
  }

  public void destroySplashAd() {
    if (splashAd != null) {
      splashAd.onDestroyAd();
      splashAd = null;
    }
  }

  public boolean hasSplashAd() {
    return splashAd != null;
  }

  @Override
  public void dismissProgress() {
    // Cancels only a dialog that is still showing; an IllegalArgumentException from cancel is
    // printed and swallowed, so callers such as onDestroy continue.
    if (progressDialog != null && progressDialog.isShowing()) {
      try {
        progressDialog.cancel();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onError(String message) {
    // A null message falls back to the generic some_error string; showErrorToast applies the same
    // fallback.
    if (message != null) {
      showToast(message);
    } else {
      showToast(getString(R.string.some_error));
    }
  }

  @Override
  public void showProgress() {
    // Closes any earlier dialog first, so only the newest one is referenced and later dismissed.
    dismissProgress();
    progressDialog = CommonUtils.showProgressDialog(this);
  }

  @Override
  public void hideKeyboard() {
    // Nothing happens unless some view holds focus, because that view's window token is needed to
    // hide the input method.
    View view = this.getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  @Override
  public void openLogin(String type, String userID) {
    // type and userID are ignored; both overloads, showLoginRequired(String) and showUnknownError
    // end in this same login dialog.
    LoginDialogFragment.show2(this);
  }

  public void openLogin() { openLogin(null, null); }

  public void showToastRes(@StringRes int resourceId) {
    showToast(getString(resourceId));
  }

  public void showToast(String message) {
    // Uses the application context, while showErrorToast uses the activity as its context.
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showErrorToastRes(@StringRes int resourceId) {
    showErrorToast(getString(resourceId));
  }

  @Override
  public void showErrorToast(String message) {
    if (message != null) {
      Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(this, getString(R.string.some_error), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showErrorRes(@StringRes int resourceId) {
    onError(getString(resourceId));
  }

  public void showSnackbarRes(@StringRes int resourceId) {
    showSnackbar(getString(resourceId));
  }

  @TargetApi(Build.VERSION_CODES.M)
  public boolean hasPermission(String permission) {
    // Below API 23 runtime permissions do not exist, so it returns true; from API 23 on it asks
    // checkSelfPermission.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
        (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
  }

  public void showSnackbar(String message) {
    // Anchors on the content view and recolors the material library's snackbar_text view to white
    // before showing.
    final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
    final TextView snackbarActionTextView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
    snackbarActionTextView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
    snackbar.show();
  }

  @Override
  public void showLoginRequired(String reason) {
    openLogin(reason, null);
  }

  public ActivityComponent getComponent() {
    return component;
  }

  public void setupWindow() {
    NavigationUtils.setTranslucent(this);
    NavigationUtils.setColor(this, -1);
  }

  public boolean isActive() {
    return active;
  }

  @Override
  public void attachBaseContext(Context newBase) {
    // The wrapped context replaces newBase before super stores it, so the activity's later
    // resource lookups go through the wrapper.
    super.attachBaseContext(ContextWrapperFactory.wrap(newBase));
  }

  /**
   * Removes the pending splash timeout; it is also the body of timeoutRunnable, and it is called
   * on splash failure, on dismissal and when the container is missing.
   */
  public void cancelTimeout() {
    handler.removeCallbacks(timeoutRunnable);
    if (isFinishing()) {

    }
  }

  public void initPushAgent() {
    // Reports the page open under getPageName before starting the push agent.
    AppEventTracker.reportOpenPageCount(getPageName());
    PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
    mPushAgent.onAppStart();
  }

  @Override
  public void onBackPressed() {
    // Cleared before super handles the press, so later dialog requests are skipped.
    active = false;
    super.onBackPressed();
  }

  /**
   * Registers on every call, always with the same receiver instance; onStart and onStop keep
   * registration and unregistration paired.
   */
  public void registerCloseReceiver(Context context) {
    if (closeReceiver == null) {
      closeReceiver = new CloseDialogReceiver();
    }
    IntentFilter closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    context.registerReceiver(closeReceiver, closeFilter);
  }

  @TargetApi(Build.VERSION_CODES.M)
  public void requestPermissionsCompat(@NonNull String[] permissions, int requestCode) {
    // Below API 23 nothing is requested and no result callback follows; hasPermission already
    // reports true there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      requestPermissions(permissions, requestCode);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Window setup runs right after super.onCreate, before the component is built and the
    // orientation is locked.
    setupWindow();
    // Requires the application object to be an ADockerApp, or the cast throws ClassCastException.
    component = ComponentImpl
        .builder()
        .activityModule(new ActivityModule(this))
        .appComponent(((ADockerApp) getApplication()).getComponent())
        .build();
    // Goes through this class's override, so the portrait lock is skipped when the window is
    // translucent.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    initPushAgent();
  }

  @Override
  public void onDestroy() {
    // The progress dialog is closed and bindings released before super; the timeout and both ads
    // are torn down after it.
    dismissProgress();
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
    handler.removeCallbacks(timeoutRunnable);
    destroySplashAd();
    destroyInterstitialAd();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Marked inactive because fragment transactions committed after state saving throw, and
    // showDialogFragmentWithTag checks this flag.
    active = false;
    super.onSaveInstanceState(outState);
  }

  @Override
  public boolean isNetworkAvailable() {
    return NetworkUtils.isNetworkConnected(getApplicationContext());
  }

  @Override
  public void onStart() {
    super.onStart();
    registerCloseReceiver(this);
    // Reactivated only after the receiver is registered.
    active = true;
  }

  @Override
  public void onStop() {
    super.onStop();
    unregisterCloseReceiver(this);
  }

  @Override
  public void dismissTipsDialog() {
    if (tipsDialog != null)
      tipsDialog.dismiss();
  }

  public void unregisterCloseReceiver(Context context) {
    // Guards only against a receiver that was never created; onStart and onStop keep the calls
    // paired.
    if (closeReceiver != null) {
      context.unregisterReceiver(closeReceiver);
    }
  }

  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    // Returns early without calling super when AppLauncher reports a translucent window, so the
    // requested orientation is dropped.
    if (AppLauncher.isWindowTranslucent(this)) {
      Logger.warn("ADocker", "avoid requesting orientation at Oreo.");
      return;
    }
    super.setRequestedOrientation(requestedOrientation);
  }

  public void showDialogFragment(DialogFragment dialogFragment) {
    // Uses the page name as the fragment tag.
    showDialogFragmentWithTag(dialogFragment, getPageName());
  }

  public void showDialogFragmentWithTag(DialogFragment dialogFragment, String tag) {
    // Shows nothing, with no callback or log, while active is false.
    if (active)
      dialogFragment.show(getSupportFragmentManager(), tag);
  }

  public void setUnbinder(Unbinder unbinder) {
    this.unbinder = unbinder;
  }


  @Override
  public void showLoginRequired() {
  }

  @Override
  public void showUnknownError() {
    // Routes to showLoginRequired with reason dst_unknown, which opens the login dialog.
    showLoginRequired("dst_unknown");
  }

  @Override
  public void showMessage(String message) {

  }
}
