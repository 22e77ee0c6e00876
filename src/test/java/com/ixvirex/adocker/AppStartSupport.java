package com.ixvirex.adocker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.config.AppConfig;
import app.data.DataManager;
import app.network.api.ApiServiceImpl;
import backend.BackendServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Runs the app as a phone does (ADockerApp, then the launcher) with the backend stand-in on a free
 * loopback port.
 */
public abstract class AppStartSupport {
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.start(0);
        System.setProperty(ApiServiceImpl.BASE_URL_PROPERTY, backend.baseUrl());
        // A new process holds no config; static state outlives one Robolectric test.
        AppConfig.resetAll();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(ApiServiceImpl.BASE_URL_PROPERTY);
    }

    protected static DataManager data() {
        return ADockerApp.getApp().getUserManager();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while background work (network, io scheduler) goes on, up to 10 s. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The screen class that the activity started last, or null. */
    protected static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static DialogFragment dialog(FragmentActivity activity, String tag) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static SplashActivity launchSplash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** First start: the consent dialog, its box ticked, agree. Returns the intent that follows. */
    protected static Intent agreeOnFirstStart() {
        SplashActivity splash = launchSplash();
        DialogFragment declare = dialog(splash, "declare");
        assertNotNull("the consent dialog", declare);
        declare.requireView().findViewById(R.id.checkbox).performClick();
        click(declare.requireView(), android.R.id.button3);
        return shadowOf(splash).getNextStartedActivity();
    }
}
