// Stand-in for the virtual engine's activity/service/application hook interface: the engine calls it
// around the lifecycle steps of a clone's components (clone processes only, which the stand-in
// engine never starts).
package app.host.hook;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface ActivityCallbacks {
    void beforeCreate(Activity activity);

    void afterCreate(Activity activity);

    void beforeStart(Activity activity);

    void beforeResume(Activity activity);

    void afterResume(Activity activity);

    void beforePause(Activity activity);

    void afterPause(Activity activity);

    void beforeStop(Activity activity);

    void beforeRestart(Activity activity);

    void beforeDestroy(Activity activity);

    void afterDestroy(Activity activity);

    void onBind(Intent intent);

    void onStart(Intent intent);

    void onSend(Intent intent);

    void beforeApplicationCreate(Application application);

    void afterApplicationCreate(Application application);
}
