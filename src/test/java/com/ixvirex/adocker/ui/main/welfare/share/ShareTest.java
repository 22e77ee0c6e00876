package com.ixvirex.adocker.ui.main.welfare.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite count, days earned and code; sharing the invite page; copying the
 * code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    private static void shareTo(ShareActivity share, int platform) {
        click(share, R.id.btn_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), platform);
    }

    @Test
    public void invitesShareToQqAndCopyTheCode() throws Exception {
        MainActivity main = logInFromMyTab(PHONE);
        String code = data().getUser().getInviteCode();
        apiAs(logsInElsewhere(FRIEND)).bindInvite(new BoundInviteRequest(code)).blockingGet();

        ShareActivity share = open(ShareActivity.class);
        View screen = share.getWindow().getDecorView();
        await(() -> texts(screen).contains(String.format(main.getString(R.string.invite_total_count), 1)));
        assertTrue(texts(screen).contains(String.format(main.getString(R.string.invite_get_vip_time), 7)));
        assertTrue(texts(screen).contains(String.format(main.getString(R.string.click_on_the_copy_invitation_code), code)));

        installOnPhone("com.tencent.mobileqq", "QQ", 1, 1, 0);
        shareTo(share, R.id.social_share_qq);
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT),
                sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("memberFree.html?invite_code=" + code));
        assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        shareTo(share, R.id.social_share_pyq);
        assertEquals("no WeChat on this phone", main.getString(R.string.no_wechat_installed), ShadowToast.getTextOfLatestToast());
        Intent none = shadowOf(share).getNextStartedActivity();
        assertTrue("nothing sent", none == null || !Intent.ACTION_SEND.equals(none.getAction()));

        click(screen, R.id.tv_copy_invite);
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.invite_code_copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutItAsksForLoginAndFillsInOnceLoggedIn() {
        onWifi();
        MainActivity main = openMyTab();
        ShareActivity share = open(ShareActivity.class);
        await(() -> loginDialog(share) != null);
        logInWithCode(share, PHONE);
        String code = data().getUser().getInviteCode();
        View screen = share.getWindow().getDecorView();
        await(() -> texts(screen).contains(String.format(main.getString(R.string.click_on_the_copy_invitation_code), code)));
        assertEquals(View.VISIBLE, share.findViewById(R.id.tv_copy_invite).getVisibility());
    }
}
