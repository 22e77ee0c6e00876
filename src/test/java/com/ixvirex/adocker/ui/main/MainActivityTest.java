package com.ixvirex.adocker.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.home.HomeFragment;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.my.PersonalCenterFragment;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;

import app.network.api.ApiServiceImpl;
import backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen after the consent was given.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    private static Fragment tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeFirstThenMyAndBackAndTheAddButtonOpensTheAppPicker() {
        MainActivity main = open(MainActivity.class);
        assertTrue(tab(main, HomeFragment.class).isVisible());
        assertNull("My is added on its first switch", tab(main, PersonalCenterFragment.class));

        click(main, R.id.btn_nav_my);
        Fragment my = tab(main, PersonalCenterFragment.class);
        assertTrue(my.isVisible());
        assertTrue(tab(main, HomeFragment.class).isHidden());
        assertEquals("logged out", main.getString(R.string.please_login), text(my.requireView(), R.id.tv_user_name_login));

        click(main, R.id.btn_nav_home);
        assertTrue(tab(main, HomeFragment.class).isVisible());
        assertTrue(my.isHidden());

        click(main, R.id.btn_nav_add);
        assertEquals(ListAppActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backOnceShowsTheHintTwiceQuicklyExits() {
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        assertEquals(main.getString(R.string.quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theNewUserWelfareDialogShowsOnce() {
        open(MainActivity.class);
        Dialog welfare = ShadowDialog.getLatestDialog();
        assertTrue(welfare.isShowing());
        assertNotNull(welfare.findViewById(R.id.ll_get_welfare));

        int shown = ShadowDialog.getShownDialogs().size();
        open(MainActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aVipWithSevenDaysLeftSeesTheExpiryBannerOnceADay() {
        boughtVipElsewhere(PHONE, 1);
        backend.letTimePass(PHONE, 23 * DAY - DAY / 24);
        MainActivity loggingIn = logInFromMyTab(PHONE);
        assertEquals("logged out when it opened", View.GONE, loggingIn.findViewById(R.id.coordinatorlayout).getVisibility());

        MainActivity first = open(MainActivity.class);
        assertEquals(View.VISIBLE, first.findViewById(R.id.coordinatorlayout).getVisibility());
        assertEquals(first.getString(R.string.expire_vip_tips), text(first, R.id.tv_expire_vip_tips));
        assertEquals(View.GONE, open(MainActivity.class).findViewById(R.id.coordinatorlayout).getVisibility());
    }

    @Test
    public void aVipWithOneDayLeftIsToldItEndsToday() {
        boughtVipElsewhere(PHONE, 1);
        backend.letTimePass(PHONE, 29 * DAY - DAY / 24);
        logInFromMyTab(PHONE);
        MainActivity main = open(MainActivity.class);
        assertEquals(main.getString(R.string.vip_expires_today), text(main, R.id.tv_expire_vip_tips));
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

        MainActivity main = open(MainActivity.class);
        await(() -> dialog(main, "declare_update") != null);
        assertFalse("accept or leave: neither Back nor a tap outside closes it",
                shadowOf(dialog(main, "declare_update").requireDialog()).isCancelable());
        click(dialog(main, "declare_update").requireView(), android.R.id.button3);
        assertEquals(2, data().getPrivacyPolicyVersion());
        assertEquals(WebActivity.class.getName(), next(main));
    }
}
