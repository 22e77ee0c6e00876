package com.ixvirex.adocker.ui.main.welfare.praise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixvirex.adocker.AppTestSupport;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Upload a screenshot of a review; the backend's review decides.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest extends AppTestSupport {

    @Before
    public void consentGiven() {
        agreeOnFirstStart();
    }

    private MainActivity loggedIn() {
        MainActivity main = logInFromMyTab(PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return main;
    }

    private static PraiseActivity openPraise(MainActivity main) {
        return open(PraiseActivity.class, PraiseActivity.createIntent(main));
    }

    private static String status(PraiseActivity praise) {
        return text(praise, R.id.praise_verity_text);
    }

    /** Taps upload and picks this file in the gallery. */
    private static void pick(PraiseActivity praise, File file) {
        click(praise, R.id.upload_praise_img_btn);
        ShadowActivity.IntentForResult picker = shadowOf(praise).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(praise).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private File screenshot() throws Exception {
        File png = new File(app.getCacheDir(), "review.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    @Test
    public void uploadAScreenshotThenTheReviewVerifiesIt() throws Exception {
        MainActivity main = loggedIn();
        PraiseActivity praise = openPraise(main);
        pick(praise, screenshot());
        assertEquals("pending while it uploads", praise.getString(R.string.praise_verity), status(praise));
        await(() -> !praise.getString(R.string.praise_verity).equals(status(praise)));

        backend.reviewPraise(PHONE, true);
        PraiseActivity later = openPraise(main);
        await(() -> praise.getString(R.string.praise_verity_sucess).equals(status(later)));
        assertEquals(praise.getString(R.string.go_to_look), text(later, R.id.upload_praise_img_btn));
        click(later, R.id.upload_praise_img_btn);
        Intent vip = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void notYetReviewedRefusedOrNoPictureShowTheFailState() throws Exception {
        MainActivity main = loggedIn();
        PraiseActivity praise = openPraise(main);
        File notAPicture = new File(app.getCacheDir(), "notes.png");
        Files.write(notAPicture.toPath(), "just text".getBytes());
        pick(praise, notAPicture);
        await(() -> praise.getString(R.string.praise_verity_fail).equals(status(praise)));

        pick(praise, screenshot());
        await(() -> !praise.getString(R.string.praise_verity).equals(status(praise)));
        PraiseActivity unreviewed = openPraise(main);
        await(() -> praise.getString(R.string.praise_verity_fail).equals(status(unreviewed)));
        assertEquals(praise.getString(R.string.praise_verity_fail_tips), text(unreviewed, R.id.praise_verity_tips_text));

        backend.reviewPraise(PHONE, false);
        PraiseActivity refused = openPraise(main);
        await(() -> praise.getString(R.string.praise_verity_fail).equals(status(refused)));
    }

    @Test
    public void loggedOutTheUploadAsksForLogin() {
        onWifi();
        MainActivity main = openMyTab();
        PraiseActivity praise = openPraise(main);
        click(praise, R.id.upload_praise_img_btn);
        assertNotNull(loginDialog(praise));
    }
}
