package com.ixvirex.adocker.ui.main.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.text.format.DateFormat;
import android.view.View;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.vip.buy.BuyVipActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import app.network.api.ApiHeaders;
import app.network.error.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log out and delete the account, bind an invite code, the My tab's header
 * and VIP rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    @Test
    public void logOutThenDeleteTheAccountInMoreSettings() {
        MainActivity main = logInFromMyTab(PHONE);
        String token = data().getUser().getToken();

        MoreSettingActivity more = openMoreSettings(main);
        click(more, R.id.tv_out_login);
        tapDialog(more, "logout", android.R.id.button3);
        await(() -> !data().isLoggedIn());
        assertTrue(more.isFinishing());
        assertTrue(texts(myTab(main)).contains(main.getString(R.string.please_login)));
        assertTrue("logging out keeps the account", backend.hasUser(PHONE));
        try {
            apiAs(token).getInviteUserInfo(new ApiHeaders(token)).blockingGet();
            fail("the token still works");
        } catch (RuntimeException e) {
            assertEquals(401, ((ApiException) e.getCause()).getErrorCode());
        }

        click(myTab(main), R.id.im_start_login_cover);
        logInWithCode(main, PHONE);
        more = openMoreSettings(main);
        click(more, R.id.tv_setting_delete_account);
        tapDialog(more, "cancel_account", android.R.id.button3);
        await(() -> !data().isLoggedIn());
        assertFalse("the account is gone", backend.hasUser(PHONE));
    }

    @Test
    public void bindAFriendsInviteCodeThenGetTheWelfare() {
        String friend = logsInElsewhere(FRIEND);
        String friendsCode = apiAs(friend).getInviteUserInfo(new ApiHeaders(friend)).blockingGet().getInviteCode();
        MainActivity main = logInFromMyTab(PHONE);

        click(myTab(main), R.id.tv_personal_center_bind_invite_code);
        View bind = dialog(main, "BindInviteCodeDialogFragment").requireView();
        View button = bind.findViewById(R.id.btn_bind);
        assertFalse("nothing typed", button.isEnabled());
        type(bind, R.id.et_name, "ABC23");
        click(bind, R.id.btn_bind);
        assertEquals(main.getString(R.string.invite_code_format_is_not_correct), ShadowToast.getTextOfLatestToast());

        // Codes are never made of these characters: the backend knows no such code.
        type(bind, R.id.et_name, "000000");
        click(bind, R.id.btn_bind);
        await(() -> "no such invite code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(main.getString(R.string.binding), text(bind, R.id.btn_bind));

        type(bind, R.id.et_name, friendsCode);
        click(bind, R.id.btn_bind);
        await(() -> main.getString(R.string.get_welfar).equals(text(bind, R.id.btn_bind)));
        assertTrue(texts(myTab(main)).contains(main.getString(R.string.is_binding)));
        assertEquals(1, apiAs(friend).getInviteUserInfo(new ApiHeaders(friend)).blockingGet().getTotalCount());
        click(bind, R.id.btn_bind);
        assertEquals(ShareActivity.class.getName(), next(main));
    }

    @Test
    public void theHeaderFollowsLoginAndVipAndTheVipRowsOpenOnlyForAVip() {
        boughtVipElsewhere(PHONE, 1);
        onWifi();
        MainActivity main = openMyTab();
        View my = myTab(main);
        assertTrue(texts(my).contains(main.getString(R.string.no_login_suer)));
        click(my, R.id.tv_personal_busy_in_disguise);
        tapDialog(main, "vip_tips", android.R.id.button3);
        assertEquals("not a VIP: buy", BuyVipActivity.class.getName(), next(main));

        click(my, R.id.im_start_login_cover);
        logInWithCode(main, PHONE);
        String until = String.format(main.getString(R.string.expire_time), DateFormat.format(
                main.getString(R.string.vip_time_date_format), data().getUser().getVipEndTime()).toString());
        assertTrue(texts(my).toString(), texts(my).contains(until));
        assertTrue(texts(my).contains(PHONE));
        click(my, R.id.tv_personal_busy_in_disguise);
        assertEquals(SeparationDisguiseActivity.class.getName(), next(main));
    }
}
