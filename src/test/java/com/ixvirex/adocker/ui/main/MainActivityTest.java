package com.ixvirex.adocker.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvirex.adocker.AppStartSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.data.DataManager;
import app.network.api.ApiServiceImpl;
import backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 5, jobs 4-5: the main screen after the consent was given.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppStartSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    private static ActivityController<MainActivity> launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static Fragment tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void homeFirstThenMyAndBackAndTheAddButtonOpensTheAppPicker() {
        MainActivity main = launchMain().get();
        idle();
        assertTrue(tab(main, HomeFragment.class).isVisible());
        assertNull("My is added on its first switch", tab(main, PersonalCenterFragment.class));

        click(main.getWindow().getDecorView(), R.id.btn_nav_my);
        Fragment my = tab(main, PersonalCenterFragment.class);
        assertTrue(my.isVisible());
        assertTrue(tab(main, HomeFragment.class).isHidden());
        // Logged out: the header asks to log in.
        assertEquals(main.getString(R.string.please_login),
                ((TextView) my.requireView().findViewById(R.id.tv_user_name_login)).getText().toString());
        assertEquals(main.getString(R.string.no_login_suer),
                ((TextView) my.requireView().findViewById(R.id.tv_vip_center_isvip)).getText().toString());

        click(main.getWindow().getDecorView(), R.id.btn_nav_home);
        assertTrue(tab(main, HomeFragment.class).isVisible());
        assertTrue(my.isHidden());

        click(main.getWindow().getDecorView(), R.id.btn_nav_add);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ListAppActivity.class.getName(), picker.intent.getComponent().getClassName());
    }

    @Test
    public void backOnceShowsTheHintTwiceQuicklyExits() {
        MainActivity main = launchMain().get();
        main.onBackPressed();
        assertEquals(main.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNewUserWelfareDialogShowsOnce() {
        ActivityController<MainActivity> first = launchMain();
        Dialog welfare = ShadowDialog.getLatestDialog();
        assertNotNull(welfare);
        assertTrue(welfare.isShowing());
        assertNotNull(welfare.findViewById(R.id.ll_get_welfare));
        first.pause().stop().destroy();

        int shown = ShadowDialog.getShownDialogs().size();
        launchMain();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aVipWithSevenDaysLeftSeesTheExpiryBannerOnceADay() {
        User user = new User();
        user.setLoggedInMode(DataManager.LoginMode.LOGGED_IN_MODE_SERVER);
        user.setVipMode(DataManager.VipMode.COMMON_VIP);
        user.setVipStartTime(System.currentTimeMillis() - 23 * 86400000L);
        user.setVipEndTime(System.currentTimeMillis() + 7 * 86400000L + 3600000L);
        data().setCurrentUser(user);

        ActivityController<MainActivity> first = launchMain();
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.coordinatorlayout).getVisibility());
        assertEquals(first.get().getString(R.string.expire_vip_tips),
                ((TextView) first.get().findViewById(R.id.tv_expire_vip_tips)).getText().toString());
        first.pause().stop().destroy();

        MainActivity again = launchMain().get();
        assertEquals(View.GONE, again.findViewById(R.id.coordinatorlayout).getVisibility());
    }

    @Test
    public void aRaisedPrivacyVersionShowsTheUpdateDialog() throws Exception {
        // A backend whose privacy text is at version 2; the app has seen version 1.
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/backend/backend-data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement text : json.getAsJsonArray("privacy")) {
            if ("privacy".equals(text.getAsJsonObject().get("title").getAsString())) {
                text.getAsJsonObject().addProperty("version", 2);
            }
        }
        File raised = File.createTempFile("backend-data", ".json");
        Files.write(raised.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        backend.stop();
        System.setProperty(BackendServer.DATA_PROPERTY, raised.getPath());
        try {
            backend = BackendServer.start(0);
        } finally {
            System.clearProperty(BackendServer.DATA_PROPERTY);
            raised.delete();
        }
        System.setProperty(ApiServiceImpl.BASE_URL_PROPERTY, backend.baseUrl());

        MainActivity main = launchMain().get();
        await(() -> dialog(main, "declare_update") != null);
        click(dialog(main, "declare_update").requireView(), android.R.id.button3);
        assertEquals(2, data().getPrivacyPolicyVersion());
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
