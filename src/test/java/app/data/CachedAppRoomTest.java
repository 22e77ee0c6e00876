package app.data;

import com.ixvirex.adocker.AppTestSupport;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cache.CachedAppInfo;
import app.di.component.DaggerAppComponent;
import app.di.module.AppModule;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Cached app rows (a clone's label, icon and status) stored and read through the app's data
 * manager, over the Room database.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedAppRoomTest extends AppTestSupport {

    private DataManager dataManager;

    @Before
    public void setUp() {
        dataManager = DaggerAppComponent.builder()
                .appModule(new AppModule(app)).build().provideRepository();
    }

    private static CachedAppInfo row(String pkg, int userId, String label, int status) {
        CachedAppInfo info = new CachedAppInfo(pkg, userId);
        info.setLabel(label);
        info.setStatus(status);
        info.setIcon(new byte[]{1, 2, (byte) userId});
        return info;
    }

    @Test
    public void rowsAreKeptPerPackageAndUser() {
        // Like the presenters, every call runs on the io scheduler (Room refuses the main thread).
        dataManager.insertAllAsync(row("com.tencent.mm", 0, "WeChat", 1),
                row("com.tencent.mm", 10, "WeChat 2", 2)).subscribeOn(Schedulers.io()).blockingFirst();

        assertEquals(2, dataManager.getAllAsync().subscribeOn(Schedulers.io()).blockingFirst().size());
        CachedAppInfo second = find("com.tencent.mm", 10);
        assertEquals("WeChat 2", second.getLabel());
        assertEquals(2, second.getStatus());
        assertArrayEquals(new byte[]{1, 2, 10}, second.getIcon());

        // Storing the same package and user again replaces the row.
        dataManager.insertAllAsync(row("com.tencent.mm", 10, "Work chat", 3)).subscribeOn(Schedulers.io()).blockingFirst();
        List<CachedAppInfo> all = dataManager.getAllAsync().subscribeOn(Schedulers.io()).blockingFirst();
        assertEquals(2, all.size());
        assertEquals("Work chat", find("com.tencent.mm", 10).getLabel());

        assertEquals(Integer.valueOf(1),
                dataManager.deleteByPackageAsync("com.tencent.mm", 0).subscribeOn(Schedulers.io()).blockingFirst());
        assertNull(find("com.tencent.mm", 0));
        assertEquals(1, dataManager.getAllAsync().subscribeOn(Schedulers.io()).blockingFirst().size());
    }

    private CachedAppInfo find(String pkg, int userId) {
        List<CachedAppInfo> found = dataManager.findAsync(pkg, userId).subscribeOn(Schedulers.io()).toList().blockingGet();
        return found.isEmpty() ? null : found.get(0);
    }
}
