package app.system;

import com.ixvirex.adocker.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest extends AppTestSupport {

    private final StorageHelper storage = StorageHelper.getInstance();
    private File dataDir;

    @Before
    public void setUp() throws Exception {
        cloneApp(CALC, "Calculator", 1000);
        dataDir = new File(PackageHelper.getInstance().getApplicationInfo(CALC, 0, 0).dataDir);
        new File(dataDir, "databases").mkdirs();
        new File(dataDir, "cache/img").mkdirs();
        Files.write(new File(dataDir, "databases/notes.db").toPath(), new byte[300]);
        Files.write(new File(dataDir, "shared.xml").toPath(), new byte[20]);
        Files.write(new File(dataDir, "cache/a.tmp").toPath(), new byte[40]);
        Files.write(new File(dataDir, "cache/img/b.png").toPath(), new byte[60]);
    }

    /** Code is the APK, data the clone's folder without its cache; the total is their sum. */
    @Test
    public void sizes_addUp() {
        assertEquals(1000, storage.getCodeSize(CALC, 0));
        assertEquals(320, storage.getDataSize(CALC, 0));
        assertEquals(100, storage.getCacheSize(CALC, 0));
        assertEquals(1420, storage.getTotalSize(CALC, 0));
        assertEquals("another user has no copy", 0, storage.getTotalSize(CALC, 1));
    }

    /** Clearing the cache keeps the data; clearing the data empties the folder. */
    @Test
    public void clearCache_thenClearData() {
        storage.clearCache(CALC, 0);
        assertEquals(0, storage.getCacheSize(CALC, 0));
        assertEquals(320, storage.getDataSize(CALC, 0));

        storage.clearData(CALC, 0);
        assertEquals(0, storage.getDataSize(CALC, 0));
        assertTrue(dataDir.isDirectory());
        assertFalse(new File(dataDir, "databases").exists());
        assertEquals(1000, storage.getTotalSize(CALC, 0));
    }
}
