package app.core.lib.ui.base.widget.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * An overlay window over the whole screen: initView adds the subclass's content view to the
 * window manager with the subclass's layout parameters, dismiss removes it and then calls
 * onDismiss. With setCancelableOutside(true), a touch outside the content dismisses it.
 */
public abstract class FullScreenDialog {
    private final Context context;
    private final WindowManager windowManager;
    private FrameLayout container;
    private boolean cancelableOutside;
    private boolean showing;

    public FullScreenDialog(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public abstract WindowManager.LayoutParams createLayoutParams();

    public abstract View createContentView(LayoutInflater inflater);

    public void initView() {
        container = new FrameLayout(context);
        View content = createContentView(LayoutInflater.from(context));
        container.addView(content);
        container.setOnTouchListener((v, event) -> onOutsideTouch(event));
        windowManager.addView(container, createLayoutParams());
        showing = true;
    }

    private boolean onOutsideTouch(MotionEvent event) {
        if (cancelableOutside && event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return cancelableOutside;
    }

    public void setCancelableOutside(boolean cancelable) {
        this.cancelableOutside = cancelable;
    }

    public void dismiss() {
        if (showing) {
            showing = false;
            windowManager.removeView(container);
            onDismiss();
        }
    }

    public void onDismiss() {
    }
}
