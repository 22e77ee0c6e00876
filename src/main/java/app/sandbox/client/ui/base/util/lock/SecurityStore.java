package app.sandbox.client.ui.base.util.lock;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.ui.base.widgets.pattern.PatternView;

import app.storage.Prefs;

import java.util.List;

/**
 * The app lock's settings, kept in preferences: whether the lock is on, the pattern (as
 * PatternUtils writes it) and the security answer (the birthday that resets a forgotten pattern).
 */
public final class SecurityStore {
    private static final String PREFS_NAME = "security_store";
    private static final String KEY_LOCK_ENABLED = "lock_enabled";
    private static final String KEY_PATTERN = "pattern";
    private static final String KEY_SECURITY_ANSWER = "security_answer";

    private SecurityStore() {
    }

    private static Prefs prefs() {
        return Prefs.open(ADockerApp.getApp(), PREFS_NAME);
    }

    /** The lock is on and a pattern is stored to check against. */
    public static boolean isLockPatternSet() {
        return prefs().getBoolean(KEY_LOCK_ENABLED, false) && !getPattern().isEmpty();
    }

    public static boolean isGranted() {
        return isLockPatternSet();
    }

    public static void setLockEnabled(boolean enabled) {
        prefs().putBoolean(KEY_LOCK_ENABLED, enabled);
    }

    /** size is the grid's width, passed on to PatternUtils. */
    public static void savePattern(List<PatternView.PatternCell> pattern, int size) {
        prefs().putString(KEY_PATTERN, PatternUtils.patternToString(pattern, size));
    }

    /** "" when none is stored. */
    public static String getPattern() {
        return prefs().getString(KEY_PATTERN, "");
    }

    public static void setPassword(String password) {
        prefs().putString(KEY_SECURITY_ANSWER, password);
    }

    /** "" when none is stored. */
    public static String getPassword() {
        return prefs().getString(KEY_SECURITY_ANSWER, "");
    }

    public static String getSecurityAnswer() {
        return getPassword();
    }
}
