// Stand-in for a carrier one-key login SDK (h.h.a.a_2, its login manager), a sign-in service that
// can't run here: it reads the phone number from the carrier over mobile data, and there is no
// SIM or carrier. It answers as a phone without mobile data does: set-up works, but fetching the
// number and opening the one-key page fail. Only a test's own call (handToken) makes it hand the
// next login a carrier token, as if the user had tapped the one-key button.
package h.h.a;

import android.content.Context;

import h.h.a.i.c_2;

public class a_2 {

    /** The result code of a call that worked. */
    public static final int SUCCESS = 1000;
    /** The result code when there is no mobile data to reach the carrier over. */
    public static final int NO_MOBILE_DATA = 1023;

    /** A result of the SDK: a code and a JSON text. */
    public interface Listener {
        void a(int code, String result);
    }

    private static final a_2 INSTANCE = new a_2();
    private static String handedToken;

    public static a_2 c() {
        return INSTANCE;
    }

    /** A test's own call: the next one-key login hands this carrier token (once). */
    public static synchronized void handToken(String token) {
        handedToken = token;
    }

    private static synchronized String takeToken() {
        String token = handedToken;
        handedToken = null;
        return token;
    }

    private static synchronized boolean hasToken() {
        return handedToken != null;
    }

    /** Debug logging on or off; the stand-in logs nothing. */
    public void p(boolean debug) {
    }

    /** Set-up with the app id; answers at once. */
    public void h(Context context, String appId, Listener listener) {
        listener.a(SUCCESS, "{\"message\":\"init done\"}");
    }

    /** Pre-fetches the carrier number before the login page is opened. */
    public void e(Listener listener) {
        if (hasToken()) {
            listener.a(SUCCESS, "{\"message\":\"number ready\"}");
        } else {
            listener.a(NO_MOBILE_DATA, noMobileData());
        }
    }

    /** The look of the one-key page; the stand-in draws no page. */
    public void m(c_2 config) {
    }

    /**
     * Opens the one-key page: openListener hears whether it opened, loginListener the user's
     * login (code 1000 with {"token": ...}).
     */
    public void i(boolean finishOnLogin, Listener openListener, Listener loginListener) {
        String token = takeToken();
        if (token == null) {
            openListener.a(NO_MOBILE_DATA, noMobileData());
            return;
        }
        openListener.a(SUCCESS, "{\"message\":\"page open\"}");
        loginListener.a(SUCCESS, "{\"token\":\"" + token + "\"}");
    }

    /** Closes the one-key page; none is open here. */
    public void b() {
    }

    /** Drops the listeners of the last open; the stand-in keeps none. */
    public void j() {
    }

    private static String noMobileData() {
        return "{\"message\":\"mobile data is off: the carrier can't be asked for the number\"}";
    }
}
