/*
 * Holds one action back until its owner can safely run it, or runs it at once.
 */
package app.ui.base;

public class PendingRunner {
    private Action pending;

    public void runWhenSafe(boolean runLater, Action action) {
        if (runLater) {
            // A later deferred action replaces an earlier one.
            pending = action;
        } else {
            action.call();
        }
    }

    public void runPending() {
        Action action = pending;
        if (action != null) {
            action.call();
            pending = null;
        }
    }

    public interface Action {
        void call();
    }
}
