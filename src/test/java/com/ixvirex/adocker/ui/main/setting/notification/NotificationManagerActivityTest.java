package com.ixvirex.adocker.ui.main.setting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.setting.SettingsScreens;

import app.core.ipc.ActivityProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 9, job 5: a clone's notifications forbidden and allowed again from its switch.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerActivityTest extends SettingsScreens {
    private static final String PKG = "com.example.noisy";

    @Test
    public void switchOff_forbidsTheClonesNotifications_switchOnAllowsThem() throws Exception {
        cloneApp(PKG, "Noisy", 100);
        NotificationManagerActivity screen = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        RecyclerView list = screen.findViewById(android.R.id.list);
        await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        CompoundButton toggle = row(list, 0).findViewById(R.id.switch_app);
        assertTrue("allowed at first", toggle.isChecked());

        toggle.performClick();
        idle();
        assertTrue(ActivityProvider.get().isNotificationForbidden(PKG, 0));
        assertFalse(((CompoundButton) row(list, 0).findViewById(R.id.switch_app)).isChecked());

        row(list, 0).findViewById(R.id.switch_app).performClick();
        idle();
        assertFalse(ActivityProvider.get().isNotificationForbidden(PKG, 0));
        assertTrue(((CompoundButton) row(list, 0).findViewById(R.id.switch_app)).isChecked());

        // A new visit shows what was kept.
        ActivityProvider.get().setNotificationForbidden(PKG, 0, true);
        NotificationManagerActivity again = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        RecyclerView list2 = again.findViewById(android.R.id.list);
        await(() -> ((BaseQuickAdapter<?, ?>) list2.getAdapter()).getData().size() == 1);
        assertEquals(false, ((CompoundButton) row(list2, 0).findViewById(R.id.switch_app)).isChecked());
    }
}
