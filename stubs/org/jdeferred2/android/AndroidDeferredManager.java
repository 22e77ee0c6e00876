// Stand-in for org.jdeferred2.android.AndroidDeferredManager (jdeferred's Android module, not served):
// runs the task through jdeferred-core's DefaultDeferredManager on its background executor and hands
// the outcome on to the callbacks on the main thread, as the Android module does by default.
package org.jdeferred2.android;

import android.os.Handler;
import android.os.Looper;

import org.jdeferred2.Promise;
import org.jdeferred2.impl.DefaultDeferredManager;
import org.jdeferred2.impl.DeferredObject;

import java.util.concurrent.Callable;

public class AndroidDeferredManager extends DefaultDeferredManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Promise<Void, Throwable, Void> when(Runnable runnable) {
        return onMainThread(super.when(runnable));
    }

    @Override
    public <D> Promise<D, Throwable, Void> when(Callable<D> callable) {
        return onMainThread(super.when(callable));
    }

    /** A promise that settles on the main thread once the given one has settled. */
    private <D, F, P> Promise<D, F, P> onMainThread(Promise<D, F, P> promise) {
        DeferredObject<D, F, P> deferred = new DeferredObject<>();
        promise.done(result -> mainHandler.post(() -> deferred.resolve(result)))
                .fail(failure -> mainHandler.post(() -> deferred.reject(failure)))
                .progress(progress -> mainHandler.post(() -> deferred.notify(progress)));
        return deferred.promise();
    }
}
