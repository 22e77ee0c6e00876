package com.ixvirex.adocker.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.network.api.ApiServiceImpl;
import jonathanfinerty.once.Once;
import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does: the backend stand-in on loopback, the main screen with its home
 * grid, taps on tiles and dialog buttons, and waits for the app's background work.
 */
public class CloneHome {
    public final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * The backend stand-in on a free loopback port, and a user who agreed to the privacy terms at
     * the first start (what the splash's agree button does) before reaching the home screen.
     */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = BackendServer.start(0);
        System.setProperty(ApiServiceImpl.BASE_URL_PROPERTY, backend.baseUrl());
        Once.markDone("show_welcome_dialog");
        ADockerApp.initSdks();
        return backend;
    }

    public <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        // The window manager shows the window (the host leaves it hidden), so animations run.
        controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
        return controller.get();
    }

    public MainActivity openMain() {
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Closes what the test opened, so no screen keeps listening to the engine afterwards. */
    public void closeAll() {
        idle();
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    public static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    public static List<VirtualAppInfo> tiles(MainActivity main) {
        return ((HomeAdapter) home(main).mLauncherView.getAdapter()).getData();
    }

    public static int tileOf(MainActivity main, String packageName, int userId) {
        List<VirtualAppInfo> tiles = tiles(main);
        for (int i = 0; i < tiles.size(); i++) {
            if (tiles.get(i).getPackageName().equals(packageName) && tiles.get(i).getUserId() == userId) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public static List<IndexAppInfo> pickerRows(ListAppActivity picker) {
        return ((BaseQuickAdapter<IndexAppInfo, ?>) picker.mRecyclerView.getAdapter()).getData();
    }

    /** The position of the picker's row labelled label, or -1. */
    public static int pickerRow(ListAppActivity picker, String label) {
        List<IndexAppInfo> rows = pickerRows(picker);
        for (int i = 0; i < rows.size(); i++) {
            if (!rows.get(i).isTitle() && label.contentEquals(rows.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Long-presses the clone's tile (user 0) and picks an entry of its menu. */
    public static void menu(MainActivity main, String packageName, int item) {
        await("the tile of " + packageName, () -> tileOf(main, packageName, 0) >= 0);
        row(home(main).mLauncherView, tileOf(main, packageName, 0)).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    /** The row's view, laid out as on screen. */
    public static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Taps the button labelled label of the dialog shown under tag. */
    public static void tapDialog(FragmentActivity activity, String tag, int label) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        View root = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        withText(root, activity.getString(label)).performClick();
        idle();
    }

    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background threads and main-thread timers run until the condition holds. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity started that matches, skipping others. */
    public static Intent awaitStarted(String what, Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        await(what, () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(next)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static Predicate<Intent> opens(Class<?> screen) {
        return intent -> intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName());
    }
}
