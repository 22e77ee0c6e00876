// Stand-in for the app's callback that the virtual engine calls around a clone's application start
// in a clone process; the stand-in engine starts no clone process, so it is never called.
package app.shell.core.feature.virtual.hook;

import android.content.Context;

public class AppCallback {
    public AppCallback(Context context) {
    }
}
