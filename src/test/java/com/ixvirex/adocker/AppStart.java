package com.ixvirex.adocker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvezo.server.StrategyServer;
import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.network.api.ApiServiceImpl;
import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric as the phone, the backend and ad-strategy stand-ins on
 * free loopback ports, then the launcher (SplashActivity) started as a phone starts it, the
 * Application first. Prints what the screen shows and writes it to target/screenshot.png.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        StrategyServer strategy = new StrategyServer(0);
        strategy.load("stubs/com/fenvezo/server/strategy-slots.json");
        System.setProperty(ApiServiceImpl.BASE_URL_PROPERTY, backend.baseUrl());
        System.setProperty("fenvezo.strategy.url", strategy.strategyUrl());
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            List<View> windows = rootViews();
            StringBuilder shown = new StringBuilder("== What the screen shows ==\n");
            for (View window : windows) {
                describe(window, shown);
            }
            System.out.println(shown);
            File png = new File("target/screenshot.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                screenshot(windows).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            backend.stop();
            strategy.stop();
        }
    }

    /** The windows on the screen, bottom first (the activity, then its dialogs). */
    @SuppressWarnings("unchecked")
    private static List<View> rootViews() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = new ArrayList<>((List<View>) views.get(instance));
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        return windows;
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().toString().trim();
            if (s.isEmpty() && view instanceof EditText && text.getHint() != null) {
                s = "(" + text.getHint() + ")";
            }
            if (view instanceof CompoundButton) {
                s = (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") + s;
            }
            if (!s.isEmpty()) {
                out.append(view.getClass().getSimpleName()).append(": ").append(s.replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    private static Bitmap screenshot(List<View> windows) {
        View base = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        base.draw(canvas);
        for (View window : windows.subList(1, windows.size())) {
            ViewGroup.LayoutParams lp = window.getLayoutParams();
            if (lp instanceof WindowManager.LayoutParams
                    && (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * ((WindowManager.LayoutParams) lp).dimAmount), 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate((base.getWidth() - window.getWidth()) / 2f, (base.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        return bitmap;
    }
}
