package app.manager;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.clone.CloneCounter;
import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;
import app.lib.core.virtual.server.remote.IAppListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityLoaderImplTest extends AppTestSupport {

    private ActivityLoaderImpl loader;
    private String calcApk;

    @Before
    public void calculatorOnThePhone() throws Exception {
        calcApk = installOnPhone(CALC, "Calculator", 1, 2048, 0);
        loader = new ActivityLoaderImpl(app);
    }

    /** The picker lists the phone's own apps with their clone counts, without system apps or this app. */
    @Test
    public void picker_listsPhoneAppsWithoutSystemApps() throws Exception {
        installOnPhone("com.android.settings", "Settings", 1, 10, ApplicationInfo.FLAG_SYSTEM);
        loader.install(new AppInfoLite(CALC, calcApk, true));

        List<AppInfo> apps = loader.getInstalledApps(app, app.getPackageManager().getInstalledPackages(0), true);

        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) {
            names.add(info.getPackageName());
        }
        assertTrue(names.contains(CALC));
        assertFalse(names.contains("com.android.settings"));
        assertFalse(names.contains(app.getPackageName()));
        AppInfo calc = apps.get(names.indexOf(CALC));
        assertEquals("Calculator", calc.getName().toString());
        assertEquals(calcApk, calc.getPath());
        assertEquals(1, calc.getCloneCount());
    }

    /** Launching starts the clone's launcher activity and marks it running and opened. */
    @Test
    public void launch_startsLaunchIntent() {
        loader.install(new AppInfoLite(CALC, calcApk, true));
        Intent launch = ActivityProvider.get().getLaunchIntent(CALC, 0);

        AppDataCache.getInstance().startActivity(launch, 0);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CALC + ".MainActivity", started.getComponent().getClassName());
        assertTrue(ActivityProvider.get().isAppRunning(CALC, 0));
        assertFalse(ActivityLoaderImpl.loadInstalledApps(app).get(0).isFirstOpen());
        try {
            AppDataCache.getInstance().startActivity(launch, 3);
            fail("user 3 has no copy");
        } catch (IllegalStateException expected) {
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    /** Deleting a clone removes that copy and its data for good; listeners hear of it. */
    @Test
    public void uninstall_removesCopyAndData_andTellsListeners() {
        loader.install(new AppInfoLite(CALC, calcApk, true));
        CloneCounter.getInstance().createUser("Space 2", 2);
        ActivityProvider.get().installForUser(1, CALC, false);
        File data = new File(ActivityProvider.get().getApplicationInfo(CALC, 0).dataDir);
        assertTrue(data.isDirectory());
        List<String> removed = new ArrayList<>();
        ActivityProvider.get().registerListener(new IAppListener.SimpleListener() {
            @Override
            public void onPackageRemoved(String packageName) {
                removed.add(packageName);
            }
        });

        loader.killApp(CALC, 0);
        idle();

        assertEquals(1, removed.size());
        assertFalse(data.exists());
        restartEngine();
        List<VirtualAppInfo> clones = ActivityLoaderImpl.loadInstalledApps(app);
        assertEquals(1, clones.size());
        assertEquals(1, clones.get(0).getUserId());
    }

    /** Turning a clone's notifications off lists it as forbidden for its user only. */
    @Test
    public void notifications_disableAndEnablePerClone() {
        loader.install(new AppInfoLite(CALC, calcApk, true));
        VirtualAppManager manager = VirtualAppManager.getInstance();
        assertTrue(manager.isEnabled(CALC, 0));

        manager.disable(CALC, 0);

        assertFalse(manager.isEnabled(CALC, 0));
        assertEquals(CALC, manager.getForbiddenPackages(-1).get(0).get(0));
        assertNull(manager.getForbiddenPackages(1).get(0));
        manager.enable(CALC, 0);
        assertTrue(manager.getForbiddenPackages(-1).isEmpty());
        assertNotNull(ActivityProvider.get().getInstalledAppInfo(CALC, 0));
    }
}
