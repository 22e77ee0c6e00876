package com.ixvirex.adocker.ui.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;

import java.util.List;

import h.h.a.a_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from the My tab with an SMS code, or with the carrier's one-key
 * login; and the rules of the login dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    @Test
    public void phoneLoginFromTheMyTab() {
        onWifi();
        MainActivity main = openMyTab();
        click(myTab(main), R.id.im_start_login_cover);
        View login = loginDialog(main);
        assertEquals("no one-key login on Wi-Fi", View.GONE, login.findViewById(R.id.tv_flash_login).getVisibility());
        View getCode = login.findViewById(R.id.get_verified_code);

        type(login, R.id.et_phone_num, "1380013800");
        assertFalse("ten digits", getCode.isEnabled());
        type(login, R.id.et_phone_num, "12345678901");
        click(login, R.id.get_verified_code);
        assertEquals(main.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(backend.smsCode("12345678901"));

        passTime(60_000);
        type(login, R.id.et_phone_num, PHONE);
        assertTrue(getCode.isEnabled());
        click(login, R.id.get_verified_code);
        assertFalse("counting down", getCode.isEnabled());
        assertEquals(main.getString(R.string.regain_verification_code, 60), text(login, R.id.get_verified_code));
        await(() -> main.getString(R.string.verified_code_send_succeed).equals(ShadowToast.getTextOfLatestToast()));
        passTime(10_000);
        assertEquals(main.getString(R.string.regain_verification_code, 50), text(login, R.id.get_verified_code));

        String code = backend.smsCode(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(login, R.id.et_verification_code, wrong);
        await(() -> main.getString(R.string.response_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("the wrong code is cleared", "", text(login, R.id.et_verification_code));
        assertFalse(data().isLoggedIn());

        type(login, R.id.et_verification_code, code);
        await(() -> data().isLoggedIn());
        assertNull("the dialog closed", loginDialog(main));
        List<String> header = texts(myTab(main));
        assertTrue(header.toString(), header.contains(PHONE));
        assertTrue(header.toString(), header.contains(main.getString(R.string.no_vip_service)));
        assertTrue(backend.hasUser(PHONE));
    }

    @Test
    public void oneKeyLoginWithTheCarrierToken() {
        // On mobile data (the phone's default here); the carrier hands this phone's token.
        a_2.handToken(backend.oneKeyToken(PHONE));
        MainActivity main = openMyTab();
        click(myTab(main), R.id.im_start_login_cover);
        await(() -> data().isLoggedIn());
        assertEquals(PHONE, data().getUser().getPhoneNum());
        assertNull(loginDialog(main));
        assertTrue(texts(myTab(main)).contains(PHONE));
    }

    @Test
    public void withoutTheCarrierTheFormShowsAndARefusedTokenLogsNoOneIn() {
        MainActivity main = openMyTab();
        click(myTab(main), R.id.im_start_login_cover);
        View login = loginDialog(main);
        assertEquals(main.getString(R.string.flash_login_start_error), ShadowToast.getTextOfLatestToast());
        View form = login.findViewById(R.id.activity_main);
        assertEquals(View.VISIBLE, form.getVisibility());

        a_2.handToken("a-token-the-backend-never-issued");
        click(login, R.id.tv_flash_login);
        await(() -> form.getVisibility() == View.VISIBLE);
        assertFalse(data().isLoggedIn());
        assertTrue("still open", loginDialog(main) != null);
    }

    @Test
    public void aSecondCodeWithinTheMinuteIsRefusedAndAUsedCodeToo() {
        MainActivity main = logInFromMyTab(PHONE);
        String used = backend.smsCode(PHONE);

        data().clearUser();
        click(myTab(main), R.id.im_start_login_cover);
        View login = loginDialog(main);
        assertEquals("the last phone is filled in", PHONE, text(login, R.id.et_phone_num));
        type(login, R.id.et_verification_code, used.substring(0, 5));
        idle();
        assertFalse("five digits send nothing", data().isLoggedIn());
        type(login, R.id.et_verification_code, used);
        await(() -> main.getString(R.string.verification_code_is_in_use).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(data().isLoggedIn());

        // A used code does not hold back a new one; but a second request within the minute does,
        // though the phone's countdown is over.
        click(login, R.id.get_verified_code);
        await(() -> !used.equals(backend.smsCode(PHONE)));
        passTime(60_000);
        click(login, R.id.get_verified_code);
        await(() -> main.getString(R.string.repeated_successful_response_codes).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noBackendTheCodeIsNotSent() {
        onWifi();
        backend.stop();
        MainActivity main = openMyTab();
        click(myTab(main), R.id.im_start_login_cover);
        View login = loginDialog(main);
        type(login, R.id.et_phone_num, PHONE);
        click(login, R.id.get_verified_code);
        await(() -> main.getString(R.string.verified_code_send_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
