package app.core.cache;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.entity.BaseAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import app.clone.CloneCounter;
import app.core.ipc.ActivityProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppDataCacheTest extends AppTestSupport {

    private final AppDataCache cache = AppDataCache.getInstance();

    /** A locked clone asks for the pattern until it is confirmed, and again once it stopped. */
    @Test
    public void lock_asksUntilConfirmed_andAgainAfterStop() throws Exception {
        cloneApp(CALC, "Calculator", 100);
        cache.setSeparationFlag(CALC, 0, true);

        assertTrue(cache.isLocked(CALC, 0));
        assertTrue(cache.isAppLockEnabled(CALC, 0));
        assertFalse("the other copy is not locked", cache.isAppLockEnabled(CALC, 1));

        cache.setCurrentUser(CALC, 0);
        assertFalse(cache.isAppLockEnabled(CALC, 0));
        assertFalse(cache.isPackageMaybeRunning(CALC, 0));

        cache.startActivity(ActivityProvider.get().getLaunchIntent(CALC, 0), 0);
        ActivityProvider.get().killApp(CALC, 0);
        idle();
        assertTrue(cache.isAppLockEnabled(CALC, 0));

        cache.setCurrentUser(CALC, 0);
        cache.lockPackage(CALC, 0);
        assertTrue(cache.isPackageMaybeRunning(CALC, 0));
    }

    /** The lock list and the per-clone switch share one lock set, kept across restarts. */
    @Test
    public void lockSet_updateAndClear() {
        cache.updateAppLock(CALC, 0, true);
        cache.updateAppLock(NOTES, 1, true);
        restartEngine();

        assertEquals(new HashSet<>(Arrays.asList(new BaseAppInfo(CALC, 0), new BaseAppInfo(NOTES, 1))),
                new HashSet<>(cache.getLockedApps()));
        assertTrue(cache.getSeparationFlag(NOTES, 1));

        cache.setSeparationFlag(NOTES, 1, false);
        assertFalse(cache.isLocked(NOTES, 1));
        cache.clearLockedApps();
        assertTrue(cache.getLockedApps().isEmpty());
        assertFalse(cache.isAppLockEnabled(CALC, 0));
    }

    /** White-listed clones are kept per user and protected from cleaning; running ones report their size. */
    @Test
    public void whiteList_perUser_andRunningSizes() throws Exception {
        cloneApp(CALC, "Calculator", 3 * 1024);
        cloneApp(NOTES, "Notes", 5 * 1024);
        CloneCounter.getInstance().createUser("Space 2", 2);
        ActivityProvider.get().installForUser(1, NOTES, false);

        cache.addWhiteListItem(CALC, 0);
        cache.addWhiteListItem(NOTES, 1);
        cache.addWhiteListItem(NOTES, 1);

        assertEquals(2, cache.getWhiteList(-1).size());
        assertEquals(Collections.singletonList(new BaseAppInfo(NOTES, 1)), cache.getWhiteList(1));
        assertEquals(cache.getWhiteList(-1), cache.getProtectedApps(-1));
        cache.removeWhiteListItem(CALC, 0);
        assertEquals(Collections.singletonList(new BaseAppInfo(NOTES, 1)), cache.getProtectedApps(-1));

        cache.startActivity(ActivityProvider.get().getLaunchIntent(CALC, 0), 0);
        cache.startActivity(ActivityProvider.get().getLaunchIntent(NOTES, 1), 1);
        Map<BaseAppInfo, Integer> sizes = cache.getRunningAppSizes(-1);
        assertEquals(Integer.valueOf(3), sizes.get(new BaseAppInfo(CALC, 0)));
        assertEquals(Integer.valueOf(5), sizes.get(new BaseAppInfo(NOTES, 1)));
        assertEquals(1, cache.getRunningAppSizes(1).size());
    }
}
