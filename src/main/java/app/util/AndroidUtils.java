/*
 * Static Android helpers that share one deferred manager and one Handler bound to the main looper.
 * runOnMain and runDelayed both queue tasks on that Handler, so a task posted by a caller already
 * on the main thread runs later, not inline.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import org.jdeferred2.android.AndroidDeferredManager;

public class AndroidUtils {
  private static final AndroidDeferredManager deferredManager = new AndroidDeferredManager();
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static AndroidDeferredManager getDeferredManager() {
    return deferredManager;
  }

  /**
   * The float result is truncated by the int cast: 3 dp at density 1.5 gives 4.5 and returns 4.
   */
  public static int dipToPx(Context context, int dp) {
    Resources r = context.getResources();
    return (int)TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        r.getDisplayMetrics());
  }

  public static void runOnMain(Runnable task) {
    mainHandler.post(task);
  }

  public static void runDelayed(long delayMillis, Runnable task) {
    mainHandler.postDelayed(task, delayMillis);
  }

  /**
   * An interrupt ends the sleep early; the exception is printed, not rethrown, and Thread.sleep
   * has already cleared the interrupt flag.
   */
  public static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
