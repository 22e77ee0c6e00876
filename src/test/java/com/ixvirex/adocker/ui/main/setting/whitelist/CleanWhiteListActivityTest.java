package com.ixvirex.adocker.ui.main.setting.whitelist;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;

import app.core.cache.AppDataCache;
import app.core.ipc.ActivityProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The cleanup white list, across its two tabs, and the cleanup sparing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanWhiteListActivityTest extends AppTestSupport {
    private static final String KEPT = "com.example.kept";
    private static final String OTHER = "com.example.other";

    private static RecyclerView tab(CleanWhiteListActivity screen, boolean whiteList) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof CleanWhiteListFragment && f.requireArguments().getBoolean("white_list") == whiteList) {
                return f.requireView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab");
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : items(list)) {
            names.add(((CleanWhiteListContact.AppData) item).getPackageName());
        }
        return names;
    }

    @Test
    public void addedCloneMovesToTheWhiteListTab_cleanupSparesIt_removedMovesBack() throws Exception {
        cloneApp(KEPT, "Kept", 100);
        cloneApp(OTHER, "Other", 100);
        ActivityProvider.get().startActivity(ActivityProvider.get().getLaunchIntent(KEPT, 0), 0);
        ActivityProvider.get().startActivity(ActivityProvider.get().getLaunchIntent(OTHER, 0), 0);

        CleanWhiteListActivity screen = open(CleanWhiteListActivity.class);
        await(() -> names(tab(screen, false)).size() == 2);
        assertTrue(names(tab(screen, true)).isEmpty());

        RecyclerView others = tab(screen, false);
        row(others, names(others).indexOf(KEPT)).performClick();
        await(() -> names(tab(screen, true)).equals(Collections.singletonList(KEPT))
                && names(tab(screen, false)).equals(Collections.singletonList(OTHER)));

        open(CleanupActivity.class);
        await(() -> !ActivityProvider.get().isAppRunning(OTHER, 0));
        assertTrue(ActivityProvider.get().isAppRunning(KEPT, 0));

        row(tab(screen, true), 0).performClick();
        await(() -> names(tab(screen, true)).isEmpty() && names(tab(screen, false)).size() == 2);
        assertTrue(AppDataCache.getInstance().getWhiteList(-1).isEmpty());
    }
}
