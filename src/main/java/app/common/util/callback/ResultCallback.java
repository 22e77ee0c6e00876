package app.common.util.callback;

/**
 * Receives the result of an asynchronous lookup.
 */
public interface ResultCallback<T> {
    void callback(T result);
}
