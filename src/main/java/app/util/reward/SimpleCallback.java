/*
 * Declares a single callback method, invoke, with no arguments or result.
 */
package app.util.reward;

public interface SimpleCallback {
    void invoke();
}
