package app.login.quick;

import h.h.a.a_2;

/**
 * The app's entry to the carrier one-key login SDK outside the login dialog.
 */
public class OneKeyLoginManager {

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the carrier for the phone number ahead of the login dialog, so that one-key login opens
     * faster; the callback hears the SDK's code and result.
     */
    public void preGetCode(a_2.Listener callback) {
        a_2.c().e(callback);
    }
}
