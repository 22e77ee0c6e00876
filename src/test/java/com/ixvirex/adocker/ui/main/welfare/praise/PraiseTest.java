package com.ixvirex.adocker.ui.main.welfare.praise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.login.AccountScreens;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Issue 11, job 2: upload a screenshot of a review; the backend's review decides.
 */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest extends AccountScreens {

    private MainActivity loggedIn() throws InterruptedException {
        onWifi();
        MainActivity main = openMyTab();
        click(myTab(main), R.id.im_start_login_cover);
        logInWithCode(main, PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        return main;
    }

    private static PraiseActivity open(MainActivity main) {
        return Robolectric.buildActivity(PraiseActivity.class, PraiseActivity.createIntent(main)).setup().get();
    }

    private static String status(PraiseActivity praise) {
        return ((TextView) praise.findViewById(R.id.praise_verity_text)).getText().toString();
    }

    /** Taps upload and picks this file in the gallery. */
    private static void pick(PraiseActivity praise, File file) {
        click(praise.getWindow().getDecorView(), R.id.upload_praise_img_btn);
        ShadowActivity.IntentForResult picker = shadowOf(praise).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(praise).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File screenshot() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        return png;
    }

    @Test
    public void uploadAScreenshotThenTheReviewVerifiesIt() throws Exception {
        MainActivity main = loggedIn();
        PraiseActivity praise = open(main);
        pick(praise, screenshot());
        assertEquals("pending while it uploads", praise.getString(R.string.praise_verity), status(praise));
        await(() -> !praise.getString(R.string.praise_verity).equals(status(praise)));

        backend.reviewPraise(PHONE, true);
        PraiseActivity later = open(main);
        await(() -> praise.getString(R.string.praise_verity_sucess).equals(status(later)));
        assertEquals(praise.getString(R.string.go_to_look),
                ((TextView) later.findViewById(R.id.upload_praise_img_btn)).getText().toString());
        click(later.getWindow().getDecorView(), R.id.upload_praise_img_btn);
        Intent vip = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void notYetReviewedRefusedOrNoPictureShowTheFailState() throws Exception {
        MainActivity main = loggedIn();
        PraiseActivity praise = open(main);
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        Files.write(notAPicture.toPath(), "just text".getBytes());
        pick(praise, notAPicture);
        await(() -> praise.getString(R.string.praise_verity_fail).equals(status(praise)));

        pick(praise, screenshot());
        await(() -> !praise.getString(R.string.praise_verity).equals(status(praise)));
        PraiseActivity unreviewed = open(main);
        await(() -> praise.getString(R.string.praise_verity_fail).equals(status(unreviewed)));
        assertEquals(praise.getString(R.string.praise_verity_fail_tips),
                ((TextView) unreviewed.findViewById(R.id.praise_verity_tips_text)).getText().toString());

        backend.reviewPraise(PHONE, false);
        PraiseActivity refused = open(main);
        await(() -> praise.getString(R.string.praise_verity_fail).equals(status(refused)));
    }

    @Test
    public void loggedOutTheUploadAsksForLogin() throws Exception {
        onWifi();
        MainActivity main = openMyTab();
        PraiseActivity praise = open(main);
        Thread.sleep(200);
        click(praise.getWindow().getDecorView(), R.id.upload_praise_img_btn);
        assertNotNull(loginDialog(praise));
    }
}
