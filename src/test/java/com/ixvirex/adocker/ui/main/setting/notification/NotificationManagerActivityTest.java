package com.ixvirex.adocker.ui.main.setting.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;

import app.core.ipc.ActivityProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A clone's notifications forbidden and allowed again from its switch.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationManagerActivityTest extends AppTestSupport {
    private static final String PKG = "com.example.noisy";

    @Test
    public void switchOff_forbidsTheClonesNotifications_switchOnAllowsThem() throws Exception {
        cloneApp(PKG, "Noisy", 100);
        NotificationManagerActivity screen = open(NotificationManagerActivity.class);
        RecyclerView list = screen.findViewById(android.R.id.list);
        await(() -> items(list).size() == 1);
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
        NotificationManagerActivity again = open(NotificationManagerActivity.class);
        RecyclerView list2 = again.findViewById(android.R.id.list);
        await(() -> items(list2).size() == 1);
        assertEquals(false, ((CompoundButton) row(list2, 0).findViewById(R.id.switch_app)).isChecked());
    }
}
