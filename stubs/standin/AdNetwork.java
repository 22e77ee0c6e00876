// Stand-in for the ad networks' servers and players (Pangle, GDT, Kuaishou, Sogou, Baidu and the
// app's own FENVEZO network): which apps were initialised and which slots have no fill, answered on
// the main thread, and a plain placeholder ad view that shows, can be clicked and closed.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class AdNetwork {
    public static final String TOUTIAO = "toutiao", GDT = "gdt", KUAISHOU = "kuaishou", SOUGOU = "sougou",
            BAIDU = "baidu", FENVEZO = "fenvezo";
    /** View ids of a placeholder's ad area and close control. */
    public static final int BODY_ID = 0x0ad00001, CLOSE_ID = 0x0ad00002;
    /** How long a placeholder video plays, and a splash stays, in ms. */
    public static final long VIDEO_MS = 3000, SPLASH_MS = 5000;

    private static final Map<String, String> appIds = new ConcurrentHashMap<>();
    private static final Set<String> noFill = ConcurrentHashMap.newKeySet();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Events of the placeholder ad views (shown, clicked, closed), for a human or a test to follow. */
    public interface Events {
        void onShow();

        void onClick();

        void onClose();
    }

    /** Events of a placeholder video: Events plus the end of playback. */
    public interface VideoEvents extends Events {
        void onComplete();
    }

    public static void init(String network, String appId) {
        if (appId != null) {
            appIds.put(network, appId);
        }
    }

    /** A test's own call: the network has (no) ad for this slot. */
    public static void setNoFill(String network, String slotId, boolean none) {
        if (none) {
            noFill.add(network + "/" + slotId);
        } else {
            noFill.remove(network + "/" + slotId);
        }
    }

    /** A test's own call: every slot has fill again. */
    public static void reset() {
        noFill.clear();
    }

    /** Null when the network fills the slot, else why it does not. */
    private static String check(String network, String slotId) {
        if (!FENVEZO.equals(network) && !SOUGOU.equals(network) && !appIds.containsKey(network)) {
            return "sdk not initialised";
        }
        if (slotId == null || slotId.trim().isEmpty()) {
            return "invalid slot id";
        }
        return noFill.contains(network + "/" + slotId) ? "no ad" : null;
    }

    /** Checks the slot now and answers on the main thread: failed(why) when the network does not fill it, else filled. */
    public static void load(String network, String slotId, Consumer<String> failed, Runnable filled) {
        final String error = check(network, slotId);
        post(() -> {
            if (error != null) failed.accept(error);
            else filled.run();
        });
    }

    /** count ads (at least one), each made by make. */
    public static <T> List<T> ads(int count, Supplier<T> make) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) ads.add(make.get());
        return ads;
    }

    /** Events that run show, click and close. */
    public static Events events(Runnable show, Runnable click, Runnable close) {
        return new Events() {
            public void onShow() {
                show.run();
            }

            public void onClick() {
                click.run();
            }

            public void onClose() {
                close.run();
            }
        };
    }

    /** VideoEvents that run show, click, complete and close. */
    public static VideoEvents video(Runnable show, Runnable click, Runnable complete, Runnable close) {
        return new VideoEvents() {
            public void onShow() {
                show.run();
            }

            public void onClick() {
                click.run();
            }

            public void onComplete() {
                complete.run();
            }

            public void onClose() {
                close.run();
            }
        };
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** Runs task now when view is attached to a window, else once when it is attached (a self-render ad's showing). */
    public static void whenAttached(View view, final Runnable task) {
        if (view.isAttachedToWindow()) {
            task.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A solid placeholder with the network's name; shown once attached, closed by its "×". */
    public static FrameLayout placeholder(Context context, String network, final Events events) {
        FrameLayout root = new FrameLayout(context);
        TextView body = new TextView(context);
        body.setId(BODY_ID);
        body.setText("Ad · " + network);
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setBackgroundColor(colorOf(network));
        body.setMinHeight(120);
        root.addView(body, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setId(CLOSE_ID);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setBackgroundColor(Color.WHITE);
        close.setPadding(16, 4, 16, 4);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (events != null) {
            body.setOnClickListener(v -> events.onClick());
            close.setOnClickListener(v -> events.onClose());
            root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private boolean shown;

                @Override
                public void onViewAttachedToWindow(final View v) {
                    post(() -> {
                        if (!shown && v.isAttachedToWindow()) {
                            shown = true;
                            events.onShow();
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return root;
    }

    /**
     * Shows a full-screen placeholder (interstitial or video). A video (events a VideoEvents)
     * completes after VIDEO_MS; "×" closes the dialog.
     */
    public static Dialog showFullScreen(Context context, String network, final Events events) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        final Runnable complete = () -> ((VideoEvents) events).onComplete();
        dialog.setContentView(placeholder(context, network, events(() -> {
            events.onShow();
            if (events instanceof VideoEvents) {
                postDelayed(complete, VIDEO_MS);
            }
        }, events::onClick, () -> {
            cancel(complete);
            dialog.dismiss();
            events.onClose();
        })));
        dialog.show();
        return dialog;
    }

    private static int colorOf(String network) {
        switch (network) {
            case TOUTIAO:
                return Color.rgb(0xC6, 0x28, 0x28);
            case GDT:
                return Color.rgb(0x15, 0x65, 0xC0);
            case KUAISHOU:
                return Color.rgb(0xE6, 0x51, 0x00);
            case SOUGOU:
                return Color.rgb(0x6A, 0x1B, 0x9A);
            case BAIDU:
                return Color.rgb(0x1A, 0x23, 0x7E);
            default:
                return Color.rgb(0x2E, 0x7D, 0x32);
        }
    }
}
