package app.wrapper;

import android.content.Context;

/**
 * Gives each screen its base context. The app changes nothing in it, so the context is handed on
 * as it is.
 */
public class ContextWrapperFactory {
    public static Context wrap(Context base) {
        return base;
    }
}
