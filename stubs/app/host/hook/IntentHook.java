// Stand-in for the virtual engine's hook that gets an intent meant for a clone, with where the start
// came from.
package app.host.hook;

import android.content.Intent;

public interface IntentHook {
    /** Where a clone's start came from: the app's own screens or a home-screen shortcut. */
    enum LaunchSource {
        ADocker, Shortcut
    }

    void redirect(Intent intent, int userId, LaunchSource source);
}
