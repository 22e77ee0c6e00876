// Stand-in for the app's callback that the virtual engine calls around a clone's application start
// in a clone process; the stand-in engine starts no clone process, so it only keeps the context.
package app.shell.core.feature.virtual.hook;

import android.content.Context;

public class AppCallback {
    private final Context context;

    public AppCallback(Context context) {
        this.context = context;
    }
}
