package app.ui.base.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The VIP gate of the clone settings screen (brand, disguise, time travel), through the screen's
 * own presenter: a logged-out user and one whose VIP ran out are refused and offered the purchase
 * with the matching text; a VIP passes.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterVipCheckTest extends AppTestSupport {

    private static User user(int vipType, long start, long end) {
        String json = "{\"status\":200,\"data\":{\"token\":\"tk\",\"phone_bound\":false,\"vip_device_ids\":[],"
                + "\"user_info\":{\"phone_num\":\"13700000000\",\"invite_code\":\"X\"},"
                + "\"vip_info\":{\"vip_type\":" + vipType + ",\"vip_start_time\":" + start
                + ",\"vip_end_time\":" + end + "}}}";
        return new User(new Gson().fromJson(json, LoginResponse.class).getUser());
    }

    private SeparationSettingActivity openSettings() {
        return open(SeparationSettingActivity.class, new Intent(app, SeparationSettingActivity.class)
                .putExtra("extra_user_id", 0).putExtra("extra_package_name", "com.tencent.mm"));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertVipOffer(SeparationSettingActivity activity, int messageRes) {
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("vip_tips") != null);
        View dialogView = activity.tipsDialog.getDialog().getWindow().getDecorView();
        assertTrue(shows(dialogView, activity.getString(messageRes)));
    }

    @Test
    public void loggedOutUserIsOfferedVip() {
        data().clearUser();
        SeparationSettingActivity activity = openSettings();
        assertFalse(activity.presenter.isVip());
        assertFalse(activity.presenter.checkPermission("SeparationSettingDisguise"));
        assertVipOffer(activity, R.string.no_vip_tips_message);
    }

    @Test
    public void expiredVipIsOfferedRenewal() {
        long now = System.currentTimeMillis();
        data().setCurrentUser(user(1, now - 30 * DAY, now - DAY));
        SeparationSettingActivity activity = openSettings();
        assertFalse(activity.presenter.isVip());
        assertFalse(activity.presenter.checkPermission("SeparationSettingDisguise"));
        assertVipOffer(activity, R.string.expire_vip_tips_message);
    }

    @Test
    public void vipPassesWithoutOffer() {
        long now = System.currentTimeMillis();
        data().setCurrentUser(user(1, now - DAY, now + 30 * DAY));
        SeparationSettingActivity activity = openSettings();
        assertTrue(activity.presenter.isVip());
        assertTrue(activity.presenter.checkPermission("SeparationSettingDisguise"));
        // Permanent VIP holds whatever its dates say.
        data().setCurrentUser(user(2, now, now));
        assertTrue(activity.presenter.checkPermission("SeparationSettingBrandexperience"));
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("vip_tips"));
    }
}
