/*
 * Implements ActivityCallbacks by writing one info log line per event and doing nothing else. It
 * keeps no state, so call order does not matter. Activity and application events log the object
 * itself, while onBind, onStart and onSend log the Intent.
 */
package app.util.hook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.host.hook.ActivityCallbacks;
import app.client.core.util.debug.log.Logger;

/**
 * Activity events share the ADocker_CPA tag. Create, resume, pause and destroy have both before
 * and after hooks, while start, restart and stop have only before hooks.
 */
public class ActivityTransitionLogger implements ActivityCallbacks {
    @Override
    public void beforeStop(Activity activity) {
        Logger.info("ADocker_CPA", "before %s stop", activity);
    }

    @Override
    public void beforeResume(Activity activity) {
        Logger.info("ADocker_CPA", "before %s resume", activity);
    }

    @Override
    public void afterResume(Activity activity) {
        Logger.info("ADocker_CPA", "after %s resume", activity);
    }

    @Override
    public void beforeRestart(Activity activity) {
        Logger.info("ADocker_CPA", "before %s restart", activity);
    }

    @Override
    public void beforePause(Activity activity) {
        Logger.info("ADocker_CPA", "before %s pause", activity);
    }

    @Override
    public void beforeDestroy(Activity activity) {
        Logger.info("ADocker_CPA", "before %s destroy", activity);
    }

    @Override
    public void beforeStart(Activity activity) {
        Logger.info("ADocker_CPA", "before %s start", activity);
    }

    @Override
    public void afterPause(Activity activity) {
        Logger.info("ADocker_CPA", "after %s pause", activity);
    }

    /**
     * onBind and onStart log under ADocker_CPS, which keeps intent events apart from activity
     * events.
     */
    @Override
    public void onBind(Intent intent) {
        Logger.info("ADocker_CPS", "on bind %s", intent);
    }

    @Override
    public void onStart(Intent intent) {
        Logger.info("ADocker_CPS", "on start %s", intent);
    }

    @Override
    public void beforeCreate(Activity activity) {
        Logger.info("ADocker_CPA", "before %s create", activity);
    }

    @Override
    public void afterCreate(Activity activity) {
        Logger.info("ADocker_CPA", "after %s create", activity);
    }

    /**
     * Application create events, both before and after, log under ADocker_CP.
     */
    @Override
    public void afterApplicationCreate(Application application) {
        Logger.info("ADocker_CP", "after application %s create", application);
    }

    @Override
    public void afterDestroy(Activity activity) {
        Logger.info("ADocker_CPA", "after %s destroy", activity);
    }

    /**
     * onSend logs under its own tag, ADocker_CPB.
     */
    @Override
    public void onSend(Intent intent) {
        Logger.info("ADocker_CPB", "on send %s", intent);
    }

    @Override
    public void beforeApplicationCreate(Application application) {
        Logger.info("ADocker_CP", "before application %s create", application);
    }
}
