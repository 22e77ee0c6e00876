package com.ixvirex.adocker.ui.main.setting.disguise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;

import app.cache.CachedAppInfo;
import core.lib.app.util.crop.CropContract;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A clone's icon and name disguised, on its row, the Home tile and the shortcut.
 */
@RunWith(RobolectricTestRunner.class)
public class SeparationDisguiseActivityTest extends AppTestSupport {
    private static final String PKG = "com.example.disguised";

    private SeparationDisguiseActivity screen;
    private RecyclerView list;

    @Before
    public void openTheScreen() throws Exception {
        agreeOnFirstStart();
        cloneApp(PKG, "Notes", 100);
        screen = open(SeparationDisguiseActivity.class);
        list = screen.findViewById(R.id.recyclerView);
        await(() -> items(list).size() == 1);
    }

    private DisguiseDialogFragment openDialog() {
        row(list, 0).findViewById(R.id.img_disguise).performClick();
        idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DisguiseDialogFragment) return (DisguiseDialogFragment) f;
        }
        throw new AssertionError("no disguise dialog");
    }

    /** What the database keeps for the clone, read off the main thread as the app reads it. */
    private static CachedAppInfo stored() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> data().find(PKG, 0)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String homeTile() {
        return text(tile(open(MainActivity.class), PKG), R.id.tv_app_name);
    }

    private static String pinnedLabel() {
        List<ShortcutInfo> pinned = ADockerApp.getApp().getSystemService(ShortcutManager.class).getPinnedShortcuts();
        return pinned.get(pinned.size() - 1).getShortLabel().toString();
    }

    @Test
    public void builtInDisguise_namesRowHomeAndShortcut_resetRestoresTheOriginal() throws Exception {
        DisguiseDialogFragment dialog = openDialog();
        row(dialog.mRecyclerView, 2).performClick();
        String clock = screen.getString(R.string.disguise_app_clock);
        assertEquals(clock, dialog.mDisguiseEditText.getText().toString());
        dialog.mDisguiseConfirm.performClick();
        idle();

        assertEquals(clock, text(row(list, 0), R.id.name_disguise));
        assertEquals(clock, pinnedLabel());
        await(() -> stored() != null && clock.equals(stored().getLabel()));
        assertEquals(2, stored().getSortIndex());
        assertEquals(clock, homeTile());

        openDialog().mDisguiseReset.performClick();
        idle();
        assertEquals(screen.getString(R.string.separation_not_disguise), text(row(list, 0), R.id.name_disguise));
        assertTrue(pinnedLabel().startsWith("Notes"));
        await(() -> stored().getLabel() == null);
        assertEquals("Notes", homeTile());
    }

    /** The last cell picks an image, has it cropped, and the cropped image becomes the icon. */
    @Test
    public void customImage_isPickedCroppedAndUsedWithTheTypedName() throws Exception {
        DisguiseDialogFragment dialog = openDialog();
        int custom = dialog.mRecyclerView.getAdapter().getItemCount() - 1;
        row(dialog.mRecyclerView, custom).performClick();
        idle();

        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(screen.getCacheDir(), "face.png");
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();

        dialog.mDisguiseEditText.setText("Mine");
        dialog.mDisguiseConfirm.performClick();
        idle();
        View row = row(list, 0);
        assertEquals("Mine", text(row, R.id.name_disguise));
        assertEquals("Mine", pinnedLabel());
        await(() -> stored() != null && "Mine".equals(stored().getLabel()));
        assertEquals(custom, stored().getSortIndex());
        assertNotNull(stored().getIcon());
    }

    /** Without a crop the selection stays where it was. */
    @Test
    public void cancelledPick_keepsTheOriginal() {
        DisguiseDialogFragment dialog = openDialog();
        row(dialog.mRecyclerView, dialog.mRecyclerView.getAdapter().getItemCount() - 1).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        idle();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
            assertNotEquals("no crop without an image", CropContract.ACTION_CROP, next.intent.getAction());
        }
        // Nothing chosen and the name kept: confirming acts as a reset.
        dialog.mDisguiseConfirm.performClick();
        idle();
        assertEquals(screen.getString(R.string.separation_not_disguise), text(row(list, 0), R.id.name_disguise));
    }
}
