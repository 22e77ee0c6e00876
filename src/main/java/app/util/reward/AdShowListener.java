/*
 * Declares one no-argument callback, onAdShow, for implementers to receive.
 */
package app.util.reward;

public interface AdShowListener {

    void onAdShow();
}
